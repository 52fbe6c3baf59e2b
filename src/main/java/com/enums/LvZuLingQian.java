/*
 * Holds a hundred records parsed from the asset lhl_ll.so, filed by their number "1" to "100", and
 * returns one field of one record. init must run before any lookup.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class LvZuLingQian {

	public static final String name = "name";
	public static final String xianji = "xianji";
	public static final String xiangyue = "xiangyue";
	public static final String shiyue = "shiyue";

	private static Map<String, Map<String, String>> map = new HashMap<>();

	public static void init() {
		Map<String,String> lhl_ll = GsonUtil.exchange(AppUtil.getStringFromAssets(Application.getInstance(), "lhl_ll.so"));
		for (int i = 1; i <= 100; i++) {
			Map<String,String> data = GsonUtil.exchange(lhl_ll.get(String.valueOf(i)));
			map.put(String.valueOf(i), data);
		}
	}

	public static String getByIndexAndField(String index,String field) {
		// An index outside "1" to "100", or a lookup before init, makes map.get return null, so
		// this call throws NullPointerException.
		return map.get(index).get(field);
	}
}
