/*
 * Builds, from the asset lhl_m.so, a table that maps each day pillar (rizhu) to twelve texts, one
 * per lunar month from 寅 to 丑, and answers lookups from it. init must run first: it parses 240
 * records in groups of four, merges each group into one Day and files it under that group's rizhu.
 * The int lookup reads the table directly. The String lookup first turns a branch character into
 * the 0 to 11 index. Both answer "--" when the day or the month is unknown.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

//吉凶神
public class JinXiang {
	/**
	 * Month indices start at 寅, so 寅 is 0 and 丑 is 11, matching the positions init fills from the
	 * keys "yin" through "chou".
	 */
	public static final int YIN = 0;
	public static final int MAO = 1;
	public static final int CHEN = 2;
	public static final int SI = 3;
	public static final int WU = 4;
	public static final int WEI = 5;
	public static final int SHEN = 6;
	public static final int YOU = 7;
	public static final int XU = 8;
	public static final int HAI = 9;
	public static final int ZI = 10;
	public static final int CHOU = 11;

	/**
	 * Filled only by init; until then every lookup finds no Day and returns "--".
	 */
	private static HashMap<String, Day> map = new HashMap<>();

	public static void init() {
		Map<String,String> jinxiangMap = GsonUtil.exchange(AppUtil.getStringFromAssets(Application.getInstance(), "lhl_m.so"));
		// Day i takes records i*4+1 through i*4+4; for example, day 0 reads keys "1" to "4" and
		// day 59 reads "237" to "240".
		for (int i = 0; i < 60; i++) {
			Day day = new Day();
			for (int j = 1; j <= 4; j++) {
				Map<String,String> dMap = GsonUtil.exchange(jinxiangMap.get(String.valueOf(i * 4 + j)));
				day.setDataByNongLiYue(0, dMap.get("yin"));
				day.setDataByNongLiYue(1, dMap.get("mao"));
				day.setDataByNongLiYue(2, dMap.get("chen"));
				day.setDataByNongLiYue(3, dMap.get("si"));
				day.setDataByNongLiYue(4, dMap.get("wu"));
				day.setDataByNongLiYue(5, dMap.get("wei"));
				day.setDataByNongLiYue(6, dMap.get("shen"));
				day.setDataByNongLiYue(7, dMap.get("you"));
				day.setDataByNongLiYue(8, dMap.get("xu"));
				day.setDataByNongLiYue(9, dMap.get("hai"));
				day.setDataByNongLiYue(10, dMap.get("zi"));
				day.setDataByNongLiYue(11, dMap.get("chou"));
				// Only the fourth record's rizhu keys the merged Day, and a repeated rizhu
				// replaces the earlier entry.
				if(j == 4) {
					map.put(dMap.get("rizhu"), day);
				}
			}
		}
	}

	public static String getDataByRiZhuAndYue(String riZhu,int nongLiYue) {
		Day day = map.get(riZhu);
		if(day == null) {
			return "--";
		}
		return day.getDataByYueIndex(nongLiYue);
	}

	public static String getDataByRiZhuAndYue(String riZhu,String nongLiYueStr) {
		int nongLiYueInt;
		if("寅".equals(nongLiYueStr)) {
			nongLiYueInt = YIN;
		}
		else if("卯".equals(nongLiYueStr)) {
			nongLiYueInt = MAO;
		}
		else if("辰".equals(nongLiYueStr)) {
			nongLiYueInt = CHEN;
		}
		else if("巳".equals(nongLiYueStr)) {
			nongLiYueInt = SI;
		}
		else if("午".equals(nongLiYueStr)) {
			nongLiYueInt = WU;
		}
		else if("未".equals(nongLiYueStr)) {
			nongLiYueInt = WEI;
		}
		else if("申".equals(nongLiYueStr)) {
			nongLiYueInt = SHEN;
		}
		else if("酉".equals(nongLiYueStr)) {
			nongLiYueInt = YOU;
		}
		else if("戌".equals(nongLiYueStr)) {
			nongLiYueInt = XU;
		}
		else if("亥".equals(nongLiYueStr)) {
			nongLiYueInt = HAI;
		}
		else if("子".equals(nongLiYueStr)) {
			nongLiYueInt = ZI;
		}
		else if("丑".equals(nongLiYueStr)) {
			nongLiYueInt = CHOU;
		}
		else {
			return "--";
		}
		return getDataByRiZhuAndYue(riZhu, nongLiYueInt);
	}

	private static class Day{
		public String[] months={"", "", "", "", "", "", "", "", "", "", "", ""};

		public void setDataByNongLiYue(int yueIndex,String data) {
			// Joins the four records' texts with newlines: appending "A" then "B" gives "A\nB". An
			// empty first text adds no separator.
			if(!"".equals(months[yueIndex])){
				months[yueIndex] += "\n";
			}
			months[yueIndex]+=data;
		}
		public String getDataByYueIndex(int index){
			if(index<0||index>=months.length){
				return "--";
			}
			return months[index];
		}
	}
}
