/*
 * Reports the earthly-branch combinations formed by the four pillar branches (year, month, day,
 * hour). checkHeJu first records which pillars hold each branch. If 丑, 辰, 未 and 戌 are all present,
 * it returns the four-way earth combination at once. Otherwise it asks checkSan about each element
 * in the fixed order water, wood, fire, metal and joins the non-empty results with a full-width
 * comma. checkSan reports a full three-way combination when every branch of an element's trio
 * appears; otherwise it hands the present pair to banhe, which writes half combinations into the
 * same StringBuilder.
 */
package com.util;

import com.telmeren.util.O;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地支合局
 * <p>
 * 四合。丑辰未戌齐全为四合土局
 * 三合。申子辰合化水局，巳酉丑合化金局，寅午戌合化火局，亥卯未合化木局
 * 半合。三合中任意两支
 */
public class HeJuUtil {
    // 三合半合，看合局(木火金水)
    private static final String mu = "木";
    private static final String huo = "火";
    private static final String jin = "金";
    private static final String shui = "水";
    /**
     * The twelve branches in cycle order; the static block picks each element's trio by index, so
     * reordering this array changes which branches combine.
     */
    private static final String yue[] = { // 12地支  子丑寅卯辰巳午未申酉戌亥
            "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /**
     * Maps an element name to its trio of branches, which checkSan reads in order as C, D, E; that
     * order also fixes the order of branches in the output text.
     */
    private static final HashMap<String/*附加地支*/, String[]/*与其合的地支列表*/> hejuMap = new HashMap<>();


    static {
        // Water takes indices 8, 0 and 4, i.e. 申, 子, 辰; the other three lines pick their trios the
        // same way.
        hejuMap.put(shui, new String[]{yue[8]/*申*/, yue[0]/*子*/, yue[4]/*辰*/});
        hejuMap.put(jin, new String[]{yue[5], yue[9], yue[1]});
        hejuMap.put(huo, new String[]{yue[2], yue[6], yue[10]});
        hejuMap.put(mu, new String[]{yue[11], yue[3], yue[7]});
    }

    public static String checkHeJu(String year, String month, String day, String hour) {
        // Every branch starts with an empty list, so map.get never returns null for one of the
        // twelve; a string outside them makes get return null and the add below throw
        // NullPointerException. Labels are added in pillar order, so year and day both 子 give
        // ["年","日"].
        HashMap<String/*附加地支*/, List<String>/*所在星位 年 月 日 时*/> map = new HashMap<>();
        for (int i = 0; i < yue.length; i++) {
            map.put(yue[i], new ArrayList<>());
        }
        map.get(year).add("年");
        map.get(month).add("月");
        map.get(day).add("日");
        map.get(hour).add("时");

        // With only four pillars this holds just when they are four distinct branches, and the
        // early return means no three-way or half combination is reported alongside it.
        if (map.get("丑").size() != 0 && map.get("辰").size() != 0 && map.get("未").size() != 0 && map.get("戌").size() != 0) {
            return "年月日时四合土局";
        }

        // The first result is appended without a test because an empty string adds nothing; later
        // results go through the separator logic.
        StringBuilder sb = new StringBuilder();
        // 申子辰合化水局
        sb.append(checkSan(map, shui));
        // 亥卯未合化木局
        String temp = checkSan(map, mu);
        if (!"".equals(temp)) {
            sb.append(O.iE(sb.toString()) ? "" : "，").append(temp);
        }
        // 寅午戌合化火局
        temp = checkSan(map, huo);
        if (!"".equals(temp)) {
            sb.append(O.iE(sb.toString()) ? "" : "，").append(temp);
        }
        // 巳酉丑合化金局
        temp = checkSan(map, jin);
        if (!"".equals(temp)) {
            sb.append(O.iE(sb.toString()) ? "" : "，").append(temp);
        }
        return sb.toString();
    }

    /**
     * When all three branches are present, the first entry uses each branch's first pillar. Each
     * repeated branch then adds one entry with its second pillar. Example: 申 year, 子 month, 辰 day
     * and hour gives "申子辰年月日三合水局，申子辰年月时三合水局".
     */
    private static String checkSan(HashMap<String/*附加地支*/, List<String>/*所在星位 年 月 日 时*/> map, String type) {
        // C D E => C D | C E | D E
        String C = hejuMap.get(type)[0];
        String D = hejuMap.get(type)[1];
        String E = hejuMap.get(type)[2];
        int cs = map.get(C).size();
        int ds = map.get(D).size();
        int es = map.get(E).size();
        StringBuilder sb = new StringBuilder();
        // With one branch missing, only one of the three pairs can have both counts non-zero, so
        // at most one banhe call runs. With two or three branches missing, the result is empty.
        if (cs == 0 || ds == 0 || es == 0) { // 检测是否有半合
            if (cs != 0 && ds != 0) {
                banhe(map, type, C, D, sb);
            }
            if (cs != 0 && es != 0) {
                banhe(map, type, C, E, sb);
            }
            if (ds != 0 && es != 0) {
                banhe(map, type, D, E, sb);
            }
            return sb.toString();
        }
        sb.append(C).append(D).append(E)
                .append(map.get(C).get(0))
                .append(map.get(D).get(0))
                .append(map.get(E).get(0))
                .append("三合").append(type).append("局");
        // Three distinct branches across four pillars leave room for one repeat only, so at most
        // one of these three blocks runs, and get(1) exists whenever its count is above 1.
        if (cs > 1) {
            sb.append("，").append(C).append(D).append(E)
                    .append(map.get(C).get(1))
                    .append(map.get(D).get(0))
                    .append(map.get(E).get(0))
                    .append("三合").append(type).append("局");
        }
        if (ds > 1) {
            sb.append("，").append(C).append(D).append(E)
                    .append(map.get(C).get(0))
                    .append(map.get(D).get(1))
                    .append(map.get(E).get(0))
                    .append("三合").append(type).append("局");
        }
        if (es > 1) {
            sb.append("，").append(C).append(D).append(E)
                    .append(map.get(C).get(0))
                    .append(map.get(D).get(0))
                    .append(map.get(E).get(1))
                    .append("三合").append(type).append("局");
        }
        return sb.toString();
    }

    // 检测半合
    private static void banhe(HashMap<String/*附加地支*/, List<String>/*所在星位 年 月 日 时*/> map, String type, String cc, String dd, StringBuilder sb) {
        int cs = map.get(cc).size();
        int ds = map.get(dd).size();
        sb.append(cc).append(dd)
                .append(map.get(cc).get(0))
                .append(map.get(dd).get(0))
                .append("半三合").append(type).append("局");
        if (cs > 1) {
            sb.append("，").append(cc).append(dd)
                    .append(map.get(cc).get(1))
                    .append(map.get(dd).get(0))
                    .append("半三合").append(type).append("局");
        }
        if (ds > 1) {
            sb.append("，").append(cc).append(dd)
                    .append(map.get(cc).get(0))
                    .append(map.get(dd).get(1))
                    .append("半三合").append(type).append("局");
        }
        // When both branches appear twice, this adds the fourth pairing, so 2×2 pillars yield four
        // entries.
        if (cs > 1 && ds > 1) {
            sb.append("，").append(cc).append(dd)
                    .append(map.get(cc).get(1))
                    .append(map.get(dd).get(1))
                    .append("半三合").append(type).append("局");
        }
    }

}
