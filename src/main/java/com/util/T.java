/*
 * Shows long or short toasts using a custom layout, centered on screen. Every msg overload ends in
 * msg(String). That method and msgShort build the Toast inside a Runnable posted to a Handler on
 * the main looper, so they can be called from any thread.
 */
package com.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solverio.R;
import com.telmeren.base_application.Application;
import com.telmeren.util.A;
import com.telmeren.util.L;
import com.telmeren.util.O;

public class T {
    /**
     * Each argument is appended with StringBuilder.append, so null items appear as "null". Passing
     * the StringBuilder itself selects msg(Object), not msg(String).
     */
    public static void msg(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object o : args) sb.append(o);
        msg(sb);
    }

    public static void msg(Object msg) {
        L.i("XZX Toast msg>>> ", msg);
        // String.valueOf turns a null object into the text "null" before it reaches msg(String).
        msg(String.valueOf(msg));
    }

    public static void msg(String msg) {
        L.e("XZX Toast >>> ", msg);
        if (O.iN(msg)) return;
        // The lambda captures msg and runs later on the main thread, so the toast is created and
        // shown there rather than on the caller's thread.
        handler.post(() -> {

            Application application = A.getApp();

            android.widget.Toast toast = new android.widget.Toast(application);


            View view = LayoutInflater.from(application).inflate(toast_layout_resource, null);

            toast.setView(view);//帮Toast设置显示的View对象

            TextView textView = view.findViewById(toast_text_id);//找到控件并设置数据
            textView.setText(msg);

            toast.setDuration(android.widget.Toast.LENGTH_LONG);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    /**
     * The inflated layout must contain a TextView with id toast_text_id; otherwise findViewById
     * returns null and setText throws.
     */
    private static int toast_layout_resource = R.layout.toast_msg_bg;
    private static int toast_text_id = R.id.text;

    /**
     * Bound to the main looper when the class loads, whichever thread first touches T.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Same flow as msg(String), differing only in LENGTH_SHORT.
     */
    public static void msgShort(String msg) {
        L.e("XZX Toast >>> ", msg);
        if (O.iN(msg)) return;
        handler.post(() -> {

            Application application = A.getApp();

            android.widget.Toast toast = new android.widget.Toast(application);


            View view = LayoutInflater.from(application).inflate(toast_layout_resource, null);

            toast.setView(view);//帮Toast设置显示的View对象

            TextView textView = view.findViewById(toast_text_id);//找到控件并设置数据
            textView.setText(msg);

            toast.setDuration(android.widget.Toast.LENGTH_SHORT);


            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

}
