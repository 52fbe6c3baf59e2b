/*
 * Takes one day of a weather result, but its body is empty, so a call has no effect.
 */
package com.util;

import com.solverio.model.bean.TianQiResult;

public class WeatherUtil {

    public static void handleWeatherInfo(TianQiResult.Day day) {
    }

}
