package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wheel picker library's WheelView that the app calls (DateDialog, HourDialog,
 * CityWheelDialog), not the real library. A NumberPicker whose values are the adapter's indices
 * and whose labels are its items; a new current item, set by code or by the user's scroll, is
 * passed to the changing listeners.
 */
public class WheelView extends NumberPicker {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // a wheel is only scrolled, its label is not typed in
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> notifyChangingListeners(oldVal, newVal));
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        String[] labels = new String[adapter.getItemsCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = adapter.getItemText(i);
        }
        // The old labels go first: NumberPicker needs a label for every value in its range, so
        // the range changes while there are none. A current item past the new end moves to it.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
    }

    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        if (getValue() != old) {
            notifyChangingListeners(old, getValue());
        }
    }

    public int getCurrentItem() {
        return getValue();
    }

    /**
     * NumberPicker always shows three rows, so the count is not used.
     */
    public void setVisibleItems(int count) {
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
