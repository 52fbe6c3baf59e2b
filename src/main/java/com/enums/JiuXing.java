/*
 * Looks up which of the nine stars rules a day, given the day's sixty-cycle name and the current
 * solar term. init parses the asset lhl_n.so into sixty records filed by their name field.
 * getByJiaZiAndJieQi picks one of six columns of that record from the solar term, shifts the
 * choice for days early or late in the cycle, and returns that column's value. getText and getName
 * turn that value, "1" to "9", into a short or a full star label. init must run before any lookup.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

//九星方位表
public class JiuXing {

	private static final String name = "name";
	private static final String shun_shangyuan = "shun_shangyuan";
	private static final String shun_zhongyuan = "shun_zhongyuan";
	private static final String shun_xiayuan = "shun_xiayuan";
	private static final String ni_shangyuan = "ni_shangyuan";
	private static final String ni_zhongyuan = "ni_zhongyuan";
	private static final String ni_xiayuan = "ni_xiayuan";

	/**
	 * Holds one column-to-value record per day name and stays empty until init runs.
	 */
	private static Map<String, Map<String, String>> map = new HashMap<>();

	public static void init() {
		Map<String, String> fangweiMap = GsonUtil
				.exchange(AppUtil.getStringFromAssets(Application.getInstance(), "lhl_n.so"));
		// Records are keyed "1" to "60" in the asset but stored under their own name field, so
		// lookups use the cycle name directly.
		for (int i = 1; i <= 60; i++) {
			Map<String, String> dMap = GsonUtil.exchange(fangweiMap.get(String.valueOf(i)));
			map.put(dMap.get(name), dMap);
		}
	}

	/**
	 * Gives each name's position in the sixty cycle, 1 to 60. Only the range a position falls in
	 * is used, to choose the shift in getByJiaZiAndJieQi.
	 */
	private static HashMap<String, Integer> jiaziMap = new HashMap<>();
	static {
		jiaziMap.put("甲子", 1);
		jiaziMap.put("乙丑", 2);
		jiaziMap.put("丙寅", 3);
		jiaziMap.put("丁卯", 4);
		jiaziMap.put("戊辰", 5);
		jiaziMap.put("己巳", 6);
		jiaziMap.put("庚午", 7);
		jiaziMap.put("辛未", 8);
		jiaziMap.put("壬申", 9);
		jiaziMap.put("癸酉", 10);
		jiaziMap.put("甲戌", 11);
		jiaziMap.put("乙亥", 12);
		jiaziMap.put("丙子", 13);
		jiaziMap.put("丁丑", 14);
		jiaziMap.put("戊寅", 15);
		jiaziMap.put("己卯", 16);
		jiaziMap.put("庚辰", 17);
		jiaziMap.put("辛巳", 18);
		jiaziMap.put("壬午", 19);
		jiaziMap.put("癸未", 20);
		jiaziMap.put("甲申", 21);
		jiaziMap.put("乙酉", 22);
		jiaziMap.put("丙戌", 23);
		jiaziMap.put("丁亥", 24);
		jiaziMap.put("戊子", 25);
		jiaziMap.put("己丑", 26);
		jiaziMap.put("庚寅", 27);
		jiaziMap.put("辛卯", 28);
		jiaziMap.put("壬辰", 29);
		jiaziMap.put("癸巳", 30);
		jiaziMap.put("甲午", 31);
		jiaziMap.put("乙未", 32);
		jiaziMap.put("丙申", 33);
		jiaziMap.put("丁酉", 34);
		jiaziMap.put("戊戌", 35);
		jiaziMap.put("己亥", 36);
		jiaziMap.put("庚子", 37);
		jiaziMap.put("辛丑", 38);
		jiaziMap.put("壬寅", 39);
		jiaziMap.put("癸卯", 40);
		jiaziMap.put("甲辰", 41);
		jiaziMap.put("乙巳", 42);
		jiaziMap.put("丙午", 43);
		jiaziMap.put("丁未", 44);
		jiaziMap.put("戊申", 45);
		jiaziMap.put("己酉", 46);
		jiaziMap.put("庚戌", 47);
		jiaziMap.put("辛亥", 48);
		jiaziMap.put("壬子", 49);
		jiaziMap.put("癸丑", 50);
		jiaziMap.put("甲寅", 51);
		jiaziMap.put("乙卯", 52);
		jiaziMap.put("丙辰", 53);
		jiaziMap.put("丁巳", 54);
		jiaziMap.put("戊午", 55);
		jiaziMap.put("己未", 56);
		jiaziMap.put("庚申", 57);
		jiaziMap.put("辛酉", 58);
		jiaziMap.put("壬戌", 59);
		jiaziMap.put("癸亥", 60);
	}

	/**
	 * Sets the base column for each solar term. Four consecutive terms share each column, and the
	 * columns run in the order shun_shangyuan, shun_zhongyuan, shun_xiayuan, ni_shangyuan,
	 * ni_zhongyuan, ni_xiayuan.
	 */
	private static HashMap<String, String> typeMap = new HashMap<>();
	static {
		typeMap.put("冬至", shun_shangyuan);
		typeMap.put("小寒", shun_shangyuan);
		typeMap.put("大寒", shun_shangyuan);
		typeMap.put("立春", shun_shangyuan);
		typeMap.put("雨水", shun_zhongyuan);
		typeMap.put("惊蛰", shun_zhongyuan);
		typeMap.put("春分", shun_zhongyuan);
		typeMap.put("清明", shun_zhongyuan);
		typeMap.put("谷雨", shun_xiayuan);
		typeMap.put("立夏", shun_xiayuan);
		typeMap.put("小满", shun_xiayuan);
		typeMap.put("芒种", shun_xiayuan);
		typeMap.put("夏至", ni_shangyuan);
		typeMap.put("小暑", ni_shangyuan);
		typeMap.put("大暑", ni_shangyuan);
		typeMap.put("立秋", ni_shangyuan);
		typeMap.put("处暑", ni_zhongyuan);
		typeMap.put("白露", ni_zhongyuan);
		typeMap.put("秋分", ni_zhongyuan);
		typeMap.put("寒露", ni_zhongyuan);
		typeMap.put("霜降", ni_xiayuan);
		typeMap.put("立冬", ni_xiayuan);
		typeMap.put("小雪", ni_xiayuan);
		typeMap.put("大雪", ni_xiayuan);
	}


	public static String getByJiaZiAndJieQi(String jiaZi,String jieQi) {
		String typeStr = typeMap.get(jieQi);
		// A jiaZi outside the sixty names gives null here, and unboxing it throws
		// NullPointerException.
		int typeInt = jiaziMap.get(jiaZi);
		// near the start and end of the sixty-day cycle the yuan is shifted by one solar term pair
		if(typeInt<=23){
			if("小雪".equals(jieQi)||"大雪".equals(jieQi)){
				typeStr = shun_shangyuan;
			}
			if("大寒".equals(jieQi)||"立春".equals(jieQi)){
				typeStr = shun_zhongyuan;
			}
			if("春分".equals(jieQi)||"清明".equals(jieQi)){
				typeStr = shun_xiayuan;
			}
			if("小满".equals(jieQi)||"芒种".equals(jieQi)){
				typeStr = ni_shangyuan;
			}
			if("大暑".equals(jieQi)||"立秋".equals(jieQi)){
				typeStr = ni_zhongyuan;
			}
			if("秋分".equals(jieQi)||"寒露".equals(jieQi)){
				typeStr = ni_xiayuan;
			}
		}else if(typeInt>=52){
			if("冬至".equals(jieQi)||"小寒".equals(jieQi)){
				typeStr = ni_xiayuan;
			}
			if("雨水".equals(jieQi)||"惊蛰".equals(jieQi)){
				typeStr = shun_shangyuan;
			}
			if("谷雨".equals(jieQi)||"立夏".equals(jieQi)){
				typeStr = shun_zhongyuan;
			}
			if("夏至".equals(jieQi)||"小暑".equals(jieQi)){
				typeStr = shun_xiayuan;
			}
			if("处暑".equals(jieQi)||"白露".equals(jieQi)){
				typeStr = ni_shangyuan;
			}
			if("霜降".equals(jieQi)||"立冬".equals(jieQi)){
				typeStr = ni_zhongyuan;
			}
		}
		// Throws NullPointerException if init has not filled the record for jiaZi.
		return map.get(jiaZi).get(typeStr);
	}

	/**
	 * Maps each star number to its short label.
	 */
	private static Map<String, String> textMap = new HashMap<>();

	static {
		textMap.put("1", "一白");
		textMap.put("2", "二黑");
		textMap.put("3", "三碧");
		textMap.put("4", "四绿");
		textMap.put("5", "五黄");
		textMap.put("6", "六白");
		textMap.put("7", "七赤");
		textMap.put("8", "八白");
		textMap.put("9", "九紫");
	}

	public static String getText(String jiaZi, String jieQi) {
		// Returns null when the table value is not one of "1" to "9".
		return textMap.get(getByJiaZiAndJieQi(jiaZi, jieQi));
	}

	/**
	 * Maps each star number to the full star name, using the same keys as textMap.
	 */
	private static Map<String, String> nameMap = new HashMap<>();

	static {
		nameMap.put("1", "一白贪狼星");
		nameMap.put("2", "二黑巨门星");
		nameMap.put("3", "三碧禄存星");
		nameMap.put("4", "四绿文曲星");
		nameMap.put("5", "五黄廉贞星");
		nameMap.put("6", "六白武曲星");
		nameMap.put("7", "七赤破军星");
		nameMap.put("8", "八白左辅星");
		nameMap.put("9", "九紫右弼星");
	}

	public static String getName(String jiaZi, String jieQi) {
		return nameMap.get(getByJiaZiAndJieQi(jiaZi, jieQi));
	}
}
