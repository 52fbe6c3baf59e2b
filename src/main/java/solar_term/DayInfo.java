/*
 * Builds, for one calendar date, a record holding its Gregorian date, lunar month and day,
 * solar-term position, ganzhi year, month and day, weekday, holiday type and festival labels.
 * FindDayInfo and GetDayInfo memoize instances in the static days map, creating each through
 * GetDate and the constructor. The constructor loads YearMapper.Year objects for the year of the
 * following day and the years on either side of it. It picks which of them owns the lunar year and
 * which owns the ganzhi year by testing the date against their new-year boundaries, then derives
 * indices and strings in a fixed order. Its last steps pass the partly built object to CheckIsRed,
 * CheckSpecialYiJi and CheckPic, so those checks may only read fields assigned before them.
 */
package solar_term;

import com.enums.JieJiaRi;
import com.telmeren.util.L;
import com.telmeren.util.O;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * One day's solar, lunar, solar-term and ganzhi data. It is built once per date, cached in days,
 * and read through its final fields.
 */
public class DayInfo
{
	/**
	 * Added to the count of local days since the epoch before GanZhi.ToGanZhiIndex turns that
	 * count into the day's ganzhi index.
	 */
	public final static int DayCompletion_1990 = 385577;
	/**
	 * Cache filled by FindDayInfo and keyed on the string it builds; the code here only adds
	 * entries and never removes them.
	 */
	public static HashMap<String, DayInfo> days = new HashMap<String, DayInfo>();
	/**
	 * Shared by GetDate, which feeds it unpadded text such as "2024-3-5".
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * CheckSpecialYiJi flags the day before any of these four terms.
	 */
	public final static String[] May_SiJue = new String[] { "立春", "立夏", "立秋", "立冬" };
	/**
	 * CheckSpecialYiJi flags the day before any of these four terms.
	 */
	public final static String[] May_SiLi = new String[] { "春分", "夏至", "秋分", "冬至" };

	/**
	 * Units digits for lunar day names, indexed by lunar_dayOfYue % 10; it has no ninth entry, so
	 * the constructor handles days 9, 19 and 29 separately.
	 */
	public final static String[] LunarDayStr =
		{ "一", "二", "三", "四", "五", "六", "七", "八", "九" };
	/**
	 * Tens prefixes, indexed by lunar_dayOfYue / 10; for example a lunar_dayOfYue of 14 gives "十"
	 * + "五".
	 */
	public final static String[] LunarDayStr2 = { "初", "十", "廿", "卅" };

	/**
	 * The 24 term names in order, starting from 立春.
	 */
	public static final String[] jqB =
		{
			"立春",
			"雨水",
			"惊蛰",
			"春分",
			"清明",
			"谷雨",
			"立夏",
			"小满",
			"芒种",
			"夏至",
			"小暑",
			"大暑",
			"立秋",
			"处暑",
			"白露",
			"秋分",
			"寒露",
			"霜降",
			"立冬",
			"小雪",
			"大雪",
			"冬至",
			"小寒",
			"大寒" };

	public final Date date;
	public final int solar_year;
	public final int solar_month;
	public final int solar_day;

	public final int lunar_year;
	public final YearMapper.Yue lunar_yue;

	/**
	 * Set in the constructor from the Year that owns the lunar year, and read by TipSpecial for
	 * the two 小年 dates.
	 */
	public boolean isLastLunarMonth;
	/**
	 * True when the next day is a lunar new year's day, which makes this day the eve.
	 */
	public boolean isChuXi;

	public final String lunar_yue_str;
	public final String lunar_yue_index_str;
	/**
	 * Zero-based lunar day: 0 is the first day of the month, shown as the month name in
	 * day_lunar_str.
	 */
	public final int lunar_dayOfYue;

