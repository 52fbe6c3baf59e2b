/*
 * Loads name-to-annotation pairs from an asset list into a static map; a later duplicate name
 * replaces an earlier one. getAnnotationByName returns null, not "--", for unknown names or before
 * init runs.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShenSha {
    private static final Map<String, String> shensha = new HashMap<>();

    public static void init() {
        String tempString = AppUtil.getStringFromAssets(Application.getInstance(), "lhl_r.so");
        List<String> o = GsonUtil.exchangeStringList(tempString);
        o.forEach(str -> {
            Map<String, String> obj = GsonUtil.exchange(str);
            shensha.put(obj.get("name"), obj.get("annotation"));
        });
    }

    public static String getAnnotationByName(String name) {
        return shensha.get(name);
    }
}
