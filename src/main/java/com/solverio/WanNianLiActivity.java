/*
 * Shows a calendar page: for today at start, and for each date the CalenderView reports through
 * onSelected, it fills a description and two texts from DayInfo and JiXiongYiJi. The int month and
 * day fields record the shown date and are read by whenTheDayHistory when TheHistoryDay signals a
 * load, so the history text follows the latest selection. The receiver is registered in onStart,
 * which also requests the history, and is removed in onStop.
 */
package com.solverio;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.andorid.base.BaseActivity;
import com.enums.JiXiongYiJi;
import com.solverio.model.TheHistoryDay;
import com.util.DisplayUtil;
import com.eldaren.calendar.CalendarSelected;
import com.eldaren.calendar.CalenderView;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import solar_term.DayInfo;

public class WanNianLiActivity extends BaseActivity implements CalendarSelected {
    private TextView tv;
    private TextView yi;
    private TextView ji;
    private TextView history;
    /**
     * The month is 1-based and day is the day of the month; the String locals of the same names in
     * onCreate and onSelected shadow these fields.
     */
    private int month;
    private int day;

    static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.setNavigationBar(this);
        setContentView(R.layout.a_wannianli);
        tv = (TextView) findViewById(R.id.tv);
        yi = (TextView) findViewById(R.id.tv_yi);
        ji = (TextView) findViewById(R.id.tv_ji);

        history = (TextView) findViewById(R.id.the_history_day);

        CalenderView calenderView = findViewById(R.id.calender);
        calenderView.setCalendarSelecter(this);

        Date date = new Date();
        DayInfo info = DayInfo.GetDayInfo(date);
        tv.setText(info.getWanNianLiDesc());
        // The lookup is keyed by the second character of the month description together with the
        // whole day description.
        final String month = info.ganzhi_month_desc.substring(1, 2);
        final String day = info.ganzhi_day_desc;
        yi.setText(JiXiongYiJi.getStrByYueAndRiZhuWithField(month, day, "yi"));
        ji.setText(JiXiongYiJi.getStrByYueAndRiZhuWithField(month, day, "ji"));
        history.setVisibility(View.GONE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TheHistoryDay.On(TheHistoryDay.EventDayHistoryLoaded, whenTheDayHistory);
        TheHistoryDay.LoadTheDayHistory(month, day);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TheHistoryDay.Off(TheHistoryDay.EventDayHistoryLoaded, whenTheDayHistory);
    }

    @Override
    public void onSelected(String time) {
        ParsePosition pos = new ParsePosition(0);
        // The ParsePosition form of parse returns null instead of throwing when time does not
        // match yyyy-MM-dd.
        Date currentTime = formatter.parse(time, pos);
        DayInfo info = DayInfo.GetDayInfo(currentTime);
        tv.setText(info.getWanNianLiDesc());
        final String month = info.ganzhi_month_desc.substring(1, 2);
        final String day = info.ganzhi_day_desc;
        yi.setText(JiXiongYiJi.getStrByYueAndRiZhuWithField(month, day, "yi"));
        ji.setText(JiXiongYiJi.getStrByYueAndRiZhuWithField(month, day, "ji"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DATE);
        // The history view is hidden before the new request, so the previous date's history is not
        // shown while the new one loads.
        history.setVisibility(View.GONE);
        TheHistoryDay.LoadTheDayHistory(this.month, this.day);
    }

    private final EventReceiver whenTheDayHistory = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption map) {
            // Reads the fields at event time, so after several quick selections it looks up the
            // latest date.
            final String dayHistory = TheHistoryDay.GetTheDayHistory(month, day);
            // When dayHistory is null the view is hidden, so the text set next is never seen.
            history.setVisibility(dayHistory == null ? View.GONE : View.VISIBLE);
            history.setText("历史上的今天：\n" + dayHistory);

        }
    };
}
