/*
 * Two fixed tables: Pic maps 64 names to six-character strings of 0 and 1, and JiaZiMap lists 60
 * of those names in a fixed sequence. GetJiaZiGua picks a name from the sequence by number, and
 * GetPic turns a name into its pattern, so the two chain together.
 */
package com.enums;

import java.util.HashMap;

/**
 * 周易卦象表: 每卦由6位爻象字符串表示, 低位在左.
 * 如 000000 是坤, 100000 是剥, 010000 是比, 110000 是观.
 */
public class GanZhiGua {
    /**
     * Each of the 64 possible six-digit 0/1 patterns appears exactly once; GetPic returns null for
     * a name not listed here.
     */
    public static HashMap<String, String> Pic;
    static {
        Pic = new HashMap<String, String>();
        Pic.put("坤", "000000");
        Pic.put("剥", "100000");
        Pic.put("比", "010000");
        Pic.put("观", "110000");
        Pic.put("豫", "001000");
        Pic.put("晋", "101000");
        Pic.put("萃", "011000");
        Pic.put("否", "111000");

        Pic.put("谦", "000100");
        Pic.put("艮", "100100");
        Pic.put("蹇", "010100");
        Pic.put("渐", "110100");
        Pic.put("小过", "001100");
        Pic.put("旅", "101100");
        Pic.put("咸", "011100");
        Pic.put("遁", "111100");

        Pic.put("师", "000010");
        Pic.put("蒙", "100010");
        Pic.put("坎", "010010");
        Pic.put("涣", "110010");
        Pic.put("解", "001010");
        Pic.put("未济", "101010");
        Pic.put("困", "011010");
        Pic.put("讼", "111010");

        Pic.put("升", "000110");
        Pic.put("蛊", "100110");
        Pic.put("井", "010110");
        Pic.put("巽", "110110");
        Pic.put("恒", "001110");
        Pic.put("鼎", "101110");
        Pic.put("大过", "011110");
        Pic.put("姤", "111110");

        Pic.put("复", "000001");
        Pic.put("颐", "100001");
        Pic.put("屯", "010001");
        Pic.put("益", "110001");
        Pic.put("震", "001001");
        Pic.put("噬嗑", "101001");
        Pic.put("随", "011001");
        Pic.put("无妄", "111001");
        Pic.put("明夷", "000101");
        Pic.put("贲", "100101");
        Pic.put("既济", "010101");
        Pic.put("家人", "110101");
        Pic.put("丰", "001101");
        Pic.put("离", "101101");
        Pic.put("革", "011101");
        Pic.put("同人", "111101");

        Pic.put("临", "000011");
        Pic.put("损", "100011");
        Pic.put("节", "010011");
        Pic.put("中孚", "110011");
        Pic.put("归妹", "001011");
        Pic.put("睽", "101011");
        Pic.put("兑", "011011");
        Pic.put("履", "111011");
        Pic.put("泰", "000111");
        Pic.put("大畜", "100111");
        Pic.put("需", "010111");
        Pic.put("小畜", "110111");
        Pic.put("大壮", "001111");
        Pic.put("大有", "101111");
        Pic.put("夬", "011111");
        Pic.put("乾", "111111");
    }
    public static String GetPic(String name) {
        return Pic.get(name);
    }

    /**
     * All sixty entries are Pic keys. The Pic names 坤, 乾, 坎 and 离 are absent, so GetJiaZiGua never
     * returns them.
     */
    public static final String[] JiaZiMap = {
            "鼎", "恒", "巽", "井", "蛊", "升", "讼", "困", "未济", "解", "涣",
            "蒙", "师", "遁", "咸", "旅", "小过", "渐", "蹇", "艮", "谦", "否",
            "萃", "晋", "豫", "观", "比", "剥", "复", "颐", "屯", "益", "震",
            "噬嗑", "随", "无妄", "明夷", "贲", "既济", "家人", "丰", "革",
            "同人", "临", "损", "节", "中孚", "归妹", "睽", "兑", "履", "泰",
            "大畜", "需", "小畜", "大壮", "大有", "夬", "姤", "大过" };

    /**
     * The remainder wraps numbers past 59, so GetJiaZiGua(61) gives index 1, "恒", whose pattern
     * from GetPic is "001110". A negative number keeps its sign under Java's % and indexes outside
     * the array.
     */
    public static String GetJiaZiGua(int JiaZiNumber) {
        return JiaZiMap[JiaZiNumber % 60];
    }
}
