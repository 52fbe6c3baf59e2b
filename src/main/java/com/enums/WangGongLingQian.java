/*
 * Loads fifty records from the bundled asset "lhl_wg.so" into a static lookup and serves single
 * fields from it by index. The asset parses into a map of JSON strings keyed "0" to "49", and each
 * of those parses into a field-to-text map keyed by the public constants. init must run before
 * getByIndexAndField, because the lookup starts empty.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class WangGongLingQian {
    public final static String name = "name";
    public final static String xingren = "xingren";
    public final static String tianzai = "tianzai";
    public final static String chuxing = "chuxing";
    public final static String dianmian = "dianmian";
    public final static String liujia = "liujia";
    public final static String guansong = "guansong";
    public final static String jiayun = "jiayun";
    public final static String qiumou = "qiumou";
    public final static String yiju = "yiju";
    public final static String jieqian = "jieqian";
    public final static String zuying = "zuying";
    public final static String xianji = "xianji";

    /**
     * Outer key is the 1-based index as a string, "1" to "50"; each inner map holds one record's
     * fields plus the derived xianji entry.
     */
    private static Map<String, Map<String, String>> map = new HashMap<>();

    public static void init(){
        Map<String,String> lingqians = GsonUtil.exchange(AppUtil.getStringFromAssets(Application.getInstance(),"lhl_wg.so"));
        // Source keys are 0-based while stored keys are 1-based, so source entry "0" is stored as
        // "1" and "49" as "50"; calling init again overwrites the same fifty keys.
        for (int i=1;i<=50;i++){
            Map<String,String> lingqian = GsonUtil.exchange(lingqians.get(String.valueOf(i-1)));
            // Builds xianji from ten other fields, each on a tab-indented labelled line; an absent
            // field is concatenated as the text "null".
            lingqian.put(xianji,
                    "\t行人："+lingqian.get(xingren)+"\n"+
                            "\t田宅："+lingqian.get(tianzai)+"\n"+
                            "\t出行："+lingqian.get(chuxing)+"\n"+
                            "\t店面："+lingqian.get(dianmian)+"\n"+
                            "\t六甲："+lingqian.get(liujia)+"\n"+
                            "\t官讼："+lingqian.get(guansong)+"\n"+
                            "\t家运："+lingqian.get(jiayun)+"\n"+
                            "\t求谋："+lingqian.get(qiumou)+"\n"+
                            "\t移居："+lingqian.get(yiju)+"\n"+
                            "\t祖茔："+lingqian.get(zuying)
                    );
            map.put(String.valueOf(i),lingqian);
        }
    }

    /**
     * Returns null for an unknown field; an index outside "1" to "50", or any call before init,
     * makes the first get return null and the chained get throw NullPointerException.
     */
    public static String getByIndexAndField(String index,String field){
        return map.get(index).get(field);
    }
}
