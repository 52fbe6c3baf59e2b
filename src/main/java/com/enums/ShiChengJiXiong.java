/*
 * Loads a per-day table of twelve 吉/凶 verdicts, one for each two-hour period, from a JSON asset.
 * Each of the sixty top-level values is itself a JSON string, which init parses a second time.
 * getJiXiongByRiZhu reads the result by day stem-branch. Until init has run, every lookup gives
 * "--".
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ShiChengJiXiong {
    /**
     * Its character order matches the order in which init concatenates the verdicts, so position k
     * of a stored string belongs to shichen.charAt(k).
     */
    public static final String shichen = "子丑寅卯辰巳午未申酉戌亥";

    private static final String zi="zi";
    private static final String chou="chou";
    private static final String yin="yin";
    private static final String mao="mao";
    private static final String cheng="chen";
    private static final String si="si";
    private static final String wu="wu";
    private static final String wei="wei";
    private static final String shen="shen";
    private static final String you="you";
    private static final String xu="xu";
    private static final String hai="hai";
    private static final String rizhu="rizhu";

    private static final Map<String,String> MAP = new HashMap<>();

    /**
     * Stored flags are indexes into this array: "0" becomes 吉 and "1" becomes 凶; other numbers
     * throw ArrayIndexOutOfBoundsException and non-numbers NumberFormatException.
     */
    private static final String[] jixiong = new String[] {"吉","凶"};

    public static void init() {
        Map<String,String> origin = GsonUtil.exchange(AppUtil.getStringFromAssets(Application.getInstance(), "lhl_sc.so"));
        for (int i = 1; i <= 60; i++) {
            Map<String,String> item = GsonUtil.exchange(origin.get(String.valueOf(i)));
            String zi_ = jixiong[Integer.valueOf(item.get(zi))];
            String chou_ = jixiong[Integer.valueOf(item.get(chou))];
            String yin_ = jixiong[Integer.valueOf(item.get(yin))];
            String mao_ = jixiong[Integer.valueOf(item.get(mao))];
            String cheng_ = jixiong[Integer.valueOf(item.get(cheng))];
            String si_ = jixiong[Integer.valueOf(item.get(si))];
            String wu_ = jixiong[Integer.valueOf(item.get(wu))];
            String wei_ = jixiong[Integer.valueOf(item.get(wei))];
            String shen_ = jixiong[Integer.valueOf(item.get(shen))];
            String you_ = jixiong[Integer.valueOf(item.get(you))];
            String xu_ = jixiong[Integer.valueOf(item.get(xu))];
            String hai_ = jixiong[Integer.valueOf(item.get(hai))];
            // The twelve-character value is keyed by the record's rizhu field, so a repeated rizhu
            // overwrites an earlier day.
            MAP.put(item.get(rizhu),zi_+chou_+yin_+mao_+cheng_+si_+wu_+wei_+shen_+you_+xu_+hai_);
        }
    }

    public static String getJiXiongByRiZhu(String riZhu) {
        String jiXiong = MAP.get(riZhu);
        if (jiXiong == null) return "--";
        return jiXiong;
    }
}
