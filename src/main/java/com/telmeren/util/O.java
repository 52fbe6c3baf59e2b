package com.telmeren.util;

import java.util.Collection;
import java.util.Map;

/**
 * Short null-safe checks on strings, maps and lists.
 */
public class O {

    /**
     * True for null, an empty CharSequence, or an empty Map or Collection.
     */
    public static boolean iE(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Map) return ((Map) o).isEmpty();
        if (o instanceof Collection) return ((Collection) o).isEmpty();
        return false;
    }

    public static boolean iNE(Object o) {
        return !iE(o);
    }

    /**
     * True for null or "".
     */
    public static boolean iN(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean iNN(String s) {
        return !iN(s);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Returns def when v is null or empty.
     */
    public static <T> T Default(T v, T def) {
        return iE(v) ? def : v;
    }

    /**
     * "" when v is empty, otherwise pre + v + suf.
     */
    public static String s(String v, String pre, String suf) {
        return sD(v, "", pre, suf);
    }

    /**
     * ifEmpty when v is empty, otherwise pre + v + suf.
     */
    public static String sD(String v, String ifEmpty, String pre, String suf) {
        return iN(v) ? ifEmpty : pre + v + suf;
    }

    /**
     * True for "" and for text that is not a plain decimal number such as "12", "-3" or "0.857".
     */
    public static boolean isNaN(String s) {
        return iN(s) || !s.matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean iaN(String s) {
        return !isNaN(s);
    }

    /**
     * Throws NullPointerException when o is null.
     */
    public static void cNN(Object o) {
        if (o == null) throw new NullPointerException();
    }
}
