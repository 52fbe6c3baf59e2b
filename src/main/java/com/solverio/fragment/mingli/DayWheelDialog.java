/*
 * Day-of-month picker dialog. setMonth looks up the day count for a month key, rebuilds the
 * inherited datas array with "1" through that count, and pushes it into the wheel.
 */
package com.solverio.fragment.mingli;

import android.content.Context;

import com.valbevan.OneWheelDialog;

import java.util.HashMap;

public class DayWheelDialog extends OneWheelDialog {
    private static final HashMap<String, Integer> dayCountForAllMonth = new HashMap<String, Integer>() {
        {
            put("1", 31);
            // February allows 29 days whatever the year, since this dialog is never told a year.
            put("2", 29);
            put("3", 31);
            put("4", 30);
            put("5", 31);
            put("6", 30);
            put("7", 31);
            put("8", 31);
            put("9", 30);
            put("10", 31);
            put("11", 30);
            put("12", 31);
        }
    };

    /**
     * The default is January's 31, so the wheel lists 31 days until setMonth is called.
     */
    private int dayCount = DayWheelDialog.dayCountForAllMonth.get("1");

    public DayWheelDialog(Context context, OnWheelConfirmListener listener) {
        super(context, listener);
        title.setText("选择出生的日");
    }

    public DayWheelDialog setMonth(String month) {
        Integer c = DayWheelDialog.dayCountForAllMonth.get(month);
        // An unknown key such as "13" leaves dayCount as it was, but the wheel is still rebuilt.
        // For example, setMonth("4") gives "1" to "30".
        if (c != null) {
            dayCount = c;
        }
        initData();
        setDataIntoWheel();
        return this;
    }

    @Override
    protected void initData() {
        datas = new String[dayCount];
        for (int i = 1; i <= dayCount; i++) {
            datas[i - 1] = String.valueOf(i);
        }
    }
}
