/*
 * Runs one lookup against each asset-backed table family in com.enums, plus the service contract
 * in Article, and asserts a non-empty, non-null or non-"--" answer. The day and month keys are
 * taken from today's DayInfo, so the almanac tables are probed with the keys the running app would
 * pass on this date.
 */
package com.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solverio.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import solar_term.DayInfo;

/** The asset data that Application.onCreate loads (EnumConfig.Init, Article.Init), one lookup per family. */
@RunWith(RobolectricTestRunner.class)
public class AssetDataTest {
    @Test
    public void everyFamilyAnswersTheKeysItsScreensPass() {
        DayInfo today = DayInfo.GetDayInfo(new Date());
        // The month key is the single character at index 1 of the month pillar description, its
        // branch, which is the key the almanac tables are filed under.
        String day = today.ganzhi_day_desc, month = today.ganzhi_month_desc.substring(1, 2);
        for (String field : new String[]{"yi", "ji", "jishen", "xiongshen"})
            assertFalse(field, JiXiongYiJi.getStrByYueAndRiZhuWithField(month, day, field).isEmpty());
        // Every 吉神 name in the 、-separated list must have a ShenSha annotation, so the two tables
        // must stay in step.
        for (String shen : JiXiongYiJi.getStrByYueAndRiZhuWithField(month, day, "jishen").split("、"))
            assertNotNull(shen, ShenSha.getAnnotationByName(shen));
        assertFalse(JiXiongShen.getJiXiongShen(day).contains("null"));
        // Expects one character for each of the twelve 时辰.
        assertEquals(12, ShiChengJiXiong.getJiXiongByRiZhu(day).length());
        assertFalse(ShiChenYiJi.getField(day, "子", ShiChenYiJi.yi).isEmpty());
        assertNotNull(GuanYinLingQian.getByIndexAndField("100", GuanYinLingQian.jieshi));
        assertEquals(6, JinQianKe.getID(63).length());
        assertNotNull(JinQianKe.getName(63));
        assertTrue(CityInfo.getCode(0, 0, 0) > 0);
        assertEquals("春节", JieJiaRi.getName("2026", "2", "17"));
        // 八字排盘: month branch, day stem or pillar, hour pillar
        assertNotNull(BaZiTiYao.getDataByYueRiShi("寅", "甲", "甲子"));
        assertNotEquals("--", RiZhuLunMing.getRiZhuData("甲子", 4));
        assertNotEquals("--", SanMingTongHui.getDetailByRiZhuHour("甲子", "甲子"));
        assertNotEquals("--", SanMingTongHui.getTipByRiHour("甲", "甲子"));
        assertNotEquals("--", JinBuHuan.getDataByRiYue("甲", "寅"));
        assertNotEquals("--", JinXiang.getDataByRiZhuAndYue("甲子", "寅"));
        assertNotNull(TianGanDaYun.GetDesc("甲", "乙"));
        assertFalse(Article.GetServiceContract().isEmpty());
    }
}
