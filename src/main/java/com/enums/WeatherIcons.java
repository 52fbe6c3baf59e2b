/*
 * Maps a weather description to a drawable resource id, first by exact match against a fixed table
 * and then by keyword fallback. Every path returns a non-null id, with weather_1 as the final
 * default.
 */
package com.enums;

import com.solverio.R;

import java.util.HashMap;

public class WeatherIcons {
    /**
     * Filled once at class load through an anonymous HashMap subclass; several descriptions share
     * a drawable, such as the four snow entries all using weather_11.
     */
    public static final HashMap<String,Integer> iconMap = new HashMap<String,Integer>(){{
        put("小雨",R.drawable.weather_0);
        put("多云",R.drawable.weather_1);
        put("少云",R.drawable.weather_2);
        put("阵雨",R.drawable.weather_3);
        put("中雨",R.drawable.weather_3);
        put("雷阵雨",R.drawable.weather_4);
        put("晴",R.drawable.weather_5);
        put("暴雨",R.drawable.weather_6);
        put("大雨",R.drawable.weather_7);
        put("阴",R.drawable.weather_8);
        put("雨夹雪",R.drawable.weather_9);
        put("霜",R.drawable.weather_10);
        put("雪",R.drawable.weather_11);
        put("小雪",R.drawable.weather_11);
        put("中雪",R.drawable.weather_11);
        put("大雪",R.drawable.weather_11);

        put("多云转阴",R.drawable.weather_1);
        put("多云转晴",R.drawable.weather_2);
        put("晴转多云",R.drawable.weather_1);

        put("雷阵雨有冰雹",R.drawable.weather_4);
        put("大暴雨转特大暴雨",R.drawable.weather_6);
        put("大雨转暴雨",R.drawable.weather_6);
        put("小雪转中雪",R.drawable.weather_11);
        put("中雪转大雪",R.drawable.weather_11);
        put("大雪转暴雪",R.drawable.weather_11);
    }};

    /**
     * A null argument finds no entry and then throws NullPointerException at the first contains
     * call.
     */
    public static final Integer getIcon(String weather){
        Integer icon = iconMap.get(weather);
        if (icon == null){
            // Order matters: snow is tested before heavy rain and rain, so an unlisted mixed
            // phrase containing snow gets weather_11, while "大暴雨" has no snow and yields weather_6
            // before the general rain check can give weather_3.
            if (weather.contains("雪")){
                icon = R.drawable.weather_11;
            }else if (weather.contains("暴雨")){
                icon = R.drawable.weather_6;
            }else if (weather.contains("雨")){
                icon = R.drawable.weather_3;
            }else {
                icon = R.drawable.weather_1;
            }
        }
        return icon;
    }
}
