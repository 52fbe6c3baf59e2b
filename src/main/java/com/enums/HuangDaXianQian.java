/*
 * Loads 100 entries from a bundled asset into a static map of field maps, adds three combined
 * fields to each entry, and returns one field by entry number and key. init() must run before
 * getByIndexAndField. The key constants include the combined fields xianji, qianshi and jieyun,
 * which exist only after init() builds them.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class HuangDaXianQian {

    private static Map<String, Map<String, String>> map = new HashMap<>();

    public static final String name = "name";
    public static final String qianshi1 = "qianshi1";
    public static final String qianshi2 = "qianshi2";
    public static final String liunian = "liunian";
    public static final String shiye = "shiye";
    public static final String caifu = "caifu";
    public static final String zishen = "zishen";
    public static final String jiating = "jiating";
    public static final String hunyin = "hunyin";
    public static final String yiju = "yiju";
    public static final String mingyu = "mingyu";
    public static final String jiankang = "jiankang";
    public static final String youyi = "youyi";
    public static final String fengshui = "fengshui";
    public static final String xiuyang = "xiuyang";
    public static final String yishi = "yishi";
    public static final String tianshi = "tianshi";
    public static final String chuxing = "chuxing";
    public static final String jieyun = "jieyun";
    public static final String jieyun1 = "jieyun1";
    public static final String jieyun2 = "jieyun2";
    public static final String jixiong = "jixiong";
    public static final String xianji = "xianji";
    public static final String qianshi = "qianshi";
    public static final String jieqian = "jieqian";

    /**
     * 初始化各种信息
     */
    public static void init() {
        Map<String, String> all = GsonUtil.exchange(AppUtil.getStringFromAssets(Application.getInstance(),
                "lhl_hx.so"));
        for (int i = 1; i <= 100; i++) {
            // The asset numbers its entries from "0", but the map stores them from "1", so asset
            // entry "0" is read back with index "1" and entry "99" with index "100".
            Map<String, String> tempMap = GsonUtil.exchange(all.get(String.valueOf(i - 1)));
            // xianji joins fifteen fields in a fixed order, each followed by a newline, so the
            // text ends with a trailing newline; it replaces any xianji value parsed from the
            // asset.
            tempMap.put("xianji", tempMap.get("liunian") + "\n" +
                    tempMap.get("shiye") + "\n" +
                    tempMap.get("caifu") + "\n" +
                    tempMap.get("zishen") + "\n" +
                    tempMap.get("jiating") + "\n" +
                    tempMap.get("hunyin") + "\n" +
                    tempMap.get("yiju") + "\n" +
                    tempMap.get("mingyu") + "\n" +
                    tempMap.get("jiankang") + "\n" +
                    tempMap.get("youyi") + "\n" +
                    tempMap.get("fengshui") + "\n" +
                    tempMap.get("xiuyang") + "\n" +
                    tempMap.get("yishi") + "\n" +
                    tempMap.get("tianshi") + "\n" +
                    tempMap.get("chuxing") + "\n");
            // qianshi and jieyun each join their two numbered parts with one newline between them
            // and none at the end.
            tempMap.put("qianshi", tempMap.get("qianshi1") + "\n" + tempMap.get("qianshi2"));
            tempMap.put("jieyun", tempMap.get("jieyun1") + "\n" + tempMap.get("jieyun2"));
            map.put(String.valueOf(i), tempMap);
        }
    }

    public static String getByIndexAndField(String index, String field) {
        // Throws NullPointerException for an index outside "1" to "100", or if init() has not run.
        return map.get(index).get(field);
    }
}
