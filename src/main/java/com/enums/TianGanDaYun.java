/*
 * Loads 220 descriptions from a JSON asset whose values under "1" to "220" are JSON strings in
 * turn. Each is stored under "gan_yun". GetDesc returns null before init or for an unknown pair.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class TianGanDaYun {

    private static Map<String,String> map = new HashMap<>();

    public static void init() {
        Map<String,String> data = GsonUtil.exchange(AppUtil.getStringFromAssets(Application.getInstance(), "lhl_tgdy.so"));
        Map<String,String> item;
        for (int i = 1; i <= 220; i++) {
            item = GsonUtil.exchange(data.get(String.valueOf(i)));
            // A later record with the same gan and yun replaces the earlier description.
            String key = item.get("gan")+"_"+item.get("yun");
            String desc = item.get("desc");
            map.put(key,desc);
        }
    }

    public static String GetDesc(String gan,String yun) {
        return map.get(gan+"_"+yun);
    }
}
