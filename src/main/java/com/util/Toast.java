/*
 * Shows plain platform toasts through the application context: text with a chosen duration and
 * gravity, or text or a string resource shown long. Unlike T, it calls makeText directly on the
 * caller's thread, with no handler.
 */
package com.util;

import com.solverio.Application;

public class Toast {
    public static void show(CharSequence text, int duration, int gravity) {
        android.widget.Toast toast = android.widget.Toast.makeText(Application.getInstance(), text, duration);
        // Zero x and y offsets place the toast exactly at the given gravity.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void show(CharSequence text) {
        android.widget.Toast.makeText(Application.getInstance(), text, android.widget.Toast.LENGTH_LONG).show();
    }

    public static void show(int res) {
        android.widget.Toast.makeText(Application.getInstance(), res, android.widget.Toast.LENGTH_LONG).show();
    }
}
