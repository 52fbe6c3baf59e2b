/*
 * Caches per-date history text, keyed "month_day". LoadTheDayHistory emits EventDayHistoryLoaded
 * at once on a cache hit; otherwise it asks TheHistoryDayApi, and the receiver registered in the
 * static block stores the cleaned response and emits the same event. Failures emit it too, so
 * listeners call GetTheDayHistory and get null when nothing was stored.
 */
package com.solverio.model;

import com.api.TheHistoryDayApi;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;
import com.telmeren.http.HTTP;
import com.telmeren.model.BasicModel;

import java.util.HashMap;
import java.util.Map;

public class TheHistoryDay extends BasicModel {
    public static final String EventDayHistoryLoaded = "EventDayHistoryLoaded";
    private static final Map<String, String> TheDayHistories = new HashMap<>();
    private static final TheHistoryDay me = new TheHistoryDay();
    private static final EventReceiver whenTheHistoryDay = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption opts) {
            if (!opts.isSuccessful()) {
                me.emit(EventDayHistoryLoaded);
                return;
            }
            // Month 3, day 7 gives "3_7", the same format GetTheDayHistory builds, read from the
            // month and day options on the response.
            String key = opts.str("month") + "_" + opts.str("day");
            String value = opts.string().replaceAll("\\[来源请求\\]", "")
                    .replaceAll("大事记\n", "");
            // Keeps only the text before the first "\n出生", after the two marker strings above are
            // stripped.
            value = value.split("\n出生")[0];
            TheDayHistories.put(key, value);
            me.emit(EventDayHistoryLoaded);
        }
    };

    static {
        // Runs once when the class loads, so only one receiver is ever attached to HTTP for this
        // event.
        HTTP.On(TheHistoryDayApi.EVENT_THE_HISTORY_DAY, whenTheHistoryDay);
    }

    public static void On(String event, EventReceiver when) {
        me.on(event, when);
    }

    public static void Off(String event, EventReceiver when) {
        me.off(event, when);
    }

    public static String GetTheDayHistory(int month, int day) {
        return TheDayHistories.get(month + "_" + day);
    }

    public static void LoadTheDayHistory(int month, int day) {
        String value = TheDayHistories.get(month + "_" + day);
        if (value != null) {
            me.emit(EventDayHistoryLoaded);
            return;
        }
        TheHistoryDayApi.LoadHistory(month, day);
    }
}
