/*
 * Loads per-day-pillar texts from an asset into a nested map and serves them by pillar name and by
 * an index from 0 to 4. init must run before getRiZhuData, because until then every lookup returns
 * "--".
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;
import com.telmeren.util.O;

import java.util.HashMap;
import java.util.Map;

public class RiZhuLunMing {
    private static Map<String, Map<String, String>> map = new HashMap<>();

    public static void init() {
        String tempString = AppUtil.getStringFromAssets(Application.getInstance(), "lhl_rzlm.so");
        Map<String, String> o = GsonUtil.exchange(tempString);
        Map<String, String> maps = null;
        Map<String, String> ri = null;
        // 60 day pillars, each with 5 consecutive entries
        for (int i = 0; i < 60; i++) {
            maps = new HashMap<>();
            for (int j = 1; j <= 5; j++) {
                // Entries are numbered from 1, so pillar i uses keys i*5+1 to i*5+5; for example,
                // i=2 reads keys 11 to 15 into rizhu0 to rizhu4.
                int i1 = i * 5 + j;
                ri = GsonUtil.exchange(o.get(String.valueOf(i1)));
                maps.put("rizhu" + (j - 1), ri.get("data"));
                // The pillar name for the whole group is taken from the fifth entry of that group.
                if (j == 5) {
                    map.put(ri.get("rizhu"), maps);
                }
            }
        }
    }

    public static String getRiZhuData(String rizhu, int index) {
        if (index < 0 || index >= 5)
            return "--";
        Map<String, String> stringStringMap = map.get(rizhu);
        if (stringStringMap == null)
            return "--";
        String tmp = stringStringMap.get("rizhu" + index);
        return O.Default(tmp, "--");
    }
}
