/*
 * Loads one JSON asset whose top-level keys are binary digit strings. Each value is parsed into a
 * field map and stored in a SparseArray under the key's integer value. The getters read one field
 * by that integer through _getField, which returns "--" when either the entry or the field is
 * absent. Every getter except getID prefixes two tab characters.
 */
package com.enums;

import android.util.SparseArray;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class JinQianKe
{
    private static SparseArray<Map<String, String>> arr = new SparseArray<>();

    private static String k_id = "id"; // 编号

    private static String k_name = "name"; // 卦名

    private static String k_xiang1 = "xiang1"; // 第一段卦象

    private static String k_xiang2 = "xiang2"; // 第二段卦象

    private static String k_jingshang = "jingshang"; // 经商

    private static String k_qiuming = "qiuming"; // 求名

    private static String k_waichu = "waichu"; // 外出

    private static String k_hunlian = "hunlian"; // 婚恋

    private static String k_juece = "juece"; // 决策

    public static void init()
    {
        String str = AppUtil.getStringFromAssets(Application.getInstance(), "lhl_ww.so");
        Map<String, String> map = GsonUtil.exchange(str);
        Set<Entry<String, String>> entries = map.entrySet();
        for (Entry<String, String> entry : entries)
        {
            String key = entry.getKey();
            String value = entry.getValue();

            // 键是二进制数字串
            int index = Integer.valueOf(key, 2);

            Map<String, String> map1 = GsonUtil.exchange(value);
            arr.put(index, map1);
        }
    }

    /**
     * Falls back to "--" at both levels, so callers never receive null, even before init().
     */
    private static String _getField(int index, String field)
    {
        Map<String, String> m = arr.get(index);
        if (m == null)
        {
            return "--";
        }
        String str = m.get(field);
        if (str == null)
        {
            return "--";
        }
        return str;
    }

    public static String getID(int index)
    {
        return _getField(index, k_id);
    }

    public static String getName(int index)
    {
        // The tab prefix is added even when the field falls back to "--".
        return "		" + _getField(index, k_name);
    }

    public static String getXiang1(int index)
    {
        return "		" + _getField(index, k_xiang1);
    }

    public static String getXiang2(int index)
    {
        return "		" + _getField(index, k_xiang2);
    }

    public static String getJingShang(int index)
    {
        return "		" + _getField(index, k_jingshang);
    }

    public static String getQiuming(int index)
    {
        return "		" + _getField(index, k_qiuming);
    }

    public static String getWaichu(int index)
    {
        return "		" + _getField(index, k_waichu);
    }

    public static String getHunlian(int index)
    {
        return "		" + _getField(index, k_hunlian);
    }

    public static String getJuece(int index)
    {
        return "		" + _getField(index, k_juece);
    }
}
