package com.enums;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaZiShenShaTest {
    @Test
    public void shenShaFollowTheStandardRules() {
        // 癸未 乙卯 甲申 癸酉: 甲 day's 天乙 in 未, its 羊刃 in 卯; 申 day's 桃花 in 酉; 未 year's 华盖 未,
        // 将星 卯, 劫煞 申; 甲申 week leaves 午未 空亡; 卯 month's 天德 申, 月德 甲.
        String[] chart = {"", "癸", "未", "乙", "卯", "甲", "申", "癸", "酉"};
        assertEquals("年柱：天乙贵人 华盖 空亡\n月柱：天乙贵人 文昌贵人 羊刃 将星\n"
                + "日柱：太极贵人 天德贵人 月德贵人 劫煞 孤辰 红鸾\n时柱：桃花", BaZiShenSha.shengsha(chart, true));
        // Hour 丙寅: 申 day's 驿马, 甲's 禄, 卯 month's 天医, 未 year's 亡神 and 天喜; 元辰 is the
        // branch after 未's clash 丑 for a yin-year woman, before it (子) for a man.
        chart[7] = "丙";
        chart[8] = "寅";
        assertEquals("时柱：天医 禄神 驿马 亡神 天喜 元辰", BaZiShenSha.shengsha(chart, false).split("\n")[3]);
        assertEquals("时柱：天医 禄神 驿马 亡神 天喜", BaZiShenSha.shengsha(chart, true).split("\n")[3]);
    }
}
