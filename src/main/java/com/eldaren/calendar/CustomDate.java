package com.eldaren.calendar;

import java.util.Calendar;
import java.util.Locale;

/**
 * One day of the month grid, plus the lunar text, tip and rest/work flag CalendarCard draws.
 * Month is 1-based.
 */
public class CustomDate {

    public int year;
    public int month;
    public int day;
    public boolean isJieQi;
    public String lunar_day;
    public String tip;
    public int xiuban;

    /**
     * 今天
     */
    public CustomDate() {
        Calendar c = Calendar.getInstance();
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH) + 1;
        this.day = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Month 0 and 13 roll over into the neighbouring year, so (2024, 0, 31) is 2023-12-31.
     */
    public CustomDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH) + 1;
        this.day = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A new object with the year and month of date and the given day, so each cell owns its own.
     */
    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        return new CustomDate(date.year, date.month, day);
    }

    /**
     * yyyy-MM-dd
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
