/*
 * Reads a bundled asset as an outer string map whose values are themselves serialized maps. init
 * parses entries 1 to 51 into per-entry field maps, which getByIndexAndField then reads, so init
 * must run first.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ZhenWuLingQian {
    public static final String shiwen = "data";
    public static final String xianji = "xianji";
    public static final String jixiong = "jixiong";
    public static final String diangu = "diangu";

    private static Map<String, Map<String, String>> map = new HashMap<>();

    public static void init() {
        Map<String, String> ori = GsonUtil.exchange(AppUtil.getStringFromAssets(Application.getInstance(), "lhl_zw.so"));
        for (int i = 1; i <= 51; ++i) {
            Map<String, String> m = GsonUtil.exchange(ori.get(String.valueOf(i)));
            map.put(String.valueOf(i), m);
        }
    }

    /**
     * Before init, or for any index outside 1 to 51, map.get returns null and this call throws
     * NullPointerException.
     */
    public static String getByIndexAndField(String index, String field) {
        return map.get(index).get(field);
    }
}
