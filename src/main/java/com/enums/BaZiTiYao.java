/*
 * Loads twelve asset files into a three-level lookup table and answers queries against it. The
 * static block pairs each key of yue with one asset name in MAP. init must run before
 * getDataByYueRiShi, because the shared static tiyao map stays empty until then. For each key,
 * init reads the asset as a JSON object whose entries "1" to "130" are themselves JSON records
 * with day, hour and data fields, and files each data value in that key's YueTiYao, first by day
 * and then by hour.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class BaZiTiYao {
    private static final Map<String, String> MAP = new HashMap<>();
    private static final Map<String, YueTiYao> tiyao = new HashMap<>();
    private static final String[] yue = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    static {
        MAP.put(yue[0], "lhl_a.so");
        MAP.put(yue[1], "lhl_b.so");
        MAP.put(yue[2], "lhl_c.so");
        MAP.put(yue[3], "lhl_d.so");
        MAP.put(yue[4], "lhl_e.so");
        MAP.put(yue[5], "lhl_f.so");
        MAP.put(yue[6], "lhl_g.so");
        MAP.put(yue[7], "lhl_h.so");
        MAP.put(yue[8], "lhl_i.so");
        MAP.put(yue[9], "lhl_j.so");
        MAP.put(yue[10], "lhl_k.so");
        MAP.put(yue[11], "lhl_l.so");
    }

    /**
     * Creates the ten inner maps up front so init can file records without checking for them;
     * these ten keys are the only day values accepted.
     */
    public static class YueTiYao extends HashMap<String, HashMap<String, String>> {
        public YueTiYao() {
            put("甲", new HashMap<String, String>());
            put("乙", new HashMap<String, String>());
            put("丙", new HashMap<String, String>());
            put("丁", new HashMap<String, String>());
            put("戊", new HashMap<String, String>());
            put("己", new HashMap<String, String>());
            put("庚", new HashMap<String, String>());
            put("辛", new HashMap<String, String>());
            put("壬", new HashMap<String, String>());
            put("癸", new HashMap<String, String>());
        }


        /**
         * A day outside the ten keys makes get(day) return null, so the put throws; a repeated day
         * and hour pair overwrites the earlier data.
         */
        public void putDataWithDayAndHour(String day, String hour, String data) {
            get(day).put(hour, data);
        }
    }

    public static void init() {
        for (int i = 0; i < yue.length; i++) {
            YueTiYao yueTiYao = new YueTiYao();
            // Registered before its records are read, so running init again replaces the earlier
            // table for this key.
            tiyao.put(yue[i], yueTiYao);
            Map<String, String> records = GsonUtil.exchange(AppUtil.getStringFromAssets(Application.getInstance(), MAP.get(yue[i])));
            for (int j = 1; j <= 130; j++) {
                Map<String, String> dayHourData = GsonUtil.exchange(records.get(String.valueOf(j)));
                yueTiYao.putDataWithDayAndHour(dayHourData.get("day"), dayHourData.get("hour"), dayHourData.get("data"));
            }
        }
    }

    /**
     * Looks up yue, then rishi as the day key, then shishen as the hour key. An unknown shishen
     * returns null, while an unknown yue or rishi, or a call before init, throws on the null inner
     * map.
     */
    public static String getDataByYueRiShi(String yue, String rishi, String shishen) {
        return tiyao.get(yue).get(rishi).get(shishen);
    }
}
