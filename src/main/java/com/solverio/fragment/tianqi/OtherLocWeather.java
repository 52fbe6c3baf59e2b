/*
 * Shows a seven-day forecast for one extra location, chosen by index (1 or 2 in the fragment).
 * setLocIndex fills in the saved area name and fixes which Weather event the view listens to.
 * Tapping the location label opens a city wheel, and confirming a city loads weather for that
 * index. When that index's weather event fires, each of the seven day labels is rewritten with
 * weekday, weather and temperature.
 */
package com.solverio.fragment.tianqi;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverio.R;
import com.solverio.model.Weather;
import com.util.AppUtil;
import com.util.SpHelper;
import com.valbevan.CityWheelDialog;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;
import com.telmeren.util.O;

import java.text.SimpleDateFormat;

/**
 * 其他地点天气
 */
public class OtherLocWeather extends LinearLayout implements View.OnClickListener {
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Must be set through setLocIndex before the view is attached. onAttachedToWindow subscribes
     * to the event for the current index, and detach unsubscribes using the same index.
     */
    private int locIndex = 0;
    private TextView open;// 开通按钮
    private TextView loc;// 位置
    private TextView[] days = new TextView[7];// 天数

    public OtherLocWeather(Context context) {
        this(context, null);
    }

    public OtherLocWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocIndex(int locIndex) {
        this.locIndex = locIndex;
        // Reads the saved area for this index. loc must already be bound, which holds once
        // inflation has finished. The label only changes when the check on area passes; otherwise
        // it keeps its layout text.
        String area = SpHelper.getSp("area_name", "event_tianqi_location" + locIndex, "");
        if (O.iNN(area)) {
            loc.setText(area);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        open = (TextView) findViewById(R.id.tv_open);
        loc = (TextView) findViewById(R.id.tv_loc);
        for (int i = 0; i < days.length; i++) {
            // Labels tv_0 to tv_6 are looked up by name and map one-to-one to day offsets 0 to 6.
            days[i] = (TextView) findViewById(AppUtil.getId("tv_" + i));
        }
        open.setOnClickListener(this);
        loc.setOnClickListener(this);
    }

    private final EventReceiver whenTianQi = new EventReceiver() {

        @Override
        protected void runWithOptions(MapOption options) {
            for (int i = 0; i < days.length; i++) {
                days[i].setText(GetLittle(i));
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the location label reacts here. The top activity must be neither finishing nor
        // destroyed before the dialog is shown, and isDestroyed is only checked from API 17.
        if (v.getId() == R.id.tv_loc) {
            Activity activity = (Activity) getContext();
            while (activity.getParent() != null) {
                activity = activity.getParent();
            }
            if (!activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                new CityWheelDialog(getContext(), new CityWheelDialog.OnWheelConfirmListener() {

                    @Override
                    public void onConfirm(String cityName, long cityCode) {
                        loc.setText(cityName);
                        // The new city is loaded under this view's index, so the receiver
                        // registered for that index redraws the days when its event fires.
                        Weather.LoadTianQi(locIndex, cityName, cityCode);
                    }
                }).show();
            }
        }
    }

    /**
     * Builds three newline-separated lines for day offset index at this location; offset 2, for
     * example, gives that day's weekday, weather and temperature.
     */
    private String GetLittle(int index) {
        StringBuffer sb = new StringBuffer();
        sb.append(Weather.GetWeek(locIndex, index)).append("\n");
        sb.append(Weather.GetWeather(locIndex, index)).append("\n");
        sb.append(Weather.GetTemperature(locIndex, index));
        return sb.toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Weather.On(Weather.GetEventTianQiByIndex(locIndex), whenTianQi);
    }

    @Override
    protected void onDetachedFromWindow() {
        Weather.Off(Weather.GetEventTianQiByIndex(locIndex), whenTianQi);
        super.onDetachedFromWindow();
    }
}
