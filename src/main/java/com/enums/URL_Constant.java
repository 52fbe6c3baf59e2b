/*
 * Constant endpoint addresses and request type strings grouped in nested interfaces. Their fields
 * are implicitly public, static and final.
 */
package com.enums;

public class URL_Constant {
    public interface TianQi {
        String zhishu = "http://wthrcdn.etouch.cn/WeatherApi";
        String tianqi = "http://api.nowapi.com/";
    }

    public interface XingZuo {
        String xingzuo = "http://web.juhe.cn:8080/constellation/getAll";
        String TYPE_TODAY = "today";
        String TYPE_TOMORROW = "tomorrow";
        String TYPE_WEEK = "week";
        String TYPE_NEXT_WEEK = "nextweek";
        String TYPE_MONTH = "month";
        String TYPE_YEAR = "year";
    }
}
