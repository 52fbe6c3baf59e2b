/*
 * Parses one asset into 100 records keyed "1" to "100", each a map of text fields.
 * getByIndexAndField serves single fields once init has filled the shared static map.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class GuanDiLingQian {

    public final static String shiyi = "shiyi";
    public final static String jieyue = "jieyue";
    /**
     * The public name shiwen reads the record's data field.
     */
    public final static String shiwen = "data";
    public final static String shenyi = "shenyi";
    public static final String diangu = "diangu";
    private static Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();

    public static void init() {
        String gd = AppUtil.getStringFromAssets(Application.getInstance(), "lhl_gd.so");
        Map<String, String> gdls = GsonUtil.exchange(gd);
        for (int i = 1; i <= 100; i++) {
            String ls = gdls.get(String.valueOf(i));
            Map<String, String> gdl = GsonUtil.exchange(ls);
            map.put(String.valueOf(i), gdl);
        }
    }

    /**
     * An unknown index, or a call before init, throws on the null record; an unknown field returns
     * null.
     */
    public static String getByIndexAndField(String index, String field) {
        return map.get(index).get(field);
    }
}
