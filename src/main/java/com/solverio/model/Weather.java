/*
 * Weather data comes in through two paths. RequestHereWeather asks for the IP; whenIp passes it to
 * GetIpArea, and whenIpWeather saves the city id and area name through SpHelper, then emits area,
 * today and future events. RequestWeatherByCode ends in whenCodeWeather, which emits only today
 * and future. The receivers are attached to HTTP only in Init, so responses go unhandled until
 * Init has run.
 */
package com.solverio.model;

import com.api.WeatherApi;
import com.sellebex.WeatherConstant;
import com.util.SpHelper;
import com.util.Toast;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;
import com.telmeren.http.HTTP;
import com.telmeren.model.BasicModel;
import com.telmeren.util.L;
import com.telmeren.util.O;

import java.util.List;

public class Weather extends BasicModel {
    private static final Weather me = new Weather();

    public static void On(String event, EventReceiver when) {
        me.on(event, when);
    }
    public static void Off(String event, EventReceiver when) {
        me.off(event, when);
    }

    private static EventReceiver whenIp = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption opts) {
            String ip = opts.string();
            // When O.iNN rejects the ip, no area request is sent and only a toast shows.
            if (O.iNN(ip)) {
                L.w("Weather whenIp:" + ip);
                WeatherApi.GetIpArea(ip);
            } else {
                Toast.show("天气定位失败");
            }
        }
    };

    private static EventReceiver whenIpWeather = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption opts) {
            // Only a success value of exactly 1 continues; any other value shows the toast and
            // nothing is saved or emitted.
            int success = opts.num("success");
            if (success != 1) {
                Toast.show("天气定位失败");
                return;
            }
            MapOption result = opts.option("result");
            String code = result.str("cityid");
            // Without a city id the handler stops before saving anything, so no area, today or
            // future event fires.
            if (O.iE(code)) {
                L.e("miss city_id");
                return;
            }
            SpHelper.setSp("weather_info","weather_code", code);
            String area2 = result.str("area_2");
            String area3 = result.str("area_3");
            // When area_3 is empty or equals area_2, the name is "area_1-area_2"; otherwise it is
            // "area_2-area_3". The same string is stored and emitted.
            if (O.iE(area3) || O.equals(area2, area3)) {
                String area1 = result.str("area_1") + "-" + area2;
                SpHelper.setSp("weather_info","weather_area", area1);
                me.emit(WeatherConstant.UiEvent.EVENT_WEATHER_AREA, new MapOption(area1));
            } else {
                area2 += "-" + area3;
                SpHelper.setSp("weather_info","weather_area", area2);
                me.emit(WeatherConstant.UiEvent.EVENT_WEATHER_AREA, new MapOption(area2));
            }
            MapOption today = result.option("today");
            me.emit(WeatherConstant.UiEvent.EVENT_WEATHER_TODAY, today);
            // The futureDay list is wrapped in a single MapOption so it travels as one event
            // payload.
            List<MapOption> futures = result.listMap("futureDay");
            me.emit(WeatherConstant.UiEvent.EVENT_WEATHER_FUTURE, new MapOption(futures));
        }
    };

    private static EventReceiver whenCodeWeather = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption opts) {
            // Shares the success rule of whenIpWeather, but it reads no area fields and saves
            // nothing, since the city is already known.
            int success = opts.num("success");
            if (success != 1) {
                Toast.show("天气定位失败");
                L.e("whenCodeWeather");
                return;
            }
            MapOption result = opts.option("result");
            MapOption today = result.option("today");
            me.emit(WeatherConstant.UiEvent.EVENT_WEATHER_TODAY, today);
            List<MapOption> futures = result.listMap("futureDay");
            me.emit(WeatherConstant.UiEvent.EVENT_WEATHER_FUTURE, new MapOption(futures));
        }
    };

    /**
     * Each call adds the three receivers again through HTTP.On.
     */
    public static void Init() {
        HTTP.On(WeatherConstant.ApiEvent.EVENT_GET_IP_V2, whenIp);
        HTTP.On(WeatherConstant.ApiEvent.EVENT_GET_IP_WEATHER, whenIpWeather);
        HTTP.On(WeatherConstant.ApiEvent.EVENT_GET_CODE_WEATHER, whenCodeWeather);
    }

    public static void RequestHereWeather() {
        WeatherApi.GetIpV2();
    }

    public static void RequestWeatherByCode(String city_id) {
        WeatherApi.GetCodeWeather(city_id);
    }
}
