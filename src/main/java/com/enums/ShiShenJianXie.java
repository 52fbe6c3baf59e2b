/*
 * A single shared map, built in the private constructor, from ten two-character terms to
 * one-character abbreviations, reached through jianxie.
 */
package com.enums;

import java.util.HashMap;

public class ShiShenJianXie extends HashMap<String,String> {

    public static ShiShenJianXie jianxie = new ShiShenJianXie();

    private ShiShenJianXie() {
        put("比肩","比");
        put("劫财","劫");
        put("食神","食");
        put("伤官","伤");
        put("偏财","才");
        put("正财","财");
        put("七杀","杀");
        put("正官","官");
        put("偏印","枭");
        put("正印","印");
    }
}
