package kankan.wheel.widget;

/**
 * Stand-in for the wheel picker library's change listener that the app implements, not the real
 * library.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
