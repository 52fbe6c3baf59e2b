/*
 * Callback that receives a chosen day as a string.
 */
package com.eldaren.calendar;

public interface CalendarSelected {
    void onSelected(String day);
}
