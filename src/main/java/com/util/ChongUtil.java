/*
 * Finds which of six fixed pairs of the twelve labels in yue occur across four inputs tagged 年, 月,
 * 日 and 时, and returns text naming each match. The public method buckets each tag under its label.
 * The private overload then checks one pair at a time in a fixed order, and the non-empty results
 * are joined with a full-width comma.
 */
package com.util;

import com.telmeren.util.O;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChongUtil {
	private static final String[] yue = new String[]{ "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
	
	private static final String ziwu="子午冲",chouwei="丑未冲",yinshen="寅申冲",maoyou="卯酉冲",chenxu="辰戌冲",sihai="巳亥冲";
	
	/**
	 * Each key's two members sit six positions apart in yue, for example index 0 with index 6.
	 */
	private static final HashMap<String, String[]> chongMap = new HashMap<String, String[]>();
	static{
		chongMap.put(ziwu, new String[]{yue[0],yue[6]});
		chongMap.put(chouwei, new String[]{yue[1],yue[7]});
		chongMap.put(yinshen, new String[]{yue[2],yue[8]});
		chongMap.put(maoyou, new String[]{yue[3],yue[9]});
		chongMap.put(chenxu, new String[]{yue[4],yue[10]});
		chongMap.put(sihai, new String[]{yue[5],yue[11]});
	}
	
	public static String checkChong(String nian, String yue, String ri, String shi){
		HashMap<String, List<String>> map = new HashMap<String, List<String>>();
		for (int i = 0; i < ChongUtil.yue.length; i++) {
			map.put(ChongUtil.yue[i], new ArrayList<String>());
		}

		// Each argument must be one of the twelve labels, or map.get returns null and add throws
		// NullPointerException; a label passed twice collects two tags.
		map.get(nian).add("年");
		map.get(yue).add("月");
		map.get(ri).add("日");
		map.get(shi).add("时");

		StringBuilder sb = new StringBuilder();
		String text = checkChong(map, ziwu);
		sb.append(text);

		text = checkChong(map, chouwei);
		if (!"".equals(text)) {
			sb.append(O.iE(sb.toString()) ? "" : "，").append(text);
		}

		text = checkChong(map, yinshen);
		if (!"".equals(text)) {
			sb.append(O.iE(sb.toString()) ? "" : "，").append(text);
		}

		text = checkChong(map, maoyou);
		if (!"".equals(text)) {
			sb.append(O.iE(sb.toString()) ? "" : "，").append(text);
		}

		text = checkChong(map, chenxu);
		if (!"".equals(text)) {
			sb.append(O.iE(sb.toString()) ? "" : "，").append(text);
		}

		text = checkChong(map, sihai);
		if (!"".equals(text)) {
			sb.append(!O.iE(sb.toString()) ? "，" : "").append(text);
		}

		return sb.toString();
	}
	
	private static String checkChong(HashMap<String, List<String>> map, String key){
		StringBuilder sb = new StringBuilder();

		String yi = chongMap.get(key)[0], er = chongMap.get(key)[1];
		int yiLen = map.get(yi).size(), erLen = map.get(er).size();
		
		// 同一地支可能出现两次的情况
		if(yiLen != 0 & erLen != 0){
			// Only the first two tags under each label are paired: with 年 and 日 on one side and 时
			// on the other, the result is 年时 followed by the key, then a comma, 日时 and the key.
			sb.append(map.get(yi).get(0)).append(map.get(er).get(0)).append(key);
			if (yiLen > 1) {
				sb.append("，").append(map.get(yi).get(1)).append(map.get(er).get(0)).append(key);
			}
			if (erLen > 1) {
				sb.append("，").append(map.get(yi).get(0)).append(map.get(er).get(1)).append(key);
			}
			if (yiLen > 1 && erLen > 1) {
				sb.append("，").append(map.get(yi).get(1)).append(map.get(er).get(1)).append(key);
			}
		}
		return sb.toString();
	}
	
}
