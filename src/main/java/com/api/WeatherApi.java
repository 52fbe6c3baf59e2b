package com.api;

import com.sellebex.WeatherConstant;
import com.telmeren.http.HTTP;

/**
 * IP location and weather requests on the base host. Each reply, or its failure, is emitted as the
 * event that Weather listens for.
 */
public class WeatherApi extends HTTP {

    /**
     * The reply is plain text: the caller's IP.
     */
    public static void GetIpV2() {
        Get("/ip").StringResult()
                .Error(WeatherConstant.ApiEvent.EVENT_GET_IP_V2)
                .Emit(WeatherConstant.ApiEvent.EVENT_GET_IP_V2);
    }

    /**
     * The reply carries the city id and area of the IP with its weather. The event is
     * "EVENT_GET_IP_AREA", the value of EVENT_GET_IP_WEATHER.
     */
    public static void GetIpArea(String ip) {
        Get("/ip/area").Query("ip", ip)
                .Error(WeatherConstant.ApiEvent.EVENT_GET_IP_WEATHER)
                .Emit(WeatherConstant.ApiEvent.EVENT_GET_IP_WEATHER);
    }

    public static void GetCodeWeather(String cityId) {
        Get("/weather").Query("cityid", cityId)
                .Error(WeatherConstant.ApiEvent.EVENT_GET_CODE_WEATHER)
                .Emit(WeatherConstant.ApiEvent.EVENT_GET_CODE_WEATHER);
    }
}
