package com.telmeren.util;

import android.content.Context;

/**
 * Reads values of any type from the shared preferences file "SPUtils".
 */
public class SPUtils {
    private static final String FILE_NAME = "SPUtils";

    /**
     * Returns the stored value, or def when the key is absent.
     */
    public static Object get(String key, Object def) {
        Object value = A.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll().get(key);
        return value != null ? value : def;
    }
}
