/*
 * Loads 100 entries from a bundled asset into a static map of field maps, and returns one field by
 * entry number and one of the field-key constants below; init() must run before any lookup.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class GuanYinLingQian {

    private static Map<String, Map<String, String>> map = new HashMap<>();

    public static final String shiyi = "shiyi";
    public static final String shiwen = "data";
    public static final String diangu = "diangu";
    public static final String jieshi = "jieshi";
    public static final String jixiong = "jixiong";
    public static final String jieyue = "jieyue";
    public static final String gongwei = "gongwei";
    public static final String xianji="xianji";




    /**
     * 初始化各种信息
     */
    public static void init() {
        Map<String, String> all = GsonUtil.exchange(AppUtil.getStringFromAssets(Application.getInstance(),
                "lhl_gy.so"));
        for (int i = 1; i <= 100; i++) {
            // Each asset value is itself parsed into a field map, kept under keys "1" to "100".
            Map<String, String> tempMap = GsonUtil.exchange(all.get(String.valueOf(i)));
            map.put(String.valueOf(i), tempMap);
        }
    }

    public static String getByIndexAndField(String index, String field) {
        // An index that init() did not store makes this throw NullPointerException.
        return map.get(index).get(field);
    }


}
