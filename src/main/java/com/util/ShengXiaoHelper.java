/*
 * Maps each of the twelve branches to a drawable resource id in one of two styles: rMap when isRed
 * is true, gMap otherwise. Both maps are filled once in the static block.
 */
package com.util;

import com.solverio.R;

import java.util.HashMap;

public class ShengXiaoHelper {
    public static int getId(boolean isRed, String dizhi) {
        // The map value is unboxed to int, so a string that is not one of the twelve keys yields
        // null and throws NullPointerException.
        return (isRed ? rMap : gMap).get(dizhi);
    }

    /**
     * These fields are declared before the static block, so they already exist when the block
     * fills them during class initialization.
     */
    private static HashMap<String, Integer> rMap = new HashMap();
    private static HashMap<String, Integer> gMap = new HashMap();

    static {
        rMap.put("子", R.drawable.zi_r);
        rMap.put("丑", R.drawable.chou_r);
        rMap.put("寅", R.drawable.yin_r);
        rMap.put("卯", R.drawable.mao_r);
        rMap.put("辰", R.drawable.chen_r);
        rMap.put("巳", R.drawable.si_r);
        rMap.put("午", R.drawable.wu_r);
        rMap.put("未", R.drawable.wei_r);
        rMap.put("申", R.drawable.shen_r);
        rMap.put("酉", R.drawable.you_r);
        rMap.put("戌", R.drawable.xu_r);
        rMap.put("亥", R.drawable.hai_r);
        gMap.put("子", R.drawable.zi_g);
        gMap.put("丑", R.drawable.chou_g);
        gMap.put("寅", R.drawable.yin_g);
        gMap.put("卯", R.drawable.mao_g);
        gMap.put("辰", R.drawable.chen_g);
        gMap.put("巳", R.drawable.si_g);
        gMap.put("午", R.drawable.wu_g);
        gMap.put("未", R.drawable.wei_g);
        gMap.put("申", R.drawable.shen_g);
        gMap.put("酉", R.drawable.you_g);
        gMap.put("戌", R.drawable.xu_g);
        gMap.put("亥", R.drawable.hai_g);
    }
}
