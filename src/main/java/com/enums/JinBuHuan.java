/*
 * Loads 120 JSON records into one map keyed by ri and yue joined with "_". getDataByRiYue returns
 * the record's data field, or "--" when an argument is null or no record matches.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class JinBuHuan
{
    // ------------json里取出的值-------------
    private static HashMap<String, String> map = new HashMap<>();

    private static String __getDataKey(String ri, String yue)
    {
        // For ri "x" and yue "y" the key is "x_y". Both init() and the getter use this key, so
        // they stay in step.
        return ri + "_" + yue;
    }

    public static void init()
    {
        // 解析json文件

        String path = "lhl_jbh.so";
        String str = AppUtil.getStringFromAssets(Application.getInstance(), path);
        Map<String, String> map1 = GsonUtil.exchange(str);
        // Exactly keys 1 to 120 are read. Records repeating the same ri and yue overwrite earlier
        // ones.
        for (int j = 1; j <= 120; j++)
        {
            Map<String, String> m1 = GsonUtil.exchange(map1.get(String.valueOf(j)));
            map.put(__getDataKey(m1.get("ri"), m1.get("yue")), m1.get("data"));
        }

    }

    public static String getDataByRiYue(String ri, String yue)
    {
        if (ri == null || yue == null)
        {
            return "--";
        }
        String data = map.get(__getDataKey(ri, yue));
        if (data == null)
        {
            return "--";
        }

        return data;
    }
}
