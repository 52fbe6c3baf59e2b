/*
 * Shows one day of a future forecast: an icon, the weather text with its temperature range, and
 * the date. Each cell picks its day by a position index into the list carried by the
 * future-weather event. It listens to that event only while attached to a window. GroupDayWeather
 * assigns the positions.
 */
package com.solverio.fragment.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.enums.WeatherIcons;
import com.sellebex.WeatherConstant;
import com.solverio.R;
import com.solverio.model.Weather;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;
import com.telmeren.util.O;

import java.util.List;

public class CellDayWeather extends RelativeLayout {

    /**
     * Position in the forecast list. GroupDayWeather sets 0 to 5. It defaults to 0, so a cell that
     * never gets setIndex mirrors the first day.
     */
    private int index = 0;
    private TextView tvDate, tvWeather;
    private ImageView icon;

    public CellDayWeather(Context context) {
        super(context);
    }

    public CellDayWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellDayWeather(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by position, so the layout must order them icon, weather text, date.
        // Any other order fails at these casts.
        icon = (ImageView) this.getChildAt(0);
        tvWeather = (TextView) this.getChildAt(1);
        tvDate = (TextView) this.getChildAt(2);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private final EventReceiver whenFuturesWeather = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption option) {
            List list = option.list();
            // A list shorter than index+1 shows "--" placeholders and the default icon instead of
            // reading past the end.
            if (index >= list.size()) {         // 防止越界
                tvDate.setText("--");
                tvWeather.setText("--");
                icon.setImageResource(R.drawable.weather_0);
            } else {
                MapOption dayWeather = (MapOption) list.get(index);
                String date = dayWeather.str("dateYmd") + "\n" + dayWeather.str("week");
                String weather = dayWeather.str("wtNm1");
                String wtNm2 = dayWeather.str("wtNm2");
                // When the two descriptions differ they are joined, for example "晴" and "多云"
                // become "晴转多云". When they are equal, a single word is kept.
                if (!O.equals(weather, wtNm2)) {
                    weather += "转" + wtNm2;
                }
                String tp1 = dayWeather.str("wtTemp1");
                String tp2 = dayWeather.str("wtTemp2");
                // wtTemp2 is written first, so wtTemp2 "18" and wtTemp1 "26" read "18℃~26℃".
                String tp = tp2 + "℃~" + tp1 + "℃";
                tvDate.setText(date);
                tvWeather.setText(weather + "\n" + tp);
                // The icon is chosen from the combined text, including any "转" suffix.
                icon.setImageResource(WeatherIcons.getIcon(weather));
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing here and unsubscribing on detach means only attached cells receive updates,
        // and the receiver is never registered twice.
        Weather.On(WeatherConstant.UiEvent.EVENT_WEATHER_FUTURE, whenFuturesWeather);
    }

    @Override
    protected void onDetachedFromWindow() {
        Weather.Off(WeatherConstant.UiEvent.EVENT_WEATHER_FUTURE, whenFuturesWeather);
        super.onDetachedFromWindow();
    }
}
