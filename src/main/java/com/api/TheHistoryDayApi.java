package com.api;

import com.telmeren.http.HTTP;

/**
 * The history-today request on the base host. The reply is plain text ("大事记\n...\n出生\n..."),
 * and month and day come back with it as ints.
 */
public class TheHistoryDayApi extends HTTP {
    public static final String EVENT_THE_HISTORY_DAY = "EVENT_THE_HISTORY_DAY";

    public static void LoadHistory(int month, int day) {
        Get("/history").Query("month", month).Query("day", day)
                .Sign("month", month).Sign("day", day)
                .StringResult()
                .Error(EVENT_THE_HISTORY_DAY)
                .Emit(EVENT_THE_HISTORY_DAY);
    }
}
