/*
 * Every level logs under the single tag "L", so filtering on that tag shows all of these lines,
 * whatever their level.
 */
package com.telmeren.util;

import android.util.Log;

/**
 * Log shortcuts: the parts are joined as they are and written to android.util.Log.
 */
public class L {
    private static final String TAG = "L";

    public static void i(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void w(Object... parts) {
        Log.w(TAG, join(parts));
    }

    public static void d(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void e(Object... parts) {
        Log.e(TAG, join(parts));
    }

    public static void v(Object... parts) {
        Log.v(TAG, join(parts));
    }

    /**
     * Parts are appended with no separator, and nulls appear as text, so ("a", 1, null) becomes
     * "a1null".
     */
    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object o : parts) sb.append(o);
        return sb.toString();
    }
}
