/*
 * Static lookup tables filled once in the static block and read through four methods. ganMap pairs
 * ten single-character keys with five values, two keys per value. zhiMap pairs twelve keys with
 * five values. naYin maps 60 two-character keys, each a ganMap key followed by a zhiMap key, to 30
 * values, with every value shared by exactly two keys.
 */
package com.enums;

import java.util.HashMap;
import java.util.Map;

public class GanZhi {
    private static Map<String, String> ganMap = new HashMap<String, String>();
    private static Map<String, String> zhiMap = new HashMap<String, String>();
    private static Map<String, String> naYin = new HashMap<String, String>();

    static {
        ganMap.put("甲", "木");
        ganMap.put("乙", "木");
        ganMap.put("丙", "火");
        ganMap.put("丁", "火");
        ganMap.put("戊", "土");
        ganMap.put("己", "土");
        ganMap.put("庚", "金");
        ganMap.put("辛", "金");
        ganMap.put("壬", "水");
        ganMap.put("癸", "水");
        zhiMap.put("子", "水");
        zhiMap.put("丑", "土");
        zhiMap.put("寅", "木");
        zhiMap.put("卯", "木");
        zhiMap.put("辰", "土");
        zhiMap.put("巳", "火");
        zhiMap.put("午", "火");
        zhiMap.put("未", "土");
        zhiMap.put("申", "金");
        zhiMap.put("酉", "金");
        zhiMap.put("戌", "土");
        zhiMap.put("亥", "水");
        // Pairs that share a value sit together, except 丙戌 and 丁亥, which are split across the
        // first and last entries; listing order does not affect lookups.
        naYin.put("丙戌", "屋上土");
        naYin.put("乙酉", "泉中水");
        naYin.put("甲申", "泉中水");
        naYin.put("癸未", "杨柳木");
        naYin.put("壬午", "杨柳木");
        naYin.put("辛巳", "白蜡金");
        naYin.put("庚辰", "白蜡金");
        naYin.put("己卯", "城墙土");
        naYin.put("戊寅", "城墙土");
        naYin.put("丁丑", "涧下水");
        naYin.put("丙子", "涧下水");
        naYin.put("乙亥", "山头火");
        naYin.put("甲戌", "山头火");
        naYin.put("癸酉", "剑锋金");
        naYin.put("壬申", "剑锋金");
        naYin.put("辛未", "路旁土");
        naYin.put("庚午", "路旁土");
        naYin.put("己巳", "大林木");
        naYin.put("戊辰", "大林木");
        naYin.put("丁卯", "炉中火");
        naYin.put("丙寅", "炉中火");
        naYin.put("乙丑", "海中金");
        naYin.put("甲子", "海中金");
        naYin.put("癸亥", "大海水");
        naYin.put("壬戌", "大海水");
        naYin.put("辛酉", "石榴木");
        naYin.put("庚申", "石榴木");
        naYin.put("己未", "天上火");
        naYin.put("戊午", "天上火");
        naYin.put("丁巳", "沙中土");
        naYin.put("丙辰", "沙中土");
        naYin.put("乙卯", "大溪水");
        naYin.put("甲寅", "大溪水");
        naYin.put("癸丑", "桑松木");
        naYin.put("壬子", "桑松木");
        naYin.put("辛亥", "钗钏金");
        naYin.put("庚戌", "钗钏金");
        naYin.put("己酉", "大驿土");
        naYin.put("戊申", "大驿土");
        naYin.put("丁未", "天河水");
        naYin.put("丙午", "天河水");
        naYin.put("乙巳", "佛灯火");
        naYin.put("甲辰", "佛灯火");
        naYin.put("癸卯", "金箔金");
        naYin.put("壬寅", "金箔金");
        naYin.put("辛丑", "壁上土");
        naYin.put("庚子", "壁上土");
        naYin.put("己亥", "平地木");
        naYin.put("戊戌", "平地木");
        naYin.put("丁酉", "山下火");
        naYin.put("丙申", "山下火");
        naYin.put("乙未", "沙中金");
        naYin.put("甲午", "沙中金");
        naYin.put("癸巳", "长流水");
        naYin.put("壬辰", "长流水");
        naYin.put("辛卯", "松柏木");
        naYin.put("庚寅", "松柏木");
        naYin.put("己丑", "霹雳火");
        naYin.put("戊子", "霹雳火");
        naYin.put("丁亥", "屋上土");
    }

    /**
     * Returns null for any string that is not one of the ten keys.
     */
    public static String getGanKind(String g) {
        return ganMap.get(g);
    }

    public static String getZhiKind(String z) {
        return zhiMap.get(z);
    }

    /**
     * Expects the two characters concatenated: getNaYin("甲子") gives "海中金", while a lone character
     * or an unlisted pair returns null.
     */
    public static String getNaYin(String ganZhi) {
        return naYin.get(ganZhi);
    }

    /**
     * Uses hard-coded lists rather than a table. It returns "阳" for the first, third, fifth,
     * seventh and ninth ganMap keys in listing order, "阴" for the other five, and an empty string
     * for anything else; a null argument throws because equals is called on it.
     */
    public static String ganYinYang(String gan) {
        if (gan.equals("甲") || gan.equals("丙") || gan.equals("戊")
                || gan.equals("庚") || gan.equals("壬"))
            return "阳";
        else if (gan.equals("乙") || gan.equals("丁") || gan.equals("己")
                || gan.equals("辛") || gan.equals("癸"))
            return "阴";
        else
            return "";
    }

}
