/*
 * String event keys for API requests at day, week and month granularity.
 */
package com.sellebex;

public interface XingZuoYunShiConstant {
    interface ApiEvent {
        String EVENT_XING_ZUO_DAY = "EVENT_XING_ZUO_DAY";
        String EVENT_XING_ZUO_WEEK = "EVENT_XING_ZUO_WEEK";
        String EVENT_XING_ZUO_MONTH = "EVENT_XING_ZUO_MONTH";
    }
}
