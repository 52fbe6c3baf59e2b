/*
 * Holds 96 records read from one asset, each a map of named text fields, and serves single fields
 * from them. init must run first: it parses the asset as a JSON object keyed "1" to "96", parses
 * each entry into a field map, adds a combined xianji summary, and stores the result under the
 * same string index in the shared static map.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class CheGongLingQian {

    /**
     * Field keys for the records; xianji is the only one written by this class, and the rest come
     * from the asset.
     */
    public final static String hunyin = "hunyin";
    public final static String jiazai = "jiazai";
    public final static String xingren = "xingren";
    public final static String shengyu = "shengyu";
    public final static String susong = "susong";
    public final static String shiye = "shiye";
    public final static String banqian = "banqian";
    public final static String name = "name";
    public final static String zishen = "zishen";
    public final static String jieqian = "jieqian";
    public final static String duanqian = "duanqian";
    public final static String qianwen = "qianwen";
    public static final String chuxing = "chuxing";
    public static final String jibing = "jibing";
    public static final String caiyun = "caiyun";
    public static final String xianji = "xianji";
    private static Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();

    public static void init() {
        String cg = AppUtil.getStringFromAssets(Application.getInstance(), "lhl_cg.so");
        Map<String, String> cgls = GsonUtil.exchange(cg);
        for (int i = 1; i <= 96; i++) {
            String ls = cgls.get(String.valueOf(i));
            Map<String, String> cgl = GsonUtil.exchange(ls);
            // Joins ten labelled fields, each on its own tab-indented line, with no newline after
            // the last; a field missing from the record is concatenated as the text null.
            cgl.put(xianji,
                            "\t家宅：" + cgl.get(jiazai) + "\n" +
                            "\t婚姻：" + cgl.get(hunyin) + "\n" +
                            "\t行人：" + cgl.get(xingren) + "\n" +
                            "\t生育：" + cgl.get(shengyu) + "\n" +
                            "\t诉讼：" + cgl.get(susong) + "\n" +
                            "\t事业：" + cgl.get(shiye) + "\n" +
                            "\t搬迁：" + cgl.get(banqian) + "\n" +
                            "\t自身：" + cgl.get(zishen) + "\n" +
                            "\t疾病：" + cgl.get(jibing) + "\n" +
                            "\t财运：" + cgl.get(caiyun));
            map.put(String.valueOf(i), cgl);
        }
    }

    /**
     * The index is passed in string form, such as "7". An unknown index, or a call before init,
     * throws on the null record, while an unknown field returns null.
     */
    public static String getByIndexAndField(String index, String field) {
        return map.get(index).get(field);
    }
}
