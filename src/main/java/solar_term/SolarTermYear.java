package solar_term;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lunar months and solar terms of one Gregorian year, computed with cn.6tail lunar, in the layout
 * YearMapper.Year.CreateYear reads.
 */
public class SolarTermYear
{
    private static final String[] JieQiName =
        { "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满",
          "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪" };

    private static final String[] YueName =
        { "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月" };

    public static class Year
    {
        public static class Yue
        {
            public String name;
            // yyyy-M-d of the month's first day
            public String data;
        }

        public static class JieQi
        {
            public String name;
            // yyyy-M-d H:m:s of the term
            public String data;
        }

        /**
         * yue[0] is the month before 正月, yue[1] is 正月, then every month (leap ones included)
         * whose first day falls in this year.
         */
        public Yue[] yue;
        /**
         * 24 terms: 大雪 and 冬至 of the year before, then 小寒 to 小雪 of this year.
         */
        public JieQi[] jq;
    }

    public static Year GetYear(int year)
    {
        List<Year.Yue> yue = new ArrayList<>();
        List<LunarMonth> prev = LunarYear.fromYear(year - 1).getMonthsInYear();
        yue.add(CreateYue(prev.get(prev.size() - 1)));
        for (LunarMonth m : LunarYear.fromYear(year).getMonthsInYear())
        {
            if (Solar.fromJulianDay(m.getFirstJulianDay()).getYear() == year)
            {
                yue.add(CreateYue(m));
            }
        }

        // The table starts at 大雪 of the year before.
        List<Double> days = LunarYear.fromYear(year).getJieQiJulianDays();
        Year.JieQi[] jq = new Year.JieQi[24];
        for (int i = 0; i < 24; i++)
        {
            Solar s = Solar.fromJulianDay(days.get(i));
            jq[i] = new Year.JieQi();
            jq[i].name = JieQiName[i];
            jq[i].data = s.getYear() + "-" + s.getMonth() + "-" + s.getDay() + " "
                + s.getHour() + ":" + s.getMinute() + ":" + s.getSecond();
        }

        Year y = new Year();
        y.yue = yue.toArray(new Year.Yue[0]);
        y.jq = jq;
        return y;
    }

    private static Year.Yue CreateYue(LunarMonth m)
    {
        Solar s = Solar.fromJulianDay(m.getFirstJulianDay());
        Year.Yue yue = new Year.Yue();
        String name = YueName[Math.abs(m.getMonth()) - 1];
        yue.name = m.isLeap() ? "闰" + name : name;
        yue.data = s.getYear() + "-" + s.getMonth() + "-" + s.getDay();
        return yue;
    }
}
