package com.util;

import com.telmeren.util.O;

import java.util.HashMap;

import solar_term.DayInfo;

public class JieJiaRiUtil {
	// 神诞, keyed by lunar month and day as DayInfo spells them, e.g. 二月十九.
	private static final HashMap<String, String> shenDan = new HashMap<String, String>();
	static {
		shenDan.put("正月初一", "弥勒佛圣诞");
		shenDan.put("正月初二", "车公诞");
		shenDan.put("正月初九", "玉皇大帝圣诞");
		shenDan.put("正月十五", "天官大帝圣诞");
		shenDan.put("二月初二", "土地公圣诞");
		shenDan.put("二月十五", "太上老君圣诞");
		shenDan.put("二月十九", "观音菩萨圣诞");
		shenDan.put("三月初三", "真武大帝圣诞");
		shenDan.put("三月廿三", "天后圣诞");
		shenDan.put("四月初四", "文殊菩萨圣诞");
		shenDan.put("四月初八", "释迦牟尼佛圣诞");
		shenDan.put("四月十四", "吕祖圣诞");
		shenDan.put("五月十三", "关圣帝君圣诞");
		shenDan.put("六月十九", "观音菩萨成道");
		shenDan.put("七月十五", "地官大帝圣诞");
		shenDan.put("七月三十", "地藏王菩萨圣诞");
		shenDan.put("八月十五", "太阴星君圣诞");
		shenDan.put("八月廿二", "燃灯佛圣诞");
		shenDan.put("八月廿三", "黄大仙圣诞");
		shenDan.put("九月初九", "斗姆元君圣诞");
		shenDan.put("九月十九", "观音菩萨出家");
		shenDan.put("九月三十", "药师佛圣诞");
		shenDan.put("十月十五", "水官大帝圣诞");
		shenDan.put("冬月十七", "阿弥陀佛圣诞");
		shenDan.put("腊月初八", "释迦牟尼佛成道");
		shenDan.put("腊月廿三", "灶君上天");
	}

	/**
	 * The day's festival (DayInfo.TipSpecial) and, on a day in the holiday table, the holiday's name
	 * (left out when the festival already names it) with 休 or 班. "" when there is neither.
	 */
	public static String getJieJiaRi(DayInfo dayInfo) {
		String jieRi = DayInfo.TipSpecial(dayInfo).trim();
		String jiaRi = dayInfo.jiejiari_name;
		if (O.iE(jiaRi))
			return jieRi;
		// Type 2 is a working day moved for the holiday, as in CalendarCard's 休/班 badges.
		String xiuBan = dayInfo.jiejiari_type == 2 ? "班" : "休";
		if (jieRi.contains(jiaRi))
			return jieRi + " " + xiuBan;
		return (jieRi + " " + jiaRi + " " + xiuBan).trim();
	}

	/**
	 * "" when no deity's day falls on this lunar date (leap months have none).
	 */
	public static String getShenDan(DayInfo dayInfo) {
		String key = dayInfo.lunar_yue_index_str + "月" + dayInfo.lunar_day_index_str;
		return shenDan.containsKey(key) ? shenDan.get(key) : "";
	}
}
