package com.action;

import android.os.Handler;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Each pass applies one frame and posts the next with a fixed step. The frames apply progress
 * values from 0 up to 1, shaped by the interpolator.
 */
public class ActionHelper {
    private static final float FPS = 30.0f;
    /**
     * A Handler created without a Looper binds to the thread that first loads this class. That
     * thread must have a Looper, usually the main thread.
     */
    private static final Handler handler = new Handler();
    private static final long REFRESH_INTERVAL = 33;

    public interface ActionCallback {
        void callback();
    }

    // Applies one animation frame, then schedules the next until progress reaches 1.
    private static void buildSpawn(final View v, final ViewAction[] actions, final float progress, final float interval, final ViewAction.Interpolator interpolator, final ActionCallback callback) {
        // Passing 1 by a step ends the chain, after the frame at 1 is applied. The callback runs on
        // the handler thread.
        if (progress >= 1.0f + interval) {
            if (callback != null) {
                callback.callback();
                return;
            }
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                for (int i = 0; i < actions.length; i++) {
                    // Blend along the interpolated progress. For example, start 0 with range 1 at
                    // progress 0.3 gives 0.3 when linear.
                    float value = actions[i].getStartValue() + (interpolator._getInterpolation(Math.min(progress, 1.0f)) * actions[i].getRange());
                    // Type codes match the ACTION_* constants in ViewAction. Any other code leaves
                    // the view unchanged for that action.
                    switch (actions[i].getType()) {
                        case ViewAction.ACTION_ALPHA:
                            ViewCompat.setAlpha(v, value);
                            break;
                        case ViewAction.ACTION_X:
                            ViewCompat.setX(v, value);
                            break;
                        case ViewAction.ACTION_Y:
                            ViewCompat.setY(v, value);
                            break;
                        case ViewAction.ACTION_SCALE:
                            System.out.println("scale=" + value);
                            v.setScaleX(value);
                            v.setScaleY(value);
                            break;
                    }
                }
                ActionHelper.buildSpawn(v, actions, progress + interval, interval, interpolator, callback);
            }
        }, REFRESH_INTERVAL);
    }

    public static final void startAction(View v, ViewAction[] actions, int duration, ViewAction.Interpolator interpolator, ActionCallback callback) {
        if (v == null) {
            throw new IllegalArgumentException("[ActionHelper::startAction]: illegeal view = " + v);
        }
        // The step is 30 / duration. For example, duration 300 gives 0.1, which means eleven frames,
        // 0 to 1, posted 33 ms apart.
        buildSpawn(v, actions, 0.0f, FPS / duration, interpolator == null ? ViewAction.linearInterpolator : interpolator, callback);
    }
}
