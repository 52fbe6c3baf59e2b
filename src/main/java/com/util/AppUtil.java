/*
 * Static helpers over the application's Resources that look up resource ids by type and name,
 * fetch colors, drawables and strings, and read a text asset into one string. The Resources object
 * is cached in a static field on first use and taken from Application.getInstance(), so every
 * accessor needs that instance to exist already.
 */
package com.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.solverio.Application;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppUtil {
	public static final String EMPTY_STRING = "";
	
	private static Resources resources;

	public static Resources getResources() {
		initResources();
		return resources;
	}

	private static final String PARAM_STRING = "string", PARAM_DRAWABLE = "drawable",
			PARAM_ID = "id", PARAM_COLOR = "color";

	/**
	 * Fills the cached Resources the same way initResources does before resolving the name.
	 */
	private static int getResId(String resType, String name) {
		if (resources == null) {
			synchronized (AppUtil.class) {
				if (resources == null) {
					resources = Application.getInstance().getResources();
				}
			}
		}
		// getIdentifier returns 0 when the app's package has no resource of that type and name, so
		// callers need to check for 0.
		return resources.getIdentifier(name, resType, Application.getInstance().getPackageName());
	}

	public static int getStringId(String name) {
		return getResId(PARAM_STRING, name);
	}

	public static int getDrawableId(String name) {
		return getResId(PARAM_DRAWABLE, name);
	}

	public static int getId(String name) {
		return getResId(PARAM_ID, name);
	}

	public static int getColorId(String name) {
		return getResId(PARAM_COLOR, name);
	}

	public static String getStringWithId(Context context, int id) {
		return context.getString(id);
	}

	private static void initResources() {
		if (resources == null) {
			synchronized (AppUtil.class) {
				if (resources == null) {
					resources = Application.getInstance().getResources();
				}
			}
		}
	}

	public static int getColor(int id) {
		initResources();
		return resources.getColor(id);
	}

	public static Drawable getTextViewDrawable(int id) {
		initResources();
		Drawable drawable = getImgDrawable(id);
		// Gives the drawable bounds from its minimum width and height, since compound drawables on
		// a TextView are drawn at their set bounds.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}

	public static Drawable getImgDrawable(int id) {
		initResources();
		return resources.getDrawable(id);
	}

	public static String getStringFromAssets(Context context, String fileName) {

		StringBuilder sb = new StringBuilder();
		BufferedReader bufferedReader = null;
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			bufferedReader = new BufferedReader(new InputStreamReader(in, "utf-8"));
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				// readLine strips line terminators and none are added back, so an asset holding
				// "a" and "b" on two lines comes back as "ab".
				sb.append(line);
			}
		} catch (IOException e) {
			// After a read failure the text read so far is returned, which is empty if the asset
			// could not be opened.
			e.printStackTrace();
		} finally {
			close(in, bufferedReader);
		}
		return sb.toString();
	}

	private static void close(InputStream in, BufferedReader bufferedReader) {
		try {
			if (in != null) {
				in.close();
			}
			if (bufferedReader != null) {
				bufferedReader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
