/*
 * Shows one zodiac sign's daily forecast for either today or tomorrow. setToday picks the day and
 * subscribes to the matching XingZuoYunShi event. When the event arrives, the receiver reads the
 * sign index from the event data and fills every field through the today or tomorrow getters.
 * Until setToday is called, nothing is subscribed and the fields stay as inflated.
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

public class XingZuoDay extends LinearLayout {
    private TextView title, date, love, money, health, work, all, number, color, qFriend, text;
    /**
     * Read at delivery time, not at subscription, so it decides both the title suffix and which
     * getter family fills each field.
     */
    private boolean isToday = true;

    public XingZuoDay(Context context) {
        this(context, null);
    }

    public XingZuoDay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XingZuoDay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.tv_xingzuo_title);
        date = findViewById(R.id.tv_xingzuo_riqi);
        love = findViewById(R.id.tv_xingzuo_love);
        money = findViewById(R.id.tv_xingzuo_money);
        health = findViewById(R.id.tv_xingzuo_health);
        work = findViewById(R.id.tv_xingzuo_work);
        all = findViewById(R.id.tv_xingzuo_all);
        number = findViewById(R.id.tv_xingzuo_lucky);
        color = findViewById(R.id.tv_xingzuo_color);
        qFriend = findViewById(R.id.tv_xingzuo_quick);
        text = findViewById(R.id.tv_xingzuo_shuoming);
    }

    private final EventReceiver whenDay = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption option) {
            // The index from the event data is passed unchanged to every XingZuoYunShi getter, so
            // all fields describe the same sign. Only the title uses the xing_zuo name.
            int index = option.num("index");
            title.setText(option.str("xing_zuo") + (isToday ? "今日运程" : "明日运程"));
            date.setText(isToday ? XingZuoYunShi.GetTodayTime(index) : XingZuoYunShi.GetTomorrowTime(index));
            love.setText(isToday ? XingZuoYunShi.GetTodayLoveNumber(index) : XingZuoYunShi.GetTomorrowLoveNumber(index));
            money.setText(isToday ? XingZuoYunShi.GetTodayMoneyNumber(index) : XingZuoYunShi.GetTomorrowMoneyNumber(index));
            health.setText(isToday ? XingZuoYunShi.GetTodayHealthNumber(index) : XingZuoYunShi.GetTomorrowHealthNumber(index));
            work.setText(isToday ? XingZuoYunShi.GetTodayWorkNumber(index) : XingZuoYunShi.GetTomorrowWorkNumber(index));
            all.setText(isToday ? XingZuoYunShi.GetTodayAllNumber(index) : XingZuoYunShi.GetTomorrowAllNumber(index));
            // The lucky number and colour views are filled from the matching today or tomorrow
            // getters, with the same index as the fields above.
            color.setText(isToday ? XingZuoYunShi.GetTodayColor(index) : XingZuoYunShi.GetTomorrowColor(index));
            number.setText(isToday ? XingZuoYunShi.GetTodayLuckyNumber(index) : XingZuoYunShi.GetTomorrowLuckyNumber(index));
            qFriend.setText(isToday ? XingZuoYunShi.GetTodayMatch(index) : XingZuoYunShi.GetTomorrowMatch(index));
            text.setText(isToday ? XingZuoYunShi.GetTodayDesc(index) : XingZuoYunShi.GetTomorrowDesc(index));
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Both events are removed because the receiver may be registered on either, depending on
        // the last setToday call.
        XingZuoYunShi.Off(XingZuoYunShi.EVENT_TODAY, whenDay);
        XingZuoYunShi.Off(XingZuoYunShi.EVENT_TOMORROW, whenDay);
        super.onDetachedFromWindow();
    }

    /**
     * Subscription happens only here, not on attach. A view reattached after detaching gets no
     * updates until setToday is called again. It returns this for chaining after inflation.
     */
    public XingZuoDay setToday(boolean today) {
        isToday = today;
        // Only the chosen event is subscribed; the other day's event is ignored.
        String event = isToday ? XingZuoYunShi.EVENT_TODAY : XingZuoYunShi.EVENT_TOMORROW;
        XingZuoYunShi.On(event, whenDay);
        return this;
    }

}
