/*
 * Checks the 穷通 lookups by day stem then month branch: one known pair's text and 喜用, all 10 × 12
 * pairs present, and "--" for bad keys.
 */
package com.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QiongTongTest {
    @Test
    public void lookupByDayStemAndMonthBranch() {
        assertEquals("甲木生于寅月，初春余寒未尽，宜先取庚金，次取丙火。", QiongTong.getDataByRiYue("甲", "寅"));
        assertEquals("庚 丙", QiongTong.getXYByRiYue("甲", "寅"));
        // Every one of the 120 pairs has its text and 喜用.
        for (char ri : "甲乙丙丁戊己庚辛壬癸".toCharArray())
            for (char yue : "子丑寅卯辰巳午未申酉戌亥".toCharArray()) {
                assertNotEquals("--", QiongTong.getDataByRiYue("" + ri, "" + yue));
                assertNotEquals("--", QiongTong.getXYByRiYue("" + ri, "" + yue));
            }
        // Arguments in swapped order miss the table and yield "--" rather than throwing.
        assertEquals("--", QiongTong.getDataByRiYue("寅", "甲"));
        assertEquals("--", QiongTong.getXYByRiYue("甲", ""));
    }
}
