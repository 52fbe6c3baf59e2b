/*
 * Shows one zodiac sign's monthly forecast: a title with the sign name and five descriptions. It
 * subscribes to the month event while attached to a window. Each event carries a sign index that
 * selects the XingZuoYunShi month texts.
 */
package com.solverio.fragment.xingzuo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverio.R;
import com.solverio.model.XingZuoYunShi;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;

public class XingZuoMonth extends LinearLayout {
    private TextView title, love, money, work, health, all;

    public XingZuoMonth(Context context) {
        this(context, null);
    }

    public XingZuoMonth(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XingZuoMonth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.tv_xingzuo_title);
        love = findViewById(R.id.tv_xingzuo_love);
        money = findViewById(R.id.tv_xingzuo_money);
        work = findViewById(R.id.tv_xingzuo_work);
        health = findViewById(R.id.tv_xingzuo_health);
        all = findViewById(R.id.tv_xingzuo_all);
    }

    private final EventReceiver whenMonth = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption option) {
            // One index drives all five getters, so every field describes the sign named in
            // xing_zuo.
            int index = option.num("index");
            title.setText(option.str("xing_zuo") + "本月运势");
            love.setText(XingZuoYunShi.GetMonthLoveDesc(index));
            money.setText(XingZuoYunShi.GetMonthMoneyDesc(index));
            work.setText(XingZuoYunShi.GetMonthWorkDesc(index));
            health.setText(XingZuoYunShi.GetMonthHealthDesc(index));
            all.setText(XingZuoYunShi.GetMonthAllDesc(index));
        }
    };
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so a detached view gets no updates.
        XingZuoYunShi.On(XingZuoYunShi.EVENT_MONTH, whenMonth);
    }

    @Override
    protected void onDetachedFromWindow() {
        XingZuoYunShi.Off(XingZuoYunShi.EVENT_MONTH, whenMonth);
        super.onDetachedFromWindow();
    }
}
