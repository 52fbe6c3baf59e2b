/*
 * Works like the ChongUtil check but for six other pairs of yue labels. Each of four inputs tagged
 * 年, 月, 日 and 时 is bucketed under its label, each pair is then checked in a fixed order, and the
 * matches are joined with a full-width comma.
 */
package com.util;

import com.telmeren.util.O;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HaiUtil {
	private static final String[] yue = new String[]{ "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
	
	private static final String ziwei="子未害",chouwu="丑午害",yinsi="寅巳害",maochen="卯辰害",shenhai="申亥害",youxu="酉戌害";
	
	/**
	 * The two members of each pair add up to index 7 or index 19 in yue, for example 0+7 or 9+10.
	 */
	private static final HashMap<String, String[]> haiMap = new HashMap<String, String[]>();
	static{
		haiMap.put(ziwei, new String[]{yue[0], yue[7]});
		haiMap.put(chouwu, new String[]{yue[1], yue[6]});
		haiMap.put(yinsi, new String[]{yue[2], yue[5]});
		haiMap.put(maochen, new String[]{yue[3], yue[4]});
		haiMap.put(shenhai, new String[]{yue[8], yue[11]});
		haiMap.put(youxu, new String[]{yue[9], yue[10]});
	}
	
	public static String checkHai(String nian,String yue,String ri,String shi){
		HashMap<String, List<String>> map = new HashMap<String, List<String>>();
		for (int i = 0; i < HaiUtil.yue.length; i++) {
			map.put(HaiUtil.yue[i], new ArrayList<String>());
		}

		// Each argument must be one of the twelve labels, or map.get returns null and add throws
		// NullPointerException.
		map.get(nian).add("年");
		map.get(yue).add("月");
		map.get(ri).add("日");
		map.get(shi).add("时");

		StringBuilder sb = new StringBuilder();
		String text = checkHai(map, ziwei);
		sb.append(text);

		text = checkHai(map, chouwu);
		if (!"".equals(text)) {
			sb.append(O.iE(sb.toString())?"":"，").append(text);
		}

		text = checkHai(map, yinsi);
		if (!"".equals(text)) {
			sb.append(O.iE(sb.toString())?"":"，").append(text);
		}

		text = checkHai(map, maochen);
		if (!"".equals(text)) {
			sb.append(O.iE(sb.toString())?"":"，").append(text);
		}

		text = checkHai(map, shenhai);
		if (!"".equals(text)) {
			sb.append(O.iE(sb.toString())?"":"，").append(text);
		}

		text = checkHai(map, youxu);
		if (!"".equals(text)) {
			sb.append(!O.iE(sb.toString())?"，":"").append(text);
		}

		return sb.toString();
	}
	
	private static String checkHai(HashMap<String, List<String>> map, String key){
		StringBuilder sb = new StringBuilder();

		String yi = haiMap.get(key)[0], er = haiMap.get(key)[1];
		int yiLen = map.get(yi).size(), erLen = map.get(er).size();
		
		// 同一地支可能出现两次的情况
		if(yiLen != 0 & erLen != 0){
			// No text is produced unless both sides have tags. With 月 under 卯 and both 日 and 时
			// under 辰, the result is 月日卯辰害，月时卯辰害.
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
