/*
 * String event keys for weather features, split into API events and UI events; the field value,
 * not its name, is the key, so EVENT_GET_IP_WEATHER holds EVENT_GET_IP_AREA.
 */
package com.sellebex;

public interface WeatherConstant {
    interface ApiEvent {
        String EVENT_GET_CODE_WEATHER = "EVENT_GET_CODE_WEATHER";

        String EVENT_GET_IP = "EVENT_GET_IP";
        String EVENT_GET_IP_WEATHER = "EVENT_GET_IP_AREA";
        String EVENT_GET_IP_V2 = "EVENT_GET_IP_V2";
        String EVENT_GET_AREA = "EVENT_GET_AREA";
        String EVENT_WEATHER_TianQi = "EVENT_WEATHER_TianQi";
        String EVENT_WEATHER_ZhiShu = "EVENT_WEATHER_ZhiShu";
    }

    interface UiEvent {
        String EVENT_WEATHER_TODAY = "EVENT_WEATHER_TODAY";
        String EVENT_WEATHER_FUTURE = "EVENT_WEATHER_FUTURE";
        String EVENT_WEATHER_AREA = "EVENT_WEATHER_AREA";
    }
}
