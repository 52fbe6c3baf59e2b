package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 穷通宝鉴 by day stem and month branch. Not loaded by EnumConfig.Init, so the asset is read on
 * first use.
 */
public class QiongTong
{
    // ------------json里取出的值-------------
    private static HashMap<String, String> map;
    // 喜用
    private static HashMap<String, String> xyMap;

    /**
     * Example: ri "a" and yue "b" give "a_b".
     */
    private static String __getDataKey(String ri, String yue)
    {
        return ri + "_" + yue;
    }

    private static void init()
    {
        // 解析json文件
        map = new HashMap<>();
        xyMap = new HashMap<>();
        String path = "lhl_qt.so";
        String str = AppUtil.getStringFromAssets(Application.getInstance(), path);
        Map<String, String> map1 = GsonUtil.exchange(str);
        // Reads records "1" to "120", one per ri/yue pair.
        for (int j = 1; j <= 120; j++)
        {
            Map<String, String> m1 = GsonUtil.exchange(map1.get(String.valueOf(j)));
            map.put(__getDataKey(m1.get("ri"), m1.get("yue")), m1.get("data"));
            xyMap.put(__getDataKey(m1.get("ri"), m1.get("yue")), m1.get("xy"));
        }
    }

    private static String get(HashMap<String, String> from, String ri, String yue)
    {
        String data = from.get(__getDataKey(ri, yue));
        if (data == null)
        {
            return "--";
        }
        return data;
    }

    /**
     * Never returns null: an unknown pair gives "--".
     */
    public static String getDataByRiYue(String ri, String yue)
    {
        if (map == null)
        {
            init();
        }
        return get(map, ri, yue);
    }

    public static String getXYByRiYue(String ri, String yue)
    {
        if (map == null)
        {
            init();
        }
        return get(xyMap, ri, yue);
    }
}
