/*
 * Keeps a fixed, ordered list of ten category titles with numeric keys. A list position is turned
 * into either the title or a request address built from that key, and both lookups share the same
 * bounds check.
 */
package com.enums;

import java.util.ArrayList;
import java.util.List;

/** 来源：https://cpu.baidu.com/ */
public class ZiXun {
    final String text;
    final String key;

    private static final List<ZiXun> datas = new ArrayList<>();

    static {
        // Insertion order defines the indexes, so index 0 is 推荐 with key 1022.
        datas.add(Create("推荐", "1022"));
        datas.add(Create("娱乐", "1001"));
        datas.add(Create("体育", "1002"));
        datas.add(Create("财经", "1006"));
        datas.add(Create("汽车", "1007"));
        datas.add(Create("科技", "1013"));
        datas.add(Create("军事", "1012"));
        datas.add(Create("房产", "1008"));
        datas.add(Create("时尚", "1009"));
        datas.add(Create("热点", "1021"));
    }

    private ZiXun(String t, String k) {
        text = t;
        key = k;
    }

    private static ZiXun Create(String text, String key) {
        return new ZiXun(text, key);
    }

    public static int GetCount() {
        return datas.size();
    }

    public static String GetTitleByIndex(int index) {
        // Valid indexes run from 0 to GetCount() minus 1. Any other index throws
        // IllegalStateException before the list is touched.
        if (index < 0 || index >= datas.size())
            throw new IllegalStateException("invalid index! index=" + index);
        return datas.get(index).text;
    }

    public static String GetUrlByIndex(int index) {
        if (index < 0 || index >= datas.size())
            throw new IllegalStateException("invalid index! index=" + index);
        // For index 3 the key is 1006, which is placed between the fixed base address and the
        // trailing path segment.
        return "https://cpu.baidu.com/" + datas.get(index).key + "/YOUR_APP_ID";
    }
}
