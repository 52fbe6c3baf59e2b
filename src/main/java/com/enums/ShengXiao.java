/*
 * Lookup tables for the twelve branch characters 子 to 亥 and for the sixty two-character
 * stem-branch combinations, all filled by static blocks when the class loads. Single-character
 * lookups return the animal, the clashing, harming and harmonising partners, and clash text, and
 * give null for any other key. GetChong, GetLiChong and GetZhengChongSui take a two-character
 * stem-branch and use its second character as the branch. They add an age built from the
 * sixty-entry cycle in jiazhi and the current calendar year.
 */
package com.enums;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ShengXiao {

    /**
     * Maps each branch to its animal; getShenXiao returns null for any other string, including a
     * full two-character stem-branch.
     */
    private static final HashMap<String, String> map = new HashMap<>();

    public static String getShenXiao(String s) {
        return map.get(s);
    }

    static {
        map.put("子", "鼠");
        map.put("丑", "牛");
        map.put("寅", "虎");
        map.put("卯", "兔");
        map.put("辰", "龙");
        map.put("巳", "蛇");
        map.put("午", "马");
        map.put("未", "羊");
        map.put("申", "猴");
        map.put("酉", "鸡");
        map.put("戌", "狗");
        map.put("亥", "猪");
    }

    /**
     * Pairs each branch with the one six places away in 子…亥 order, so the table is symmetric: 子↔午,
     * 丑↔未, and so on.
     */
    private static final HashMap<String, String> chongMap;

    static {
        chongMap = new HashMap<String, String>();
        chongMap.put("子", "午");
        chongMap.put("丑", "未");
        chongMap.put("寅", "申");
        chongMap.put("卯", "酉");
        chongMap.put("辰", "戌");
        chongMap.put("巳", "亥");
        chongMap.put("午", "子");
        chongMap.put("未", "丑");
        chongMap.put("申", "寅");
        chongMap.put("酉", "卯");
        chongMap.put("戌", "辰");
        chongMap.put("亥", "巳");
    }

    /**
     * Also symmetric (子↔未, 申↔亥), so looking up a result again returns the original branch.
     */
    private static final HashMap<String, String> hai = new HashMap<>();
    static {
        hai.put("子", "未");
        hai.put("丑", "午");
        hai.put("寅", "巳");
        hai.put("卯", "辰");
        hai.put("辰", "卯");
        hai.put("巳", "寅");
        hai.put("午", "丑");
        hai.put("未", "子");
        hai.put("申", "亥");
        hai.put("酉", "戌");
        hai.put("戌", "酉");
        hai.put("亥", "申");
    }

    public static String getXiangChong(String s) {
        return chongMap.get(s);
    }

    public static String getHai(String s) {
        return hai.get(s);
    }

    /**
     * Each value gives the day's animal, the animal it clashes with and a direction after 煞; the
     * clash animal agrees with chongMap, e.g. 子 gives 马, the animal of 午.
     */
    private static final HashMap<String, String> chong = new HashMap<String, String>();
    static {
        chong.put("子", "鼠日冲马煞南");
        chong.put("丑", "牛日冲羊煞东");
        chong.put("寅", "虎日冲猴煞北");
        chong.put("卯", "兔日冲鸡煞西");
        chong.put("辰", "龙日冲狗煞南");
        chong.put("巳", "蛇日冲猪煞东");
        chong.put("午", "马日冲鼠煞北");
        chong.put("未", "羊日冲牛煞西");
        chong.put("申", "猴日冲虎煞南");
        chong.put("酉", "鸡日冲兔煞东");
        chong.put("戌", "狗日冲龙煞北");
        chong.put("亥", "猪日冲蛇煞西");
    }

    /**
     * Same text as chong with a newline before the 煞 part, so callers can show it on two lines.
     */
    private static final HashMap<String, String> Lchong = new HashMap<String, String>();
    static {
        Lchong.put("子", "鼠日冲马\n煞南");
        Lchong.put("丑", "牛日冲羊\n煞东");
        Lchong.put("寅", "虎日冲猴\n煞北");
        Lchong.put("卯", "兔日冲鸡\n煞西");
        Lchong.put("辰", "龙日冲狗\n煞南");
        Lchong.put("巳", "蛇日冲猪\n煞东");
        Lchong.put("午", "马日冲鼠\n煞北");
        Lchong.put("未", "羊日冲牛\n煞西");
        Lchong.put("申", "猴日冲虎\n煞南");
        Lchong.put("酉", "鸡日冲兔\n煞东");
        Lchong.put("戌", "狗日冲龙\n煞北");
        Lchong.put("亥", "猪日冲蛇\n煞西");
    }

    public static String getChong(String s) {
        return chong.get(s);
    }

    /**
     * Expects a two-character stem-branch and takes the branch from its second character; a
     * shorter string throws StringIndexOutOfBoundsException. For 甲子 the result is 鼠日冲马煞南, a
     * newline, 正冲生年 and the age from GetZhengChongSui.
     */
    public static String GetChong(String s) {
        String d = s.substring(1,2);
        return chong.get(d)+"\n正冲生年"+GetZhengChongSui(s);
    }

    public static String getLChong(String s) {
        return Lchong.get(s);
    }

    /**
     * Three-harmony partners as animal names; san holds the same partners as branch characters,
     * e.g. 子 gives 龙猴 here and 辰申 there.
     */
    private static final HashMap<String, String> sanhe = new HashMap<>();

    static {
        sanhe.put("子", "龙猴");
        sanhe.put("丑", "蛇鸡");
        sanhe.put("寅", "马狗");
        sanhe.put("卯", "羊猪");
        sanhe.put("辰", "猴鼠");
        sanhe.put("巳", "鸡牛");
        sanhe.put("午", "狗虎");
        sanhe.put("未", "猪兔");
        sanhe.put("申", "鼠龙");
        sanhe.put("酉", "牛蛇");
        sanhe.put("戌", "虎马");
        sanhe.put("亥", "兔羊");
    }

    private static final HashMap<String,String> san = new HashMap<>();

    static {
        san.put("子", "辰申");
        san.put("丑", "巳酉");
        san.put("寅", "午戌");
        san.put("卯", "未亥");
        san.put("辰", "申子");
        san.put("巳", "酉丑");
        san.put("午", "戌寅");
        san.put("未", "亥卯");
        san.put("申", "子辰");
        san.put("酉", "丑巳");
        san.put("戌", "寅午");
        san.put("亥", "卯未");
    }

    public static String getsanhe(String s) {
        return sanhe.get(s);
    }

    public static String getsan(String s) {
        return san.get(s);
    }

    /**
     * Six-harmony partner as an animal; liu gives the same partner as a branch, with each pair
     * listed both ways (子↔丑, 寅↔亥).
     */
    private static final HashMap<String, String> liuhe = new HashMap<String, String>();
    static {
        liuhe.put("子", "牛");
        liuhe.put("丑", "鼠");
        liuhe.put("寅", "猪");
        liuhe.put("卯", "狗");
        liuhe.put("辰", "鸡");
        liuhe.put("巳", "猴");
        liuhe.put("午", "羊");
        liuhe.put("未", "马");
        liuhe.put("申", "蛇");
        liuhe.put("酉", "龙");
        liuhe.put("戌", "兔");
        liuhe.put("亥", "虎");
    }

    private static final HashMap<String, String> liu = new HashMap<>();

    static {
        liu.put("子", "丑");
        liu.put("丑", "子");
        liu.put("寅", "亥");
        liu.put("卯", "戌");
        liu.put("辰", "酉");
        liu.put("巳", "申");
        liu.put("午", "未");
        liu.put("未", "午");
        liu.put("申", "巳");
        liu.put("酉", "辰");
        liu.put("戌", "卯");
        liu.put("亥", "寅");
    }

    public static String getliuhe(String s) {
        return liuhe.get(s);
    }

    public static String getliu(String s) {
        return liu.get(s);
    }

    //六十甲子中每个干支对应的正冲干支（向后数54位）
    private static final Map<String,String>ZhengChong = new HashMap<>();
    /**
     * Cycle order matters: index 0 is 甲子 and index 59 is 癸亥, and both the clash table and the age
     * arithmetic depend on these positions.
     */
    private static final String[] jiazhi = {"甲子","乙丑","丙寅","丁卯","戊辰","己巳","庚午","辛未","壬申","癸酉","甲戌",
            "乙亥","丙子","丁丑","戊寅","己卯","庚辰","辛巳","壬午","癸未","甲申","乙酉","丙戌","丁亥","戊子","己丑",
            "庚寅","辛卯","壬辰","癸巳","甲午","乙未","丙申","丁酉","戊戌","己亥","庚子","辛丑","壬寅","癸卯","甲辰",
            "乙巳","丙午","丁未","戊申","己酉","庚戌","辛亥","壬子","癸丑","甲寅","乙卯","丙辰","丁巳","戊午","己未",
            "庚申","辛酉","壬戌","癸亥"};
    static {
        for (int i = 0; i < jiazhi.length; i++) {
            // Adding 54 and wrapping at 60 picks the entry six places earlier in the cycle: 甲子 (0)
            // maps to 戊午 (54), and 庚午 (6) wraps to 甲子 (0).
            ZhengChong.put(jiazhi[i],jiazhi[(i+54)%60]);
        }
    }

    public static String GetZhengChongGanZhi(String s) {
        return ZhengChong.get(s);
    }

    public static String GetZhengChongSui(String s) {
        // The result depends on the device's current year, so the same input yields an age one
        // larger each calendar year.
        int c = Calendar.getInstance().get(Calendar.YEAR);
        //年份减4后对60取余即为当年在六十甲子中的序号
        c = c - 4;
        String z = ZhengChong.get(s);
        // Subtracting the clash entry's index gives its age: for 甲子, z is 戊午 at index 54, so the
        // result is (year − 58) % 60 + 1, a value from 1 to 60.
        c= c- Arrays.asList(jiazhi).indexOf(z);
        return (c%60+1)+"岁";
    }

    public static String GetLiChong(String s) {
        // Like GetChong, but it uses the two-line text from Lchong and puts a space, not a
        // newline, before the age.
        String t = Lchong.get(s.substring(1,2));
        String c = GetZhengChongSui(s);
        return t+" "+c;
    }
}