	public final int ganzhi_year;
	/**
	 * Position within the ganzhi year's jieQi list of the latest term reached by this date; 23 is
	 * the last entry, so the next term is taken from the following Year.
	 */
	public final int jq_index;
	public final YearMapper.JieQi last_jieQi;
	public final int ganzhi_yue;
	public final YearMapper.JieQi day_jieQi;
	public final YearMapper.JieQi next_jieQi;
	public final String is_jieQi;
	/**
	 * Days left until next_jieQi; every festival check treats 1 as the day before that term.
	 */
	public final int day_next_jieQi;
	public final String name_next_jieQi;
	public final YearMapper.DayIndex fu;
	public final int ganzhi_year_index;
	public final int ganzhi_month_index;
	public final int ganzhi_day_index;
	public final int day_of_week;
	public final String week_desc;
	/**
	 * Tens digit of solar_day, so day 25 gives 2.
	 */
	public final int tens;
	/**
	 * Units digit of solar_day, so day 25 gives 5.
	 */
	public final int singles;
	public final int lunar_year_animal_index;
	public final String lunar_year_animal;
	public final String lunar_day_index_str;
	public final String day_lunar_str;
	public final String ganzhi_year_desc;
	public final String ganzhi_month_desc;
	public final String ganzhi_day_desc;
	public final int year_gan_index;
	public final int year_zhi_index;
	public final int month_gan_index;
	public final int month_zhi_index;
	public final int day_gan_index;
	public final int day_zhi_index;
	public final int jiejiari_type;
	public final String jiejiari_name;
	public final int jiu_xing;
	public String star;
	public boolean isRed;
	public String special_yi_ji;
	public String need_pic;

