package com.telmeren.util;

public class StringUtil {

    /**
     * Same check as O.iE: null, or an empty CharSequence, Map or Collection.
     */
    public static boolean isEmpty(Object o) {
        return O.iE(o);
    }
}
