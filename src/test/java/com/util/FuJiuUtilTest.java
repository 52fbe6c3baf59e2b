package com.util;

import static org.junit.Assert.assertEquals;

import com.nlf.calendar.Fu;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.ShuJiu;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solar_term.DayInfo;

/** The 三伏/数九 line of the day card, checked against cn.6tail lunar. */
@RunWith(RobolectricTestRunner.class)
public class FuJiuUtilTest {
    @Test
    public void fuAndJiuDays() {
        // 初伏, 中伏, 末伏 starts, 冬至 (一九), the last day of 九九 and the day after, a summer
        // before 1970, a summer-time year (1988), and days in neither
        String[] days = {"2025-7-20", "2025-7-30", "2025-8-9", "2025-12-21", "2026-1-5", "2026-3-11",
                "2026-3-12", "1965-7-14", "1965-7-15", "1988-7-14", "1988-7-15", "1988-8-13", "2024-2-10", "2025-10-1"};
        for (String s : days) {
            String[] p = s.split("-");
            Lunar l = Solar.fromYmd(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).getLunar();
            Fu fu = l.getFu();
            ShuJiu jiu = l.getShuJiu();
            String line = fu != null ? fu.getName() + "天(" + fu.getIndex() + ")" : jiu != null ? jiu.getName() + "天(" + jiu.getIndex() + ")" : "";
            assertEquals(s, line, FuJiuUtil.GetFuJiu(DayInfo.FindDayInfo(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]))));
        }
    }
}