	/**
	 * The parsed Date sits at midnight. On a ParseException the Calendar fallback keeps the
	 * current time of day, because Calendar.getInstance starts from now and only the year, month
	 * and day are overwritten.
	 */
	public static Date GetDate(int thisYear, int thisMonth, int thisDay)
	{
		try
		{
			return sdf.parse(thisYear + "-" + thisMonth + "-" + thisDay);
		} catch(ParseException e)
		{
			e.printStackTrace();
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, thisYear);
			calendar.set(Calendar.MONTH, thisMonth - 1);
			calendar.set(Calendar.DAY_OF_MONTH, thisDay);
			return calendar.getTime();
		}
	}

	/**
	 * Months and days below 10 are stored as value + 48, which keeps keys distinct. For example,
	 * 2024-3-5 gives "2024-51-53" (49 to 57), while 10 and above stay as is. Repeat calls for the
	 * same date return the same cached instance.
	 */
	public static DayInfo FindDayInfo(int thisYear, int thisMonth, int thisDay)
	{
		String key = thisYear + "-" + (thisMonth < 10 ? (thisMonth + 48) : thisMonth) + "-"
			+ (thisDay < 10 ? (thisDay + 48) : thisDay);
		if(!days.containsKey(key))
		{
			Date date = GetDate(thisYear, thisMonth, thisDay);
			DayInfo dayInfo = new DayInfo(date);
			days.put(key, dayInfo);
		}
		return days.get(key);
	}

	/**
	 * Calendar.MONTH is zero-based, hence the +1 before the cache lookup.
	 */
	public static DayInfo GetDayInfo(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return FindDayInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Each matching rule adds one line to the text. An absolute difference of 6 between two branch
	 * indices in the range 0 to 11 marks them as opposite in the twelve-cycle. The third rule
	 * compares the day with a value taken from the year's stem: stem 0 gives (0 * 6 + 59) % 60 =
	 * 59, and stem 1 gives 65 % 60 = 5. The result then passes through O.iNE to choose between
	 * null and the collected lines.
	 */
	public static String CheckSpecialYiJi(DayInfo dayInfo)
	{
		StringBuilder sb = new StringBuilder();
		if(Math.abs(dayInfo.year_zhi_index - dayInfo.day_zhi_index) == 6)
			sb.append("日值岁破\n");
		if(Math.abs(dayInfo.month_zhi_index - dayInfo.day_zhi_index) == 6)
			sb.append("日值月破\n");
		if((dayInfo.year_gan_index * 6 + 59) % 60 == dayInfo.ganzhi_day_index)
			sb.append("日值上朔\n");
		if(dayInfo.day_next_jieQi == 1 && Arrays.asList(May_SiJue).contains(dayInfo.name_next_jieQi))
			sb.append("日值四绝\n");
		if(dayInfo.day_next_jieQi == 1 && Arrays.asList(May_SiLi).contains(dayInfo.name_next_jieQi))
			sb.append("日值四离\n");
		String spec_str = sb.toString();
		return !O.iNE(spec_str) ? null : spec_str;
	}

	/**
	 * Fixed Gregorian holidays come first, then lunar ones. A leap month's index string starts
	 * with "闰", so "闰五" never matches "五". DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so
	 * subtracting one makes weekends 0 and 6. The boxed result is unboxed into isRed.
	 */
	public static Boolean CheckIsRed(DayInfo dayInfo)
	{
		if(dayInfo.solar_month == 1 && dayInfo.solar_day == 1)
			return true;//元旦
		if(dayInfo.solar_month == 5 && dayInfo.solar_day == 1)
			return true;//劳动节
		if(dayInfo.solar_month == 10 && dayInfo.solar_day == 1)
			return true;//国庆

		if(dayInfo.isChuXi)
			return true;//除夕
		if(dayInfo.lunar_yue_index_str.equals("正") && dayInfo.lunar_dayOfYue == 0)
			return true;//春节初一
		if(dayInfo.lunar_yue_index_str.equals("正") && dayInfo.lunar_dayOfYue == 1)
			return true;//春节初二
		if(dayInfo.lunar_yue_index_str.equals("正") && dayInfo.lunar_dayOfYue == 2)
			return true;//春节初三
		if(dayInfo.lunar_yue_index_str.equals("五") && dayInfo.lunar_dayOfYue == 4)
			return true;//端午
		if(dayInfo.lunar_yue_index_str.equals("八") && dayInfo.lunar_dayOfYue == 14)
			return true;//中秋十五
		if("清明".equals(dayInfo.is_jieQi))
			return true;
		int weekday = dayInfo.day_of_week - 1;
		if(weekday == 0)
			return true;//星期日
		if(weekday == 6)
			return true;//星期六
		return false;
	}

    /**
     * Every matching check overwrites festival, so the last match wins. For example, a term day
     * that is also the seventh day of the seventh lunar month returns "七夕节", because that check
     * runs after the is_jieQi one. The method returns null when no rule matches.
     */
    public static String CheckPic(DayInfo dayInfo)
    {
        String festival = null;
        //国历
        if (dayInfo.solar_month == 3 && dayInfo.solar_day == 8)
            festival = "妇女节";

        if (dayInfo.solar_month == 3 && dayInfo.solar_day == 12)
            festival = "植树节";

        if (dayInfo.solar_month == 12 && dayInfo.solar_day == 24)
            festival = "平安夜";

        if (dayInfo.solar_month == 12 && dayInfo.solar_day == 25)
            festival = "圣诞节";

        // Mother's and Father's Day dates come precomputed from the Year, so they shift with each
        // solar year.
        YearMapper.Year thisYear =YearMapper.GetYear(dayInfo.solar_year);
        //母亲节为每年五月的第二个星期日
        if (dayInfo.solar_month == 5 && dayInfo.solar_day ==thisYear.muQinJieDay)
            festival = "母亲节";

        //父亲节为每年六月的第三个星期日
        if (dayInfo.solar_month == 6 && dayInfo.solar_day == thisYear.fuQinJieDay)
            festival = "父亲节";

        if (dayInfo.solar_month == 8 && dayInfo.solar_day == 1)
            festival = "建军节";

        if (dayInfo.solar_month == 9 && dayInfo.solar_day == 10)
            festival = "教师节";

        // 清明前一天为寒食节
        if (dayInfo.day_next_jieQi == 1 && "清明".equals(dayInfo.name_next_jieQi))
            festival = "寒食节";

        //农历
        if (dayInfo.lunar_yue_index_str.equals("三") && dayInfo.lunar_dayOfYue == 2)
            festival = "上巳节";

        if (dayInfo.lunar_yue_index_str.equals("十") && dayInfo.lunar_dayOfYue == 0)
            festival = "寒衣节";

        if (dayInfo.lunar_yue_index_str.equals("腊") && dayInfo.lunar_dayOfYue == 7)
            festival = "腊八节";

        // A term day uses the term's own name, overriding every label assigned above.
        if (O.iNE(dayInfo.is_jieQi))
            festival = dayInfo.is_jieQi;

        if (dayInfo.lunar_yue_index_str.equals("七") && dayInfo.lunar_dayOfYue == 6)
            festival = "七夕节";

        if (dayInfo.solar_month == 1 && dayInfo.solar_day == 1)
            festival = "元旦";

        if (dayInfo.solar_month == 5 && dayInfo.solar_day == 1)
            festival = "劳动节";

        if (dayInfo.isChuXi)
            festival = "除夕";

        if (dayInfo.lunar_yue_index_str.equals("正") && dayInfo.lunar_dayOfYue == 0)
            festival = "正月初一";

        if (dayInfo.lunar_yue_index_str.equals("正") && dayInfo.lunar_dayOfYue == 1)
            festival = "正月初二";

        if (dayInfo.lunar_yue_index_str.equals("正") && dayInfo.lunar_dayOfYue == 2)
            festival = "正月初三";

        if (dayInfo.lunar_yue_index_str.equals("正") && dayInfo.lunar_dayOfYue == 14)
            festival = "元宵节";

        if (dayInfo.lunar_yue_index_str.equals("五") && dayInfo.lunar_dayOfYue == 4)
            festival = "端午节";

        if (dayInfo.lunar_yue_index_str.equals("七") && dayInfo.lunar_dayOfYue == 14)
            festival = "中元节";

        if (dayInfo.lunar_yue_index_str.equals("八") && dayInfo.lunar_dayOfYue == 14)
            festival = "中秋节";

        if (dayInfo.lunar_yue_index_str.equals("九") && dayInfo.lunar_dayOfYue == 8)
            festival = "重阳节";

        if (dayInfo.solar_month == 10 && dayInfo.solar_day == 1)
            festival = "国庆节";
        return festival;
    }
    /**
     * Starts from an empty string rather than null, and the last match wins, as in CheckPic. The
     * lunar-eve labels carry a trailing space, and the fixed Gregorian dates at the end override
     * everything before them.
     */
    public static String TipSpecial(DayInfo dayInfo)
    {
        String festival = "";

        YearMapper.Year thisYear =YearMapper.GetYear(dayInfo.solar_year);
        //母亲节为每年五月的第二个星期日
        if (dayInfo.solar_month == 5 && dayInfo.solar_day ==thisYear.muQinJieDay)
            festival = "母亲节";

        //父亲节为每年六月的第三个星期日
        if (dayInfo.solar_month == 6 && dayInfo.solar_day == thisYear.fuQinJieDay)
            festival = "父亲节";
        // The Thanksgiving day number also comes from the Year record.
        if (dayInfo.solar_month == 11 && dayInfo.solar_day == thisYear.ganEnJieDay)
            festival = "感恩节";
        if (dayInfo.solar_month == 2 && dayInfo.solar_day == 2)
            festival = "湿地日";
        if (dayInfo.solar_month == 2 && dayInfo.solar_day == 14)
            festival = "情人节";
        if (dayInfo.solar_month == 3 && dayInfo.solar_day == 8)
            festival = "妇女节";
        if (dayInfo.solar_month == 3 && dayInfo.solar_day == 12)
            festival = "植树节";
        if (dayInfo.solar_month == 3 && dayInfo.solar_day == 15)
            festival = "消费者";
        if (dayInfo.solar_month == 4 && dayInfo.solar_day == 1)
            festival = "愚人节";
        if (dayInfo.solar_month == 4 && dayInfo.solar_day == 22)
            festival = "地球日";
        if (dayInfo.solar_month == 5 && dayInfo.solar_day == 1)
            festival = "劳动节";
        if (dayInfo.solar_month == 5 && dayInfo.solar_day == 4)
            festival = "青年节";
        if (dayInfo.solar_month == 5 && dayInfo.solar_day == 12)
            festival = "护士节";
        if (dayInfo.solar_month == 6 && dayInfo.solar_day == 1)
            festival = "儿童节";
        if (dayInfo.solar_month == 6 && dayInfo.solar_day == 5)
            festival = "环境节";
        if (dayInfo.solar_month == 9 && dayInfo.solar_day == 10)
            festival = "教师节";
        if (dayInfo.solar_month == 10 && dayInfo.solar_day == 31)
            festival = "万圣夜";
        if (dayInfo.solar_month == 11 && dayInfo.solar_day == 1)
            festival = "万圣节";
        if (dayInfo.solar_month == 11 && dayInfo.solar_day == 8)
            festival = "记者节";
        if (dayInfo.solar_month == 11 && dayInfo.solar_day == 17)
            festival = "学生日";
        if (dayInfo.solar_month == 12 && dayInfo.solar_day == 4)
            festival = "宪法日";
        if (dayInfo.solar_month == 12 && dayInfo.solar_day == 11)
            festival = "山岳日";
        if (dayInfo.solar_month == 12 && dayInfo.solar_day == 13)
            festival = "公祭日";
        if (dayInfo.solar_month == 12 && dayInfo.solar_day == 24)
            festival = "平安夜";
        if (dayInfo.solar_month == 12 && dayInfo.solar_day == 25)
            festival = "圣诞节";

        if (dayInfo.lunar_yue_index_str.equals("腊") && dayInfo.lunar_dayOfYue == 7)
            festival = "腊八节";
        if (dayInfo.lunar_yue_index_str.equals("正") && dayInfo.lunar_dayOfYue == 0)
            festival = "春节";
        if (dayInfo.lunar_yue_index_str.equals("正") && dayInfo.lunar_dayOfYue == 14)
            festival = "元宵节";
        if (dayInfo.lunar_yue_index_str.equals("二") && dayInfo.lunar_dayOfYue == 1)
            festival = "龙抬头";
        if (dayInfo.lunar_yue_index_str.equals("三") && dayInfo.lunar_dayOfYue == 2)
            festival = "上巳节";
        if (dayInfo.lunar_yue_index_str.equals("五") && dayInfo.lunar_dayOfYue == 4)
            festival = "端午节";
        if (dayInfo.lunar_yue_index_str.equals("七") && dayInfo.lunar_dayOfYue == 6)
            festival = "七夕节";
        if (dayInfo.lunar_yue_index_str.equals("七") && dayInfo.lunar_dayOfYue == 14)
            festival = "中元节";
        if (dayInfo.lunar_yue_index_str.equals("八") && dayInfo.lunar_dayOfYue == 14)
            festival = "中秋节";
        if (dayInfo.lunar_yue_index_str.equals("九") && dayInfo.lunar_dayOfYue == 8)
            festival = "重阳节";
        if (dayInfo.lunar_yue_index_str.equals("十") && dayInfo.lunar_dayOfYue == 0)
            festival = "寒衣节";
        if (dayInfo.lunar_yue_index_str.equals("十") && dayInfo.lunar_dayOfYue == 14)
            festival = "下元节";

        // 清明前一天为寒食节
        if (dayInfo.day_next_jieQi == 1 && "清明".equals(dayInfo.name_next_jieQi))
            festival = "寒食节";

        // lunar_dayOfYue 22 and 23 are the 23rd and 24th days of the last lunar month.
        if (dayInfo.isLastLunarMonth && dayInfo.lunar_dayOfYue == 22)
            festival = "北小年 ";
        if (dayInfo.isLastLunarMonth && dayInfo.lunar_dayOfYue == 23)
            festival = "南小年 ";
        // 如果是除夕
        if (dayInfo.isChuXi)
            festival = "除夕 ";

        // 国历节日
        if (dayInfo.solar_month == 1 && dayInfo.solar_day == 1)
            festival = "元旦";
        if (dayInfo.solar_month == 7 && dayInfo.solar_day == 1)
            festival = "建党节";
        if (dayInfo.solar_month == 8 && dayInfo.solar_day == 1)
            festival = "建军节";
        if (dayInfo.solar_month == 10 && dayInfo.solar_day == 1)
            festival = "国庆节";

        return festival;
    }

	/**
	 * The steps must run in this order. The lunar and ganzhi sections fill the indices that later
	 * arithmetic, strings and the three Check calls read, and calendar is reused after being moved
	 * forward one day.
	 */
	public DayInfo(Date _date)
	{
		date = _date;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(_date);
		solar_year = calendar.get(Calendar.YEAR);
		solar_month = calendar.get(Calendar.MONTH) + 1;
		solar_day = calendar.get(Calendar.DAY_OF_MONTH);
		// The following day serves two purposes: date2 detects the new-year eve, and its year
		// picks the middle Year, so 31 December already loads the next year as thisYear.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Date date2 = calendar.getTime();
		int thisYear,prevYear,nextYear;
		thisYear = calendar.get(Calendar.YEAR);
		prevYear = thisYear - 1;
		nextYear = thisYear + 1;
		YearMapper.Year sprevYear = YearMapper.GetYear(prevYear);
		YearMapper.Year sthisYear = YearMapper.GetYear(thisYear);
		YearMapper.Year snextYear = YearMapper.GetYear(nextYear);

		// The first branch picks the previous year's data when compare against this year's lunar
		// new year is negative. The second picks this year when compare against next year's new
		// year is negative. Otherwise the next year's data is used.
		if(sthisYear.lunarNewYear.compare(_date) < 0)
		{
			lunar_year = prevYear;
			lunar_yue = sprevYear.GetLunarMonth(_date);
			isLastLunarMonth = sprevYear.IsLastLunarMonth(lunar_yue);
			isChuXi = sthisYear.lunarNewYear.compare(date2) == 0;
			L.w("判断农历是否属于上一年 lunar_yue=", lunar_yue.year);
		}
		else if(snextYear.lunarNewYear.compare(_date) < 0)
		{
			lunar_year = thisYear;
			lunar_yue = sthisYear.GetLunarMonth(_date);
			isLastLunarMonth = sthisYear.IsLastLunarMonth(lunar_yue);
			isChuXi = snextYear.lunarNewYear.compare(date2) == 0;
		}
		else
		{
			lunar_year = nextYear;
			lunar_yue = snextYear.GetLunarMonth(_date);
			isLastLunarMonth = snextYear.IsLastLunarMonth(lunar_yue);
			isChuXi = snextYear.lunarNewYear.compare(date2) == 0;
			L.w("万一出现农历超前（基本不可能的情况) lunar_yue=", lunar_yue.year);
		}
		lunar_yue_str = lunar_yue.name;
		// Strips the trailing "月" and keeps a leap marker, so "闰四月" becomes "闰四" and "正月" becomes
		// "正"; the festival checks compare against these short forms.
		if(lunar_yue_str.contains("闰"))
			lunar_yue_index_str = "闰" + lunar_yue_str.split("闰")[1].split("月")[0];
		else
			lunar_yue_index_str = lunar_yue_str.split("月")[0];
		lunar_dayOfYue = lunar_yue.getDayOfYue(_date);

		int afterJQ2;
		// The ganzhi year follows ganZhiNewYear, not the lunar new year, so it is chosen
		// separately with the same three-way test.
		if(sthisYear.ganZhiNewYear.compare(_date) < 0)
		{
			ganzhi_year = prevYear;
			jq_index = sprevYear.GetJieQiIndex(_date);
			last_jieQi = sprevYear.jieQi.get(jq_index);
			ganzhi_yue = YearMapper.GetGanZhiYue(jq_index);
			day_jieQi = sprevYear.IsJieQiDay(ganzhi_yue, _date);
			if (jq_index == 23)
				next_jieQi = sthisYear.GetNextJieQi(_date);
			else
				next_jieQi = sprevYear.GetNextJieQi(_date);
			// Inside the previous ganzhi year, afterJQ2 always counts from that year's term 21.
			afterJQ2 = sprevYear.GetDayAfterJieQi(21,_date);
		}
		else if(snextYear.ganZhiNewYear.compare(_date) < 0)
		{
			ganzhi_year = thisYear;
			jq_index = sthisYear.GetJieQiIndex(_date);
			last_jieQi = sthisYear.jieQi.get(jq_index);
			ganzhi_yue = YearMapper.GetGanZhiYue(jq_index);
			day_jieQi = sthisYear.IsJieQiDay(ganzhi_yue, _date);
			if (jq_index == 23)
				next_jieQi = snextYear.GetNextJieQi(_date);
			else
				next_jieQi = sthisYear.GetNextJieQi(_date);
			// For other positions, (jq_index - 1) / 4 * 4 + 1 picks the first index of each group
			// of four: 1 to 4 give 1, 5 to 8 give 5, and 21 to 23 give 21. Index 0 would also give
			// 1 through integer truncation, so it is sent to the previous year's term 21 instead.
			if (jq_index == 0)
				afterJQ2 = sprevYear.GetDayAfterJieQi(21, _date);
			else
				afterJQ2 = sthisYear.GetDayAfterJieQi((jq_index - 1) / 4 * 4 + 1, _date);
		}
		else
		{
			ganzhi_year = nextYear;
			jq_index = snextYear.GetJieQiIndex(_date);
			last_jieQi = snextYear.jieQi.get(jq_index);
			ganzhi_yue = YearMapper.GetGanZhiYue(jq_index);
			day_jieQi = snextYear.IsJieQiDay(ganzhi_yue, _date);
			next_jieQi = snextYear.GetNextJieQi(_date);
			if (jq_index == 0)
				afterJQ2 = sthisYear.GetDayAfterJieQi(21, _date);
			else
				afterJQ2 = snextYear.GetDayAfterJieQi((jq_index - 1) / 4 * 4 + 1, _date);
		}
		if(day_jieQi != null)
			is_jieQi = day_jieQi.name.trim();
		else
			is_jieQi = null;
		// Measured from date, the day itself, not from date2.
		day_next_jieQi = next_jieQi.getDayBefore(date);
		name_next_jieQi = next_jieQi.name.trim();
		fu = sthisYear.GetSanFu(date);
		// A year of 2024 gives (2024 - 4) % 60 = 20 in the sixty-cycle.
		ganzhi_year_index = (ganzhi_year - 4) % 60;
		// The year index modulo 5 sets a starting offset of 12 per step. For year index 20, 20 % 5
		// = 0, so a ganzhi_yue of 0 gives (0 + 0 + 2) % 60 = 2.
		ganzhi_month_index = (ganzhi_year_index % 5 * 12 + ganzhi_yue + 2) % 60;

		// Resets the calendar moved forward at the start of the constructor, so the day count and
		// weekday belong to _date itself.
		calendar.setTime(_date);
		// Adding the zone's offset (8 hours in China, 9 on its summer-time days) before dividing by
		// 86400000 (one day) makes the day boundary fall at local midnight rather than at midnight UTC.
		ganzhi_day_index = GanZhi.ToGanZhiIndex((int)(Math.floorDiv(calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), 86400000L) + DayCompletion_1990));

		// Calendar weekdays run from Sunday = 1 to Saturday = 7; the switch maps 0 to 6 after
		// subtracting one, and the default applies only outside that range.
		day_of_week = calendar.get(Calendar.DAY_OF_WEEK);

		String week_prefix = "星期";
		switch(day_of_week - 1)
		{
			case 0:
				week_desc = week_prefix + "日";
				break;
			case 1:
				week_desc = week_prefix + "一";
				break;
			case 2:
				week_desc = week_prefix + "二";
				break;
			case 3:
				week_desc = week_prefix + "三";
				break;
			case 4:
				week_desc = week_prefix + "四";
				break;
			case 5:
				week_desc = week_prefix + "五";
				break;
			case 6:
				week_desc = week_prefix + "六";
				break;
			default:
				week_desc = week_prefix;
				break;
		}
		tens = solar_day / 10;
		singles = solar_day % 10;
		// Lunar year 2024 gives (2024 - 4) % 12 = 4.
		lunar_year_animal_index = (lunar_year - 4) % 12;
		lunar_year_animal = GanZhiAnimal.ToAnimal(lunar_year_animal_index);
		// These three days fall outside LunarDayStr, so they are spelled out directly; any other
		// value combines a prefix and a digit, such as 0 giving "初一".
		switch(lunar_dayOfYue)
		{
			case 9:
				lunar_day_index_str = "初十";
				break;
			case 19:
				lunar_day_index_str = "二十";
				break;
			case 29:
				lunar_day_index_str = "三十";
				break;
			default:
				lunar_day_index_str = LunarDayStr2[(int)Math.floor(lunar_dayOfYue / 10)]
					+ LunarDayStr[lunar_dayOfYue % 10];
				break;
		}
		// The first day of a month displays the month itself, for example "正月".
		if(lunar_dayOfYue == 0)
			day_lunar_str = lunar_yue_index_str + "月";
		else
			day_lunar_str = lunar_day_index_str;
		ganzhi_year_desc = GanZhi.ToGanZhi(ganzhi_year_index);
		ganzhi_month_desc = GanZhi.ToGanZhi(ganzhi_month_index);
		ganzhi_day_desc = GanZhi.ToGanZhi(ganzhi_day_index);
		// Stems repeat every 10 and branches every 12, so a ganzhi index of 20 gives stem 0 and
		// branch 8.
		year_gan_index = ganzhi_year_index % 10;
		year_zhi_index = ganzhi_year_index % 12;
		month_gan_index = ganzhi_month_index % 10;
		month_zhi_index = ganzhi_month_index % 12;
		day_gan_index = ganzhi_day_index % 10;
		day_zhi_index = ganzhi_day_index % 12;
		// The holiday lookups receive unpadded year, month and day strings.
		jiejiari_type = JieJiaRi.getDateType(String.valueOf(solar_year), String.valueOf(solar_month), String.valueOf(solar_day));
		jiejiari_name = JieJiaRi.getName(String.valueOf(solar_year), String.valueOf(solar_month), String.valueOf(solar_day));
		// Uses the day's term position, the ganzhi day, and afterJQ2 from the term branch above.
		jiu_xing = JiuXing.GetJiuXing(jq_index, ganzhi_day_index, afterJQ2);
		star = "巨蟹座";
		// Run last because each check reads fields of this nearly finished object.
		isRed = CheckIsRed(this);
        special_yi_ji = CheckSpecialYiJi(this);
        need_pic = CheckPic(this);
	}

	/**
	 * Uses the day index modulo 5 times 12 as the base of the hour cycle: a day index of 7 with an
	 * hour argument of 3 gives 2 * 12 + 3 = 27.
	 */
	public int get_ganzhi_hour_index(int hour)
	{
		return ganzhi_day_index % 5 * 12 + hour % 12;
	}

	public String get_ganzhi_hour_desc(int hour)
	{
		return GanZhi.ToGanZhi(get_ganzhi_hour_index(hour));
	}

	public Date getDate()
	{
		return date;
	}
	/**
	 * Reads the Gregorian parts again from date and builds tab-indented sections for the
	 * Gregorian, lunar and ganzhi dates; the term section appears only on term days.
	 */
	public String getWanNianLiDesc()
	{
		StringBuilder sb = new StringBuilder();

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		sb.append("公元:\n\t\t");
		sb.append(year);
		sb.append("年");
		sb.append(month);
		sb.append("月");
		sb.append(day);
		sb.append("日\t\t");
		sb.append(week_desc);
		sb.append("\n");
		if(is_jieQi != null)
		{
			sb.append("节气:\n\t\t");
			sb.append(is_jieQi);
			sb.append("\n");
		}
		sb.append("农历:\n\t\t");
		sb.append(lunar_year_animal);
		sb.append("年");
		sb.append(lunar_yue_index_str);
		sb.append("月");
		sb.append(lunar_day_index_str);
		sb.append("日\n");
		sb.append("干支历:\n\t\t");
		sb.append(ganzhi_year_desc);
		sb.append("年");
		sb.append(ganzhi_month_desc);
		sb.append("月");
		sb.append(ganzhi_day_desc);
		sb.append("日");
		return sb.toString();
	}

	public int getDayBeforeJieQi()
	{
		return day_next_jieQi;
	}

	/**
	 * Counts days since the latest term, mirroring getDayBeforeJieQi for the next one.
	 */
	public int getDayAfterJieQi(){
		return last_jieQi.getDayAfter(date);
	}

	/**
	 * Returns the term's hour and minute, each padded to two digits, on term days and null
	 * otherwise.
	 */
	public String getJieQiDetail()
	{
		if(day_jieQi != null)
			return String.format(Locale.CHINA, "%02d时%02d分", day_jieQi.hour, day_jieQi.minute);
		return null;
	}
}
