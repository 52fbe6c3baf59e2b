/*
 * Shows one forecast day for the main location: an icon, weather with temperature, and date with
 * weekday, all read from Weather at location 0.
 */
package com.solverio.fragment.tianqi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solverio.model.Weather;

/**
 * 单个item的布局
 */
public class CellMyWeather extends RelativeLayout {
    private ImageView icon;// 天气图片
    private TextView tvWeather;// 天气
    private TextView tvDate;// 日期

    public CellMyWeather(Context context) {
        super(context);
    }

    public CellMyWeather(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CellMyWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are bound by position, so the layout must keep the icon, weather text and date
        // text as its first three children, in that order.
        icon = (ImageView) getChildAt(0);
        tvWeather = (TextView) getChildAt(1);
        tvDate = (TextView) getChildAt(2);
    }

    /**
     * 根据偏移量showWeather
     *
     * @param dateIndex
     */
    public void showWeatherByLocationAndDate(int dateIndex) {
        // dateIndex is a day offset. The location is fixed at 0, so this cell only serves the main
        // location.
        icon.setImageResource(Weather.GetIcon(0, dateIndex));
        tvWeather.setText(Weather.GetWeather(0, dateIndex) + "\n" + Weather.GetTemperature(0, dateIndex));
        tvDate.setText(Weather.GetDate(0, dateIndex) + "\n" + Weather.GetWeek(0, dateIndex));
    }
}
