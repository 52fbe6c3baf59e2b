/*
 * Month picker dialog whose initData fills the inherited datas array with "1" through "12"; the
 * constructor only sets the title once the base dialog exists.
 */
package com.solverio.fragment.mingli;

import android.content.Context;

import com.valbevan.OneWheelDialog;

public class MonthWheelDialog extends OneWheelDialog {
    private static final int monthCount = 12;

    public MonthWheelDialog(Context context, OnWheelConfirmListener listener) {
        super(context, listener);
        title.setText("选择出生的月");
    }

    @Override
    protected void initData() {
        datas = new String[monthCount];
        for (int i = 1; i <= monthCount; i++) {
            datas[i - 1] = String.valueOf(i);
        }
    }
}
