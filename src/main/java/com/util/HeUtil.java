/*
 * Reports heavenly-stem five combinations among the four pillar stems. The public checkHe records
 * which pillars carry each of the ten stems. It then calls the private overload for each named
 * combination in a fixed order and joins the non-empty results with a full-width comma. A pair is
 * reported only when both of its stems appear, with one entry per pairing of their pillars.
 */
package com.util;

import com.telmeren.util.O;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 天干五合
 * 合局
 */
public class HeUtil {
    private static final String zhongzheng = "中正之合";
    private static final String weizhi = "威制之合";
    private static final String wuqing = "无情之合";
    private static final String renyi = "仁义之合";
    private static final String yinni = "淫匿之合";
    private static final String tiangan[] = {
            "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸",};
    /**
     * The key is the combination's name, which is also appended to the output; the value holds the
     * two stems, read as A then B. For example, 仁义之合 maps to 庚 then 乙, so its entries start "庚乙".
     */
    private static final HashMap<String/*附加天干*/, String[]/*与其合的天干列表*/> heMap = new HashMap<>();

    static {
        heMap.put(zhongzheng, new String[]{tiangan[0], tiangan[5]});
        heMap.put(weizhi, new String[]{tiangan[2], tiangan[7]});
        heMap.put(wuqing, new String[]{tiangan[4], tiangan[9]});
        heMap.put(renyi, new String[]{tiangan[6], tiangan[1]});
        heMap.put(yinni, new String[]{tiangan[8], tiangan[3]});
    }

    // 天干合局
    public static String checkHe(String year, String month, String day, String hour) {
        // Pre-filled with an empty list for each of the ten stems; a stem string outside them
        // makes get return null and the add throw NullPointerException.
        HashMap<String/*附加天干*/, List<String>/*所在星位 年 月 日 时*/> map = new HashMap<>();
        for (int i = 0; i < tiangan.length; i++) {
            map.put(tiangan[i], new ArrayList<>());
        }
        map.get(year).add("年");
        map.get(month).add("月");
        map.get(day).add("日");
        map.get(hour).add("时");

        StringBuilder sb = new StringBuilder();
        // 甲己合
        sb.append(checkHe(map, zhongzheng));
        // 丙辛合
        String temp = checkHe(map, weizhi);
        if (!"".equals(temp)) {
            sb.append(O.iE(sb.toString()) ? "" : "，").append(temp);
        }
        // 戊癸合
        temp = checkHe(map, wuqing);
        if (!"".equals(temp)) {
            sb.append(O.iE(sb.toString()) ? "" : "，").append(temp);
        }
        // 庚乙合
        temp = checkHe(map, renyi);
        if (!"".equals(temp)) {
            sb.append(O.iE(sb.toString()) ? "" : "，").append(temp);
        }
        // 壬丁合
        temp = checkHe(map, yinni);
        if (!"".equals(temp)) {
            sb.append(O.iE(sb.toString()) ? "" : "，").append(temp);
        }
        return sb.toString();
    }

    // 检测哪两个天干能合
    private static String checkHe(HashMap<String/*附加天干*/, List<String>/*所在星位 年 月 日 时*/> map, String type) {
        StringBuilder sb = new StringBuilder();
        String A = heMap.get(type)[0];
        String B = heMap.get(type)[1];
        int as = map.get(A).size();
        int bs = map.get(B).size();
        if (as != 0 & bs != 0) { // 有合
            sb.append(A).append(B)
                    .append(map.get(A).get(0))
                    .append(map.get(B).get(0))
                    .append(type);
            if (as > 1) { // 第一个天干出现两次
                sb.append("，").append(A).append(B)
                        .append(map.get(A).get(1))
                        .append(map.get(B).get(0))
                        .append(type);
            }
            if (bs > 1) { // 第二个天干出现两次
                sb.append("，").append(A).append(B)
                        .append(map.get(A).get(0))
                        .append(map.get(B).get(1))
                        .append(type);
            }
            if (as > 1 && bs > 1) {
                sb.append("，").append(A).append(B)
                        .append(map.get(A).get(1))
                        .append(map.get(B).get(1))
                        .append(type);
            }
        }
        return sb.toString();
    }

}
