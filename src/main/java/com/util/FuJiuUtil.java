/*
 * Builds a day label for a DayInfo. When di.fu is set, it gives the fu name and a day number;
 * otherwise it counts nine-day periods from a reference date taken for the lunar year, or for the
 * previous year when the date comes earlier.
 */
package com.util;

import com.telmeren.util.O;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jieqi.SolarTerm;

import solar_term.DayInfo;
import solar_term.YearMapper;

public class FuJiuUtil {
	private static SimpleDateFormat  formatter= new SimpleDateFormat("yyyy-MM-dd");

	private static Date GetDongZhiDate(int y)
	{
		SolarTerm sc = new SolarTerm();
		Date d = sc.jq(y, 23);
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		return c.getTime();
	}


	
	public static String GetJiu(DayInfo di)
	{
		Date nd = di.date;
		Date dz = GetDongZhiDate(di.lunar_year);
		
		if (nd.getTime() < dz.getTime()) 
		{
			dz = GetDongZhiDate(di.lunar_year-1);
		}
		// These are whole days since the reference date. Day 17 gives j=1 and z=9, so the label
		// uses Counter[1] with 9, and day 81 or later yields empty text.
		int day = (int)( (nd.getTime() - dz.getTime())/(24*3600*1000));
		if (day >= 81) return "";
		int j=day/9;
		day++;
			int z=day%9;
			if(z==0) z=9;
			return Counter[j]+"九天("+z+")";
	}
	
	public static String GetFu(DayInfo di)
	{
		
		YearMapper.DayIndex fu = di.fu;
		Date date = di.date;
		if (fu!=null)
		{
			Date ft = YearMapper.DayIndex.GetDate(fu.year, fu.month, fu.day);
			// Adding 1 makes the fu start date itself count as day 1.
			int dd = (int) ((date.getTime() - ft.getTime()) / (24 * 3600 * 1000))+1;
			return fu.name + "天("+dd+")";
		}
		return "";
	}
	
	public static String GetFuJiu(DayInfo di) { 
		String s = GetFu(di); 
		if (!O.iNE(s)) {
			s = GetJiu(di); 
		} 
		return s; 
	}

	private static final String[] Counter = { "一", "二", "三", "四", "五", "六", "七", "八", "九" };

}
