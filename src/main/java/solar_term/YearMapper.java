/*
 * Builds and caches, for each Gregorian year, a calendar table read from SolarTermYear data. The
 * table holds the lunar months in force during the year, 24 solar terms starting from the year's
 * own source index 4, and derived days such as the three fu periods and three weekday-based
 * holidays. DayIndex holds a plain year-month-day parsed from text and compares it with a Date by
 * calendar day only; Yue and JieQi extend it with day-offset helpers, and JieQi also keeps a time
 * of day. GetYear builds each Year once through CreateYear, which reads the year before, the year
 * itself and the year after; the Year constructor then computes the fu days and holidays from the
 * finished lists. Lookups on a Year walk these lists in order, so they rely on the entries being
 * in date order.
 */
package solar_term;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class YearMapper
{
    /**
     * A calendar day without a time of day. Months are 1-based here, unlike Calendar's 0-based
     * MONTH, so every conversion adds or subtracts one.
     */
    public static class DayIndex
    {
        public final String name;
        public final int year;
        public final int month;
        public final int day;

        public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        /**
         * Returns local midnight of the given day by building year-month-day text and parsing it
         * with the shared format.
         */
        public static Date GetDate(int year, int month, int day)
        {
            try
            {
                return sdf.parse(year + "-" + month + "-" + day);
            }
            catch(ParseException e)
            {
                e.printStackTrace();
                // If parsing fails, this fallback starts from the current moment and keeps its
                // time of day, so the result is not midnight.
                Calendar cl = Calendar.getInstance();
                cl.set(Calendar.YEAR, year);
                cl.set(Calendar.MONTH, month-1);
                cl.set(Calendar.DAY_OF_MONTH, day);
                return cl.getTime();
            }
        }

        /**
         * Shifts a day by num days. Calendar.add carries across month and year ends, so 2023-6-21
         * with num 23 gives 2023-7-14, and a negative num moves back. The current time of day from
         * getInstance does not matter because only the date fields are read back.
         */
        public static DayIndex CreateAfterDay(String name, int year, int month, int day, int num)
        {
            Calendar cl = Calendar.getInstance();
            cl.set(Calendar.YEAR, year);
            cl.set(Calendar.MONTH, month-1);
            cl.set(Calendar.DAY_OF_MONTH, day);
            cl.add(Calendar.DAY_OF_MONTH, num);
            year = cl.get(Calendar.YEAR);
            month = cl.get(Calendar.MONTH) + 1;
            day = cl.get(Calendar.DAY_OF_MONTH);

            return new DayIndex(name, year, month, day);
        }


        public DayIndex(final String name, final int year, final int month, final int day)
        {
            this.name = name;
            this.year = year;
            this.month = month;
            this.day = day;

        }
        /**
         * Reads only the text before the first space as year-month-day, so "2023-01-22 00:00:00"
         * gives 2023, 1, 22, with leading zeros dropped by Integer.valueOf. Fewer than three
         * dash-separated parts throws ArrayIndexOutOfBoundsException, and a non-number throws
         * NumberFormatException.
         */
        public DayIndex(String name, final String data)
        {
            this.name = name;
            String[] ds = data.trim().split(" ")[0].split("-");
            this.year = Integer.valueOf(ds[0]);
            this.month = Integer.valueOf(ds[1]);
            this.day = Integer.valueOf(ds[2]);
        }

        /**
         * Compares by calendar day in the default time zone and ignores the time of day: it
         * returns 1 when the date falls after this day, -1 before it, and 0 on the same day. The
         * sign is taken from the date's side, so callers test for a negative result to find
         * entries that lie after the date.
         */
        public int compare(Date date)
        {
            Calendar c2 = Calendar.getInstance();
            c2.setTime(date);
            int y2 = c2.get(Calendar.YEAR);
            int m2 = c2.get(Calendar.MONTH) + 1;
            int d2 = c2.get(Calendar.DAY_OF_MONTH);

            if(y2 > year)
            {
                return 1;
            }
            if(y2 < year)
            {
                return -1;
            }

            if(m2 > month)
            {
                return 1;
            }
            else if(m2 < month)
            {
                return -1;
            }

            if(d2 > day)
            {
                return 1;
            }
            else if(d2 < day)
            {
                return -1;
            }

            return 0;
        }
    }

    public static class Yue extends DayIndex
    {
        public Yue(String name, String data)
        {
            super(name, data);
        }

        public int getDayOfYue(Date date)
        {
            Date d2 = this.GetDate(year, month, day);
            // Whole days since the month start, rounded, so an hour of summer time between them
            // loses no day. With a start of 2023-1-22, a date of 2023-1-25 10:00 gives 3, so the
            // first day is 0.
            return (int)Math.round((date.getTime() - d2.getTime()) / (24 * 3600 * 1000.0));
        }
    }

    public static class JieQi extends DayIndex
    {
        public final int hour;
        public final int minute;
        public final int second;

        /**
         * The data must carry a time after the date, as in "2023-06-21 10:30:00". Hour, minute and
         * second come from the second space-separated token, and without that token the
         * constructor throws.
         */
        public JieQi(String name, String data)
        {
            super(name, data);

            String[] tm = data.trim().split(" ")[1].split(":");
            this.hour = Integer.valueOf(tm[0]);
            this.minute = Integer.valueOf(tm[1]);
            this.second = Integer.valueOf(tm[2]);
        }

        public int getDayBefore(Date date)
        {
            Date d2 = this.GetDate(year, month, day);
            // The result is positive while the term is still ahead. Rounded, so an hour of summer
            // time between the two days loses no day.
            return (int)Math.round((d2.getTime() - date.getTime()) / (24 * 3600 * 1000.0));
        }

        /**
         * Mirror of getDayBefore: the result is positive once the term's day has passed.
         */
        public int getDayAfter(Date date)
        {
            Date d2 = this.GetDate(year, month, day);
            return (int)Math.round((date.getTime() - d2.getTime()) / (24 * 3600 * 1000.0));
        }
    }

    public static class Year
    {
        public final int year;
        public final ArrayList<Yue> yue;
        public final DayIndex lunarNewYear;

        public final ArrayList<JieQi> jieQi;
        public final DayIndex ganZhiNewYear;

        // 伏日
        public final DayIndex chu_fu;
        public final DayIndex zhong_fu;
        public final DayIndex mo_fu;

        /**
         * Counts whole local days since the epoch, adds DayInfo's offset and hands the count to
         * GanZhi. floorDiv keeps dates before 1970 on the right day, where plain division would
         * round toward zero.
         */
        private static int GetJieQiGan(Date date)
        {
            Calendar cl = Calendar.getInstance();
            cl.setTime(date);
            // Adding the zone's offset (8 hours in China, 9 on its summer-time days) before dividing
            // puts the day boundaries at local midnight, not at midnight UTC.
            int dd = (int)Math.floorDiv(cl.getTimeInMillis() + cl.get(Calendar.ZONE_OFFSET) + cl.get(Calendar.DST_OFFSET), 3600 * 24 * 1000L);
            dd += DayInfo.DayCompletion_1990;
            return GanZhi.ToGanIndex(dd);
        }

        // 父亲节（6月第3个星期日）、母亲节（5月第2个星期日）、感恩节（11月第4个星期四）
        public final int fuQinJieDay;
        public final int muQinJieDay;
        public final int ganEnJieDay;

        /**
         * Walks every day of the month to find the day number of the weekIndex-th dayOfWeek. June
         * 2023 starts on a Thursday, so its third Sunday is the 18th. If the month has fewer
         * matches, the loop runs out and the month's last day is returned.
         */
        private static int GetDayOfWeekOfMonth(int year, int month, int weekIndex, int dayOfWeek)
        {
            int nn = 0;
            Calendar cl = Calendar.getInstance();
            cl.set(Calendar.DAY_OF_MONTH, 1);
            cl.set(Calendar.YEAR, year);
            cl.set(Calendar.MONTH, month-1);
            int mDay = cl.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 1; i <= mDay; i++)
            {
                cl.set(Calendar.DAY_OF_MONTH, i);
                if (cl.get(Calendar.DAY_OF_WEEK) == dayOfWeek)
                {
                    nn++;
                    if (nn == weekIndex)
                    {
                        break;
                    }
                }
            }

            return cl.get(Calendar.DAY_OF_MONTH);
        }

        /**
         * Stores the given lists themselves, so later changes to them show through here. The list
         * of terms needs at least 13 entries, since the fu days read list indexes 9 and 12.
         */
        public Year(final int year,
                    final ArrayList<Yue> yue, final DayIndex lunarNewYear,
                    final ArrayList<JieQi> jieQi, final DayIndex ganZhiNewYear)
        {
            this.year = year;
            this.yue = yue;
            this.lunarNewYear = lunarNewYear;
            this.jieQi = jieQi;
            this.ganZhiNewYear = ganZhiNewYear;

            // 初伏、中伏、末伏
            JieQi jq = this.jieQi.get(9);
            int gan = GetJieQiGan(DayIndex.GetDate(jq.year, jq.month, jq.day));

            // 初伏：夏至后第三个庚日。
            // 中伏：初伏后第10天。
            // 末伏：立秋后第一个庚日。
            int n1 = 0;
            // n1 is the offset from the term's day to 中伏, and 初伏 is always ten days earlier. A gan
            // of 3 gives 33, so 初伏 lands 23 days after the term and 中伏 33 days after. A gan of 8
            // gives 38, so they land 28 and 38 days after.
            if(gan > 6)// 天干 有5庚 得到庚 延迟10天
            {
                n1 = 46 - gan;
            }
            else
            {
                n1 = 36 - gan;
            }

            chu_fu = DayIndex.CreateAfterDay("初伏", jq.year, jq.month, jq.day, n1-10);
            zhong_fu = DayIndex.CreateAfterDay("中伏", jq.year, jq.month, jq.day, n1);
            // 立秋后第一个庚日。
            jq = this.jieQi.get(12);
            // List index 12 is source index 16 of the year.
            int gan2 = GetJieQiGan(DayIndex.GetDate(jq.year, jq.month, jq.day));
            // Same rule with a reach ten days shorter. A gan2 of 6 gives 0, so 末伏 falls on the
            // term's own day, and a gan2 of 7 gives 9.
            int n2 = 0;
            if(gan2 > 6)// 天干 有5庚 得到庚 延迟10天
            {
                n2 = 16 - gan2;
            }
            else
            {
                n2 = 6 - gan2;
            }
            mo_fu = DayIndex.CreateAfterDay("末伏", jq.year, jq.month, jq.day, n2);

            // These fields keep only the day of the month; the months are fixed at 6, 5 and 11.
            fuQinJieDay =  GetDayOfWeekOfMonth(year, 6, 3, Calendar.SUNDAY);
            muQinJieDay = GetDayOfWeekOfMonth(year, 5, 2, Calendar.SUNDAY);
            ganEnJieDay = GetDayOfWeekOfMonth(year, 11, 4, Calendar.THURSDAY);
        }

        // 是否有第13个月, y 是否是最后一个月
        public boolean IsLastLunarMonth(Yue y)
        {
            // indexOf uses equals, which the shown classes do not override, so only the very
            // object held in this list matches. A Yue taken from another Year gives false.
            int yIndex = this.yue.indexOf(y);
            return yIndex >= 0 && yIndex == this.yue.size() - 1;
        }

        // 会到下一年 正月初一
        public Yue GetLunarMonth(Date date)
        {
            // Returns the last month whose start is on or before the date, stopping at the first
            // month that starts after it. A date before the first start still gets the first
            // month, and a date past the last start gets the last month.
            Yue yy = this.yue.get(0);
            for (int i = 0; i < this.yue.size(); i++)
            {
                Yue tmpYue = this.yue.get(i);
                int dd = tmpYue.compare(date);
                if (dd < 0)
                {
                    return yy;
                }

                yy = tmpYue;
            }

            return yy;
        }

        // 获取日期所在节气的序号
        public int GetJieQiIndex(Date date)
        {
            // Same walk as GetLunarMonth but over the terms: it returns the index of the last term
            // on or before the date, and 0 for a date before every term.
            int jieQiIndex = 0;
            for (int i = 0; i < this.jieQi.size(); i++)
            {
                JieQi jq = this.jieQi.get(i);
                int dd = jq.compare(date);
                if (dd < 0)
                {
                    return jieQiIndex;
                }

                jieQiIndex = i;
            }

            return jieQiIndex;
        }

        // 月序号 从0开始
        public JieQi IsJieQiDay(int YueIndex, Date date)
        {
            // Each month owns two terms, list indexes 2n and 2n+1, so a YueIndex of 2 checks items
            // 4 and 5. YueIndex must stay within 0 to 11 for the 24-entry list.
            JieQi n1 = this.jieQi.get(YueIndex*2);
            int dd = n1.compare(date);
            if (dd == 0)
            {
                return n1;
            }

            n1 = this.jieQi.get(YueIndex*2 + 1);
            dd = n1.compare(date);
            if (dd == 0)
            {
                return n1;
            }

            return null;
        }

        /**
         * Works like JieQi.getDayBefore, but picks the term by its list index.
         */
        public int GetDayBeforeJieQi(int jieQiIndex, Date date)
        {
            DayIndex dd = this.jieQi.get(jieQiIndex);
            Date d1 = DayIndex.GetDate(dd.year, dd.month, dd.day);
            return (int)Math.round((d1.getTime() - date.getTime()) / (24 * 3600 * 1000.0));
        }

        public int GetDayAfterJieQi(int jieQiIndex, Date date)
        {
            DayIndex dd = this.jieQi.get(jieQiIndex);
            Date d1 = DayIndex.GetDate(dd.year, dd.month, dd.day);
            return (int)Math.round((date.getTime() - d1.getTime()) / (24 * 3600 * 1000.0));
        }

        // 获取指定天的下一个节气
        public JieQi GetNextJieQi(Date date)
        {

            // Starts as the first term, so a date on or after the last term wraps around to it.
            JieQi jieQi = this.jieQi.get(0);
            // Scans backward and, at the first term on or before the date, returns the term after
            // that one. A date on term 5's own day therefore gives term 6, and a date before all
            // terms ends with the first term.
            for (int i = this.jieQi.size()-1; i >= 0; i--)
            {
                JieQi jq = this.jieQi.get(i);
                int dd = jq.compare(date);
                if (dd >= 0)
                {
                    return jieQi;
                }
                jieQi = jq;
            }

            return jieQi;
        }

        public DayIndex GetSanFu(Date date)
        {
            // Every boundary below is local midnight, while the date keeps its time of day. 9 * 24
            // * 3600 * 1000 is 777,600,000, which still fits an int.
            long dd = date.getTime();

            long d1 = DayIndex.GetDate(this.chu_fu.year, this.chu_fu.month, this.chu_fu.day).getTime();
            long d3 = DayIndex.GetDate(this.mo_fu.year, this.mo_fu.month, this.mo_fu.day).getTime();
            // 末伏之后 9天
            if(dd > (d3 + 9 * 24 * 3600 * 1000))
            {
                return null;
            }

            if(dd < d1)
            {
                return null;
            }

            // d3 is reused for the start of 中伏. A date before it gets 初伏, a date from the start of
            // 末伏 on gets 末伏, and anything between gets 中伏.
            d3 = DayIndex.GetDate(this.zhong_fu.year, this.zhong_fu.month, this.zhong_fu.day).getTime();
            if(dd < d3)
            {
                return this.chu_fu;
            }

            d1 = DayIndex.GetDate(this.mo_fu.year, this.mo_fu.month, this.mo_fu.day).getTime();
            if(dd >= d1)
            {
                return this.mo_fu;
            }

            return this.zhong_fu;
        }

        /**
         * Reads the source data for year - 1 and year + 1 as well. This year must supply source
         * terms 4 to 23, and next year must supply its first month and terms 0 to 3.
         */
        public static Year CreateYear(int year)
        {
            SolarTermYear.Year year1 = SolarTermYear.GetYear(year - 1);
            SolarTermYear.Year year2 = SolarTermYear.GetYear(year);
            SolarTermYear.Year year3 = SolarTermYear.GetYear(year + 1);


            // Both tests below treat this text only as a string prefix that is checked against the
            // year's digits.
            String s1 = year2.yue[0].data;
            String s2 = year3.yue[0].data;

            ArrayList<Yue> yue = new ArrayList<>();
            // When this year's first listed month starts inside the year, the month in force on 1
            // January is last year's final entry, so it is put first. Trailing slots may be null.
            if(s1.startsWith(String.valueOf(year)))
            {
                int last = year1.yue.length - 1;
                while (year1.yue[last] == null) last--;
                SolarTermYear.Year.Yue s3 = year1.yue[last];
                yue.add(new Yue(s3.name, s3.data));
            }
            for (SolarTermYear.Year.Yue s3 : year2.yue)
            {
                if(s3 == null)
                {
                    break;
                }
                yue.add(new Yue(s3.name, s3.data));
            }
            // Next year's first month is appended only when its start text does not begin with
            // this year's number.
            if(!s2.startsWith(String.valueOf(year)))
            {
                SolarTermYear.Year.Yue s3 = year3.yue[0];
                yue.add(new Yue(s3.name, s3.data));
            }

            // Index 1 of this year's source months, not index 0, is taken as 大年初一.
            SolarTermYear.Year.Yue s4 = year2.yue[1];
            DayIndex lunarNewYear = new DayIndex("大年初一", s4.data);

            // Source indexes 4 to 23 of this year become list items 0 to 19, and next year's 0 to
            // 3 become items 20 to 23. The list therefore always holds 24 terms, and item k is
            // this year's source index k + 4 while k is below 20.
            ArrayList<JieQi> jieQi = new ArrayList<>();
            // 大年 24个节气

            for(int i = 4; i < 24; ++i)
            {
                SolarTermYear.Year.JieQi s5 = year2.jq[i];
                jieQi.add(new JieQi(s5.name, s5.data));
            }

            for (int i = 0; i < 4; i++)
            {
                SolarTermYear.Year.JieQi s5 = year3.jq[i];
                jieQi.add(new JieQi(s5.name, s5.data));
            }
            // The same source index 4 that opens the term list also marks the start of the ganzhi
            // year.
            SolarTermYear.Year.JieQi s5 = year2.jq[4];
            DayIndex ganZhiNewYear = new DayIndex("立春建寅", s5.data);

            return new Year(year, yue, lunarNewYear, jieQi, ganZhiNewYear);
        }
    }

    /**
     * Filled on first request. Each year is built once, and the same Year object is returned on
     * every later call.
     */
    public static HashMap<Integer, Year> years = new HashMap<>();
    public static Year GetYear(int year)
    {
        if(!years.containsKey(year))
        {
            years.put(year, Year.CreateYear(year));
        }
        return years.get(year);
    }
    /**
     * Reverses the pairing used in IsJieQiDay: a term index of 4 or 5 gives month 2.
     */
    public static int GetGanZhiYue(int YueIndex)
    {
        return YueIndex / 2;
    }
}
