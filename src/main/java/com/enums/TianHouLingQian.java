/*
 * Loads sixty-one records from a JSON asset, each value itself a JSON string. It stores them under
 * their index strings "1" to "61" and adds a combined shiwen field. getByIndexAndField throws
 * NullPointerException for an index that was not loaded, including every index before init.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class TianHouLingQian {

    public static final String shiwen="shiwen";

    public static  final String jieyue="jieyue";

    public static final String diangu="diangu";

    private static Map<String,Map<String,String>> map = new HashMap<>();

    public static void init() {
        Map<String,String> data = GsonUtil.exchange(AppUtil.getStringFromAssets(Application.getInstance(), "lhl_th.so"));
        Map<String,String> item;
        for (int i = 1; i <= 60; i++) {
            item = GsonUtil.exchange(data.get(String.valueOf(i)));
            // shiwen is data followed directly by data2 with no separator.
            item.put(shiwen, item.get("data") + item.get("data2"));
            map.put(String.valueOf(i),item);
        }

        // Record 61 is handled outside the loop and gets shiwen from data alone.
        item = GsonUtil.exchange(data.get(String.valueOf(61)));
        item.put(shiwen,item.get("data"));
        map.put(String.valueOf(61),item);
    }

    public static String getByIndexAndField(String index,String field) {
        return map.get(index).get(field);
    }
}
