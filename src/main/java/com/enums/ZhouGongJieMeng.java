/*
 * Serves dream-interpretation titles and meanings by index from one list, built once by getDatas
 * and shared by every accessor, which each call it before reading the list.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 周公解梦 entries (title and meaning). Not loaded by EnumConfig.Init, so the asset, a JSON array
 * of {"title", "content"} objects, is read on first use.
 */
public class ZhouGongJieMeng {
    final String title;
    final String content;

    private static List<ZhouGongJieMeng> datas;

    private ZhouGongJieMeng(String t, String c) {
        title = t;
        content = c;
    }

    /**
     * Each array element comes back as a string and is parsed again into a map; only its title and
     * content values are kept, in asset order, so an index matches the position in the file.
     */
    private static List<ZhouGongJieMeng> getDatas() {
        if (datas == null) {
            datas = new ArrayList<>();
            List<String> o = GsonUtil.exchangeStringList(AppUtil.getStringFromAssets(Application.getInstance(), "lhl_zgjm.so"));
            for (String str : o) {
                Map<String, String> obj = GsonUtil.exchange(str);
                datas.add(new ZhouGongJieMeng(obj.get("title"), obj.get("content")));
            }
        }
        return datas;
    }

    public static int getCount() {
        return getDatas().size();
    }

    public static String getTitleByIndex(int index) {
        // The bounds check calls getDatas first, which loads the list, so the next line can read
        // datas directly; an index below 0 or at getCount() or above throws.
        if (index < 0 || index >= getDatas().size())
            throw new IllegalStateException("invalid index! index=" + index);
        return datas.get(index).title;
    }

    public static String getContentByIndex(int index) {
        if (index < 0 || index >= getDatas().size())
            throw new IllegalStateException("invalid index! index=" + index);
        return datas.get(index).content;
    }
}
