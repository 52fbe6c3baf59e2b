package com.api;

import com.sellebex.XingZuoYunShiConstant;
import com.telmeren.http.HTTP;

/**
 * Horoscope requests on the base host. The sign goes back with the reply as "xing_zuo", so
 * XingZuoYunShi can find its slot.
 */
public class XingZuoApi extends HTTP {

    /**
     * day is "yyyy-MM-dd"; isToday comes back as "is_today".
     */
    public static void GetXingZuoDay(String day, String name, boolean isToday) {
        Get("/xingzuo/day").Query("date", day).Query("name", name)
                .Sign("xing_zuo", name).Sign("is_today", isToday)
                .Error(XingZuoYunShiConstant.ApiEvent.EVENT_XING_ZUO_DAY)
                .Emit(XingZuoYunShiConstant.ApiEvent.EVENT_XING_ZUO_DAY);
    }

    public static void GetXingZuoWeek(String name) {
        Get("/xingzuo/week").Query("name", name)
                .Sign("xing_zuo", name)
                .Error(XingZuoYunShiConstant.ApiEvent.EVENT_XING_ZUO_WEEK)
                .Emit(XingZuoYunShiConstant.ApiEvent.EVENT_XING_ZUO_WEEK);
    }

    public static void GetXingZuoMonth(String name) {
        Get("/xingzuo/month").Query("name", name)
                .Sign("xing_zuo", name)
                .Error(XingZuoYunShiConstant.ApiEvent.EVENT_XING_ZUO_MONTH)
                .Emit(XingZuoYunShiConstant.ApiEvent.EVENT_XING_ZUO_MONTH);
    }
}
