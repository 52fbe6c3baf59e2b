/*
 * Shows one zodiac sign's weekly forecast with the Monday-to-Sunday date range of the current
 * week. The range is computed once, when the view is inflated. The four descriptions are filled
 * from the week event while the view is attached, using the sign index from the event data.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class XingZuoWeek extends LinearLayout {
    private TextView title, riqi, love, money, work, study;
    /**
     * Static, so one formatter is shared by every instance, with a year-month-day pattern using
     * Chinese unit characters.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

    public XingZuoWeek(Context context) {
        this(context, null);
    }

    public XingZuoWeek(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XingZuoWeek(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.tv_xingzuo_title);
        riqi = findViewById(R.id.tv_xingzuo_riqi);
        love = findViewById(R.id.tv_xingzuo_love);
        money = findViewById(R.id.tv_xingzuo_money);
        work = findViewById(R.id.tv_xingzuo_work);
        study = findViewById(R.id.tv_xingzuo_study);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // A Sunday belongs to the Monday-based week that ends on it
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Changing the first day of week leaves the DAY_OF_WEEK constants unchanged (MONDAY is 2),
        // so the subtraction below is plain arithmetic on those values.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Moves back to Monday. For a Wednesday, day is 4 and the shift is 2-4=-2. For a Sunday,
        // already moved back to Saturday (7), the shift is -5.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day);
        String start = sdf.format(calendar.getTime());
        // Monday plus six days gives the Sunday that closes the range.
        calendar.add(Calendar.DATE, 6);
        String end = sdf.format(calendar.getTime());
        // Computed at inflation only, so a view kept alive past the end of the week keeps showing
        // the old range.
        riqi.setText(start + "-" + end);
    }

    private final EventReceiver whenWeek = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption option) {
            // Unlike the day and month views, this one fills work, love, money and study, with no
            // health or overall field.
            int index = option.num("index");
            title.setText(option.str("xing_zuo") + "本周运程");
            work.setText(XingZuoYunShi.GetWeekWorkDesc(index));
            love.setText(XingZuoYunShi.GetWeekLoveDesc(index));
            money.setText(XingZuoYunShi.GetWeekMoneyDesc(index));
            study.setText(XingZuoYunShi.GetWeekStudyDesc(index));
        }
    };
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens only while attached, matching the removal in onDetachedFromWindow.
        XingZuoYunShi.On(XingZuoYunShi.EVENT_WEEK, whenWeek);
    }

    @Override
    protected void onDetachedFromWindow() {
        XingZuoYunShi.Off(XingZuoYunShi.EVENT_WEEK, whenWeek);
        super.onDetachedFromWindow();
    }
}
