/*
 * Reads a text asset of the application by name, such as the four HTML files the loaders below
 * name. It never throws; on failure the text is "加载错误".
 */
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
				// The bytes are decoded as UTF-8. If opening or reading fails, the exception is
				// logged and the preset error text is returned.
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
		return LoadByName("fwxy.html");
	}

	public static String LoadYinSiShenMing() {
		return LoadByName("yssm.html");
	}

	public static String LoadYiShouJi() {
		return LoadByName("ysjgrxxqd.html");
	}

	public static String LoadYuDiSanFang() {
		return LoadByName("ydsfgxgrxxqd.html");
	}
}
