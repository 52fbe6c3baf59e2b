package solar_term;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lunar date, pillars and solar terms of DayInfo, checked against cn.6tail lunar. */
@RunWith(RobolectricTestRunner.class)
public class DayInfoTest {
    // DayInfo of the day, once its lunar date, pillars and term match cn.6tail's
    private static DayInfo day(int y, int m, int d) {
        DayInfo info = DayInfo.FindDayInfo(y, m, d);
        Lunar l = Solar.fromYmd(y, m, d).getLunar();
        assertEquals(l.getMonthInChinese(), info.lunar_yue_index_str);
        assertEquals(l.getDayInChinese(), info.lunar_day_index_str);
        assertEquals(l.getYearInGanZhiByLiChun(), info.ganzhi_year_desc);
        assertEquals(l.getMonthInGanZhi(), info.ganzhi_month_desc);
        assertEquals(l.getDayInGanZhi(), info.ganzhi_day_desc);
        assertEquals(l.getJieQi(), info.is_jieQi == null ? "" : info.is_jieQi);
        return info;
    }

    @Test
    public void leapMonth() {
        assertEquals("二", day(2023, 3, 21).lunar_yue_index_str);
        DayInfo first = day(2023, 3, 22);
        assertEquals("闰二", first.lunar_yue_index_str);
        assertEquals("闰二月", first.day_lunar_str);
        assertTrue(first.getWanNianLiDesc().contains("兔年闰二月初一日"));
        assertEquals("廿九", day(2023, 4, 19).lunar_day_index_str);
        assertEquals("三", day(2023, 4, 20).lunar_yue_index_str);
    }

    @Test
    public void solarTermDay() {
        DayInfo guYu = day(2023, 4, 20);
        assertEquals("谷雨", guYu.is_jieQi);
        assertEquals("16时13分", guYu.getJieQiDetail());
        assertNull(day(2023, 4, 21).getJieQiDetail());
        // the term before 清明 (寒食节) and the 清明 day itself
        assertEquals("寒食节", day(2024, 4, 3).need_pic);
        assertTrue(day(2024, 4, 4).isRed);
    }

    @Test
    public void dayAndYearBoundaries() {
        DayInfo chuXi = day(2024, 2, 9);
        assertTrue(chuXi.isChuXi);
        assertEquals("除夕", chuXi.need_pic);
        DayInfo newYear = day(2024, 2, 10);
        assertFalse(newYear.isChuXi);
        assertEquals("正月初一", newYear.need_pic);
        assertEquals(2024, newYear.lunar_year);
        assertEquals("龙", newYear.lunar_year_animal);
        // the year pillar turns at 立春, not at 正月初一
        assertEquals("癸卯", day(2024, 2, 3).ganzhi_year_desc);
        DayInfo liChun = day(2024, 2, 4);
        assertEquals("立春", liChun.is_jieQi);
        assertEquals("兔", liChun.lunar_year_animal);
        // the turn of the Gregorian year, a day before 1970, and China's summer time (1986-1991),
        // whose local midnight is 23:00 of the day before at UTC+8
        day(2023, 12, 31);
        day(2024, 1, 1);
        assertEquals("甲子", day(1949, 10, 1).ganzhi_day_desc);
        assertEquals("己酉", day(1986, 5, 5).ganzhi_day_desc);
        // 四绝 falls on the eve of 立夏 (1986-05-06), across the first summer-time night
        assertEquals("日值岁破\n", DayInfo.CheckSpecialYiJi(day(1986, 5, 4)));
        assertEquals("日值四绝\n", DayInfo.CheckSpecialYiJi(day(1986, 5, 5)));
        assertEquals("初三", day(1988, 4, 18).lunar_day_index_str);
    }
}
