package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in for the wheel picker library's array adapter that the app calls, not the real
 * library: the items a WheelView shows, as text.
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
