/*
 * Describes one animated view property as a type code, a start value and a range, and provides
 * shared interpolators that adapt the platform ones. ActionHelper reads these on each frame,
 * computes start plus interpolated progress times range, and uses the type code to choose alpha,
 * X, Y or scale.
 */
package com.action;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class ViewAction {
    /**
     * These codes are matched by ActionHelper's switch, and an action with any other code changes
     * nothing.
     */
    public static final int ACTION_ALPHA = 1;
    public static final int ACTION_SCALE = 4;
    public static final int ACTION_X = 2;
    public static final int ACTION_Y = 3;
    /**
     * ActionHelper falls back to the shared linearInterpolator when startAction receives a null
     * interpolator.
     */
    public static final _AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new _AccelerateDecelerateInterpolator();
    public static final _LinearInterpolator linearInterpolator = new _LinearInterpolator();
    public static final _DecelerateInterpolator decelerateInterpolator = new _DecelerateInterpolator();
    private Interpolator interpolator;
    private final float range;
    private final float startValue;
    private final int type;

    public interface Interpolator {
        float _getInterpolation(float f);
    }

    public ViewAction(int type, float from, float to) {
        this.type = type;
        this.startValue = from;
        // The range is stored as a signed difference, so from 1 to 0.5 gives -0.5, and a fraction
        // of 0.4 yields 1 + 0.4 × -0.5 = 0.8.
        this.range = to - from;
    }

    public Interpolator getInterpolator() {
        return this.interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public int getType() {
        return this.type;
    }

    public float getStartValue() {
        return this.startValue;
    }

    public float getRange() {
        return this.range;
    }

    /**
     * Each adapter forwards _getInterpolation to the inherited platform getInterpolation.
     */
    public static class _DecelerateInterpolator extends DecelerateInterpolator implements Interpolator {
        @Override // com.action.ViewAction.Interpolator
        public float _getInterpolation(float input) {
            return getInterpolation(input);
        }
    }

    public static class _LinearInterpolator extends LinearInterpolator implements Interpolator {
        @Override // com.action.ViewAction.Interpolator
        public float _getInterpolation(float input) {
            return getInterpolation(input);
        }
    }

    public static class _AccelerateDecelerateInterpolator extends AccelerateDecelerateInterpolator implements Interpolator {
        @Override // com.action.ViewAction.Interpolator
        public float _getInterpolation(float input) {
            return getInterpolation(input);
        }
    }
}
