/*
 * Loads two asset tables into static maps and answers lookups from them: detail texts per day
 * pillar and hour, and tip texts per day and hour. init must be called first. Each getter returns
 * "--" for a null argument or for a key that was not loaded.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 三命通会
 */
public class SanMingTongHui {
    private static final Map<String,String> detailMap=new HashMap<>();
    private static final Map<String,String> tipMap=new HashMap<>();
    private static final String DATA="data";
    private static final String RIZHU="rizhu";
    private static final String HOUR="hour";
    private static final String TIP="top";
    private static final String RI="ri";

    /**
     * Takes the hour first but builds pillar_hour; for example, pillar 甲子 and hour 子 give 甲子_子.
     * Callers must keep this argument order.
     */
    private static String __getDetailKey(String shichen,String rizhu){
        return rizhu+"_"+shichen;
    }

    /**
     * Uses two underscores, so tip keys have a different shape from detail keys.
     */
    private static String __getTipKey(String ri, String shichen){
        return ri+"__"+shichen;
    }

    public static void init() {
        String tempString = AppUtil.getStringFromAssets(Application.getInstance(), "lhl_o.so");
        Map<String, String> o = GsonUtil.exchange(tempString);
        // One entry for each of 12 hours in each of 60 day pillars, read from keys "1" to "720".
        int max = 12 * 60;
        for (int i = 1; i <= max; i++) {
            Map<String, String> obj = GsonUtil.exchange(o.get(String.valueOf(i)));
            detailMap.put(__getDetailKey(obj.get(HOUR),obj.get(RIZHU)),obj.get(DATA));
        }
        tempString = AppUtil.getStringFromAssets(Application.getInstance(), "lhl_p.so");
        o = GsonUtil.exchange(tempString);
        for (int i = 1; i <= 120; i++) {
            Map<String, String> obj = GsonUtil.exchange(o.get(String.valueOf(i)));
            tipMap.put(__getTipKey(obj.get(RI),obj.get(HOUR)),obj.get(TIP));
        }
    }
    public static String getDetailByRiZhuHour(String rizhu, String shichen){
        if(rizhu==null || shichen==null)return "--";
        String key = __getDetailKey(shichen, rizhu);
        String detail = detailMap.get(key);
        if(detail==null)return "--";
        return detail;
    }

    public static String getTipByRiHour(String ri, String hour){
        if(ri==null || hour==null)return "--";
        String key = __getTipKey(ri, hour);
        String tip = tipMap.get(key);
        if(tip==null)return "--";
        return tip;
    }
}
