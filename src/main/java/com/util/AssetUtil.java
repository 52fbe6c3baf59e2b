package com.util;

import com.telmeren.util.A;
import com.telmeren.util.L;

import java.io.InputStream;

public class AssetUtil {
	public static String LoadByName(String name) {
		try {
			String text = "加载错误";
			try {
				InputStream in = A.getApp().getAssets().open(name);
				int length = in.available();
				byte[] buffer = new byte[length];
				in.read(buffer);
				in.close();
				text = new String(buffer, "utf-8");
			} catch (Exception e) {
				L.e(e.getMessage());
			}
			return text;
		} catch (Throwable t) {

		}
		return "加载错误";
	}

	public static String LoadFuWuXieYi() {
		String text = LoadByName("fwxy.html");
		return text;
	}

	public static String LoadYinSiShenMing() {
		String text = LoadByName("yssm.html");
		return text;
	}

	public static String LoadYiShouJi() {
		String text = LoadByName("ysjgrxxqd.html");
		return text;
	}

	public static String LoadYuDiSanFang() {
		String text = LoadByName("ydsfgxgrxxqd.html");
		return text;
	}
}
