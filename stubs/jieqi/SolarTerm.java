package jieqi;

import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the outside solar-term library that FuJiuUtil (and ShuJiuUtil) call; it is not the
 * real library. It hands the work on to cn.6tail lunar.
 */
public class SolarTerm
{
    /**
     * Time of term n of the given year, in local time with whole seconds. n runs from 0 (小寒) to 23
     * (冬至 in December).
     */
    public Date jq(int year, int n)
    {
        // 6tail's table for a year starts at 大雪 and 冬至 of the year before, so 小寒 is entry 2.
        Solar s = Solar.fromJulianDay(LunarYear.fromYear(year).getJieQiJulianDays().get(n + 2));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(s.getYear(), s.getMonth() - 1, s.getDay(), s.getHour(), s.getMinute(), s.getSecond());
        return c.getTime();
    }
}
