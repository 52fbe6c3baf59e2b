/*
 * Shows the main location's weather: today's icon and text in the header, six following days in
 * CellMyWeather children, and a life-index block. While attached, it subscribes to Weather's
 * location-0 weather event and to the index-finished event. Whenever either fires, it redraws from
 * the data Weather holds. It keeps the visibility its parent gives it until the first weather
 * event makes it visible.
 */
package com.solverio.fragment.tianqi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverio.R;
import com.solverio.model.Weather;
import com.util.AppUtil;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;

/**
 * 单地点天气view
 */
public class LocationCell extends LinearLayout {
    private int tianQi;
    private ImageView ivIcon;// 天气icon
    private TextView tvWendu;// 天气信息
    private TextView tvQiXiang;// 气象信息
    /**
     * Filled from the views named day1 to day6, which are looked up by name through AppUtil.getId.
     */
    private CellMyWeather[] cells = new CellMyWeather[6];// 自定义表格
    private LinearLayout llZhishu;// 生活指数

    public LocationCell(Context context) {
        super(context);
    }

    public LocationCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LocationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTianQi(int tianQi) {
        this.tianQi = tianQi;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivIcon = (ImageView) findViewById(R.id.iv_weather);
        tvWendu = (TextView) findViewById(R.id.tv_wendu);
        tvQiXiang = (TextView) findViewById(R.id.tv_qixiang);
        for (int i = 1; i <= cells.length; i++) {
            cells[i - 1] = (CellMyWeather) findViewById(AppUtil.getId("day" + i));
        }
        llZhishu = (LinearLayout) findViewById(R.id.ll_zhishu);
    }

    private final EventReceiver whenTianQi = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption options) {
            // Becoming visible here is what reveals the cell that the fragment starts out hidden.
            setVisibility(VISIBLE);
            ivIcon.setImageResource(Weather.GetIcon(0, 0));
            tvWendu.setText(Weather.GetDate(0, 0) + "\n\n" + Weather.GetWeather(0, 0));
            tvQiXiang.setText(Weather.GetWeek(0, 0) + "\n\n" + Weather.GetTemperature(0, 0));
            for (int i = 1; i <= cells.length; i++) {
                // Day offset 0 is already shown in the header, so cell i shows offset i: day1 gets
                // offset 1, and so on up to day6 with offset 6.
                cells[i - 1].showWeatherByLocationAndDate(i);
            }
        }
    };

    private final EventReceiver whenZhiShuFinish = new EventReceiver() {

        @Override
        protected void runWithOptions(MapOption options) {
            // The index block is hidden whenever Weather reports no index data.
            llZhishu.setVisibility(Weather.HasZhiShu() ? VISIBLE : GONE);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach stops a detached view from being
        // updated.
        Weather.On(Weather.GetEventTianQiByIndex(0), whenTianQi);
        Weather.On("EVENT_ZHISHU_FINISH", whenZhiShuFinish);
    }

    @Override
    protected void onDetachedFromWindow() {
        Weather.Off("EVENT_ZHISHU_FINISH", whenZhiShuFinish);
        Weather.Off(Weather.GetEventTianQiByIndex(0), whenTianQi);
        super.onDetachedFromWindow();
    }
}
