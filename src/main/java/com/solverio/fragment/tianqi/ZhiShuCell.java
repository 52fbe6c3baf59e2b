/*
 * Shows one life-index entry (name, value and detail) from Weather. On attach it works out its
 * entry number from its own view id and subscribes to the index-finished event. Each time that
 * event fires, it refills its three labels from Weather. It unsubscribes on detach.
 */
package com.solverio.fragment.tianqi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverio.R;
import com.solverio.model.Weather;
import com.util.AppUtil;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;

/**
 * 指数信息cell
 */
public class ZhiShuCell extends LinearLayout {
    private TextView tvName;
    private TextView tvValue;
    private TextView tvDetail;
    /**
     * Stays -1 until attach; a cell whose id matches none of zhishu1 to zhishu20 keeps -1.
     */
    private int index = -1;

    public ZhiShuCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ZhiShuCell(Context context) {
        this(context, null, 0);
    }

    public ZhiShuCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvValue = (TextView) findViewById(R.id.tv_value);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        super.onFinishInflate();
    }

    private final EventReceiver onZhiShu = new EventReceiver() {

        @Override
        protected void runWithOptions(MapOption options) {
            tvName.setText(Weather.GetZhiShuNameByIndex(index));
            tvValue.setText(Weather.GetZhiShuValueByIndex(index));
            tvDetail.setText(Weather.GetZhiShuDetailByIndex(index));
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 由view id "zhishuN" 得出对应的指数下标
        for (int i = 0; i < 20; i++) {
            // Ids are one-based and indexes zero-based: a view with id zhishu3 matches at i = 2
            // and gets index 2. This scan must run before subscribing, so the receiver reads the
            // right entry.
            if (getId() == AppUtil.getId("zhishu" + (i + 1))) {
                index = i;
            }
        }
        Weather.On("EVENT_ZHISHU_FINISH", onZhiShu);
    }

    @Override
    protected void onDetachedFromWindow() {
        Weather.Off("EVENT_ZHISHU_FINISH", onZhiShu);
        super.onDetachedFromWindow();
    }
}
