package com.eldaren.calendar;

import java.util.Calendar;

/**
 * Month arithmetic for CalendarCard. Months are 1-based; 0 and 13 roll over into the neighbouring
 * year.
 */
public class DateUtil {

    // Month of the day last tapped; until a tap it is today's, so today's selection draws.
    private static int touchYear = Calendar.getInstance().get(Calendar.YEAR);
    private static int touchMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    private static Calendar getFirstDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    /**
     * Column of day 1 in a week starting on Sunday: 0 is Sunday, 6 is Saturday.
     */
    public static int getWeekDayFromDate(int year, int month) {
        return getFirstDay(year, month).get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getMonthDays(int year, int month) {
        return getFirstDay(year, month).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static boolean isCurrentMonth(CustomDate date) {
        Calendar c = Calendar.getInstance();
        return date.year == c.get(Calendar.YEAR) && date.month == c.get(Calendar.MONTH) + 1;
    }

    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static void setTouchDate(int year, int month, int day) {
        touchYear = year;
        touchMonth = month;
    }

    public static boolean isTouchMonth(CustomDate date) {
        return date.year == touchYear && date.month == touchMonth;
    }
}
