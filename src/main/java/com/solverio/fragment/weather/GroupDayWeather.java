/*
 * Shows today's weather (date, description, weekday and temperature range) above six
 * CellDayWeather children for the following forecast days. onFinishInflate finds the children and
 * gives each its list position. While the view is attached, the today-weather event fills the
 * header; each child listens to the future-weather event on its own.
 */
package com.solverio.fragment.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.WeatherIcons;
import com.sellebex.WeatherConstant;
import com.solverio.R;
import com.solverio.model.Weather;
import com.util.AppUtil;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;
import com.telmeren.util.L;
import com.telmeren.util.O;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GroupDayWeather extends LinearLayout {

    /**
     * Fixed at six, so the layout must contain ids day1 to day6. A missing one leaves a null slot,
     * and setIndex on it throws.
     */
    private CellDayWeather[] cells = new CellDayWeather[6];
    private TextView tvWendu, tvQiXiang;
    private ImageView ivIcon;

    public GroupDayWeather(Context context) {
        super(context);
    }

    public GroupDayWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupDayWeather(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivIcon = findViewById(R.id.iv_weather);
        tvWendu = findViewById(R.id.tv_wendu);
        tvQiXiang = findViewById(R.id.tv_qixiang);
        // Cell ids are resolved by name, "day1" to "day6" through AppUtil.getId. Cell day1 gets
        // index 0 and so shows the first entry of the forecast list.
        for (int i = 1; i <= cells.length; i++) {
            cells[i - 1] = findViewById(AppUtil.getId("day" + i));
            cells[i - 1].setIndex(i - 1);
        }
    }

    /**
     * Instance formatter with the yyyy-MM-dd pattern, used only on the event callback.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private final EventReceiver whenTodayWeather = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption option) {
            L.d(option);
            // The date and weekday come from the device clock at delivery time, not from the event
            // data.
            Date today = new Date();
            String weather = option.str("wtNm1");
            String wtNm2 = option.str("wtNm2");
            // Same joining rule as CellDayWeather: two different descriptions become "A转B".
            if (!O.equals(weather, wtNm2)) {
                weather += "转" + wtNm2;
            }
            tvWendu.setText(sdf.format(today) + "\n\n" + weather);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(today);
            String week = "";
            // Every Calendar day constant is matched, so week is never left empty for a valid
            // date.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    week = "星期日";
                    break;
                case Calendar.MONDAY:
                    week = "星期一";
                    break;
                case Calendar.TUESDAY:
                    week = "星期二";
                    break;
                case Calendar.WEDNESDAY:
                    week = "星期三";
                    break;
                case Calendar.THURSDAY:
                    week = "星期四";
                    break;
                case Calendar.FRIDAY:
                    week = "星期五";
                    break;
                case Calendar.SATURDAY:
                    week = "星期六";
                    break;
            }

            String tp1 = option.str("wtTemp1");
            String tp2 = option.str("wtTemp2");
            // Lower value first, as in the cells: wtTemp2, then wtTemp1.
            String tp = tp2 + "℃~" + tp1 + "℃";
            tvQiXiang.setText(week + "\n\n" + tp);
            ivIcon.setImageResource(WeatherIcons.getIcon(weather));
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The header listens only while attached. Detaching removes the receiver before the
        // superclass call.
        Weather.On(WeatherConstant.UiEvent.EVENT_WEATHER_TODAY, whenTodayWeather);
    }

    @Override
    protected void onDetachedFromWindow() {
        Weather.Off(WeatherConstant.UiEvent.EVENT_WEATHER_TODAY, whenTodayWeather);
        super.onDetachedFromWindow();
    }
}
