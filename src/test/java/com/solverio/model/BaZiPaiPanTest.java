package com.solverio.model;

import static org.junit.Assert.assertEquals;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaZiPaiPanTest {
    /** The app's four pillars and cn.6tail:lunar's, whose sect 1 also counts 23:00 as the next day. */
    static void assertPillars(int y, int m, int d, int h) {
        BaZiPaiPan.InitBaZi("" + y, "" + m, "" + d, "" + h, true);
        EightChar e = Solar.fromYmdHms(y, m, d, h, 0, 0).getLunar().getEightChar();
        e.setSect(1);
        assertEquals(y + "-" + m + "-" + d + " " + h, e.getYear() + e.getMonth() + e.getDay() + e.getTime(),
                BaZiPaiPan.GetSizhuYear() + BaZiPaiPan.GetSizhuMonth() + BaZiPaiPan.GetSizhuDay() + BaZiPaiPan.GetSizhuHour());
    }

    @Test
    public void pillarsMatchEightChar() {
        assertPillars(2000, 1, 1, 12);
        // China kept summer time in 1986-1991; the day still turns at local midnight.
        assertPillars(1990, 5, 15, 10);
        // The year and month pillars turn at 立春 (1990-02-04), not at the lunar new year (01-27).
        assertPillars(1990, 2, 3, 12);
        assertPillars(1990, 2, 5, 12);
        assertPillars(2024, 11, 20, 18);
        // 庚午 辛巳 丁丑 丙午: for a 丁 day 庚 is 正财 (财) and 辛 偏财 (才), as EightChar names them
        assertPillars(1990, 5, 12, 12);
        assertEquals("财才", BaZiPaiPan.GetShishenYear() + BaZiPaiPan.GetShishenMonth());
    }

    @Test
    public void ziHourEdges() {
        assertPillars(2000, 1, 1, 0);
        assertPillars(2000, 1, 1, 1);
        // 23:00 belongs to the next day's 子时, also across a month and year end.
        assertPillars(2000, 1, 1, 23);
        assertPillars(1985, 12, 31, 23);
        assertEquals("1985-12-31", BaZiPaiPan.GetGongLi());
    }

    @Test
    public void lunarDayAcrossSummerTime() {
        // 1990-04-20 lies after the start of that year's summer time (04-15), whose day has 23 hours.
        BaZiPaiPan.InitBaZi("1990", "4", "20", "12", false);
        assertEquals("庚午年三月廿五日", BaZiPaiPan.GetNongLi());
    }
}
