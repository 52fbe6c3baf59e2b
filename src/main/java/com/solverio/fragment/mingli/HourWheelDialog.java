/*
 * Hour picker dialog whose wheel shows 24 fixed labels, each with the hour number and a branch
 * character. The confirmed value is the selected position as a number string rather than the label
 * text.
 */
package com.solverio.fragment.mingli;

import android.content.Context;

import com.valbevan.OneWheelDialog;

import kankan.wheel.widget.WheelView;

public class HourWheelDialog extends OneWheelDialog {
    private static final String[] hours = {
            "0 子",
            "1 丑",
            "2 丑",
            "3 寅",
            "4 寅",
            "5 卯",
            "6 卯",
            "7 辰",
            "8 辰",
            "9 巳",
            "10 巳",
            "11 午",
            "12 午",
            "13 未",
            "14 未",
            "15 申",
            "16 申",
            "17 酉",
            "18 酉",
            "19 戌",
            "20 戌",
            "21 亥",
            "22 亥",
            "23 子",
    };

    public HourWheelDialog(Context context, OnWheelConfirmListener listener) {
        super(context, listener);
        title.setText("选择出生时辰");
    }

    @Override
    protected void initData() {
        datas = hours;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The value is the wheel position, not the label. Picking "5 卯", which sits at position 5,
        // yields "5", and this equals the hour because each label sits at its hour's index.
        mCurrentData = String.valueOf(wheel.getCurrentItem());
    }

}
