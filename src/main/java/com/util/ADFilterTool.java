/*
 * Reports whether a URL contains any entry of the adBlockUrl string-array resource as a plain
 * substring.
 */
package com.util;

import com.solverio.Application;
import com.solverio.R;

public class ADFilterTool {

	public static boolean hasAd(String url){
		String[] strings = Application.getInstance().getResources().getStringArray(R.array.adBlockUrl);
		for (String adUrl : strings) {
			if(url.contains(adUrl)){
				return true;
			}
		}
		return false;
	}
	
}
