/*
 * Works out the stem-branch of a two-hour period from the day's stem and the period's branch. It
 * also serves per-day, per-hour text fields from a JSON asset that init loads into yijiMap. Each
 * of the five twelve-entry arrays runs from 子 to 亥 and is shared by two day stems through MAP.
 * getField returns only what an earlier init call has stored.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShiChenYiJi {

    /**
     * Each array lists the twelve hour stem-branches for one pair of day stems, so its index is
     * the hour branch's position in 子…亥.
     */
    private static final String[] jiaji = new String[]{"甲子","乙丑","丙寅","丁卯","戊辰","己巳","庚午","辛未","壬申","癸酉","甲戌","乙亥",};
    private static final String[] yigeng = new String[]{"丙子","丁丑","戊寅","己卯","庚辰","辛巳","壬午","癸未","甲申","乙酉","丙戌","丁亥",};
    private static final String[] bingxin = new String[]{"戊子","己丑","庚寅","辛卯","壬辰","癸巳","甲午","乙未","丙申","丁酉","戊戌","己亥",};
    private static final String[] dingren = new String[]{"庚子","辛丑","壬寅","癸卯","甲辰","乙巳","丙午","丁未","戊申","己酉","庚戌","辛亥",};
    private static final String[] wugui = new String[]{"壬子","癸丑","甲寅","乙卯","丙辰","丁巳","戊午","己未","庚申","辛酉","壬戌","癸亥",};

    private static final Map<String,String[]> MAP = new HashMap<>();

    static {
        MAP.put("甲",jiaji);
        MAP.put("己",jiaji);
        MAP.put("乙",yigeng);
        MAP.put("庚",yigeng);
        MAP.put("丙",bingxin);
        MAP.put("辛",bingxin);
        MAP.put("丁",dingren);
        MAP.put("壬",dingren);
        MAP.put("戊",wugui);
        MAP.put("癸",wugui);
    }

    private static final HashMap<String,Map<String,String>> yijiMap = new HashMap<>();

    public static String yi = "Yi";

    public static String ji = "Ji";

    public static String jiShen = "GoodGod";

    public static String xiongShen = "BadGod";

    /**
     * For gan 乙 and shichen 寅 this returns yigeng[2], 戊寅. An unrecognised branch yields "", but a
     * gan outside the ten in MAP makes MAP.get return null and throws NullPointerException.
     */
    public static String getHour(String gan,String shichen) {
        if ("子".equals(shichen)) return MAP.get(gan)[0];
        if ("丑".equals(shichen)) return MAP.get(gan)[1];
        if ("寅".equals(shichen)) return MAP.get(gan)[2];
        if ("卯".equals(shichen)) return MAP.get(gan)[3];
        if ("辰".equals(shichen)) return MAP.get(gan)[4];
        if ("巳".equals(shichen)) return MAP.get(gan)[5];
        if ("午".equals(shichen)) return MAP.get(gan)[6];
        if ("未".equals(shichen)) return MAP.get(gan)[7];
        if ("申".equals(shichen)) return MAP.get(gan)[8];
        if ("酉".equals(shichen)) return MAP.get(gan)[9];
        if ("戌".equals(shichen)) return MAP.get(gan)[10];
        if ("亥".equals(shichen)) return MAP.get(gan)[11];
        return "";
    }

    public static void init() {
        // Must run before getField. Each record is keyed as "Day_Hour", and a later duplicate key
        // replaces an earlier one.
        List<String> array = GsonUtil.exchangeStringList(AppUtil.getStringFromAssets(Application.getInstance(),"lhl_q.so"));
        Map item;
        for (String s : array) {
            item = GsonUtil.exchange(s);
            // The key joins the Day and Hour values with an underscore, the same shape getField
            // builds from its ganzhi and dizhi arguments.
            yijiMap.put(item.get("Day") + "_" + item.get("Hour"),item);
        }
    }

    public static String getField(String ganzhi, String dizhi, String field) {
        String key = ganzhi+"_"+dizhi;
        // Throws NullPointerException if no record exists for the key, for instance when init has
        // not run; only a missing field inside a found record gives "".
        String content = yijiMap.get(key).get(field);
        if (content == null) return "";
        // Stored lists use # as a separator, turned into 、 for display.
        content = content.replace('#','、');
        return content;
    }
}
