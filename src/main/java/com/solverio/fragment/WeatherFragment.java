/*
 * Shows the weather for a saved area and lets the user pick another one. render chooses between
 * Weather.RequestHereWeather and Weather.RequestWeatherByCode from the code stored under
 * "weather_info"/"weather_code". The city picker writes the new code and area under the same keys
 * before requesting, so later renders reuse them. The area label is also updated by an
 * EVENT_WEATHER_AREA receiver added in onCreate and removed in onDestroy.
 */
package com.solverio.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sellebex.WeatherConstant;
import com.solverio.R;
import com.solverio.model.Weather;
import com.util.SpHelper;
import com.valbevan.CityWheelDialog;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;
import com.telmeren.util.O;

public class WeatherFragment extends Fragment {
    private View rootView, refresh;
    private TextView tvCity;

    private final View.OnClickListener onRefresh = view -> render();
    private final View.OnClickListener onChoiceArea = view -> showChoiceCity();
    /**
     * Sets the label from the event's string with the same " [切换]" suffix that render and the
     * picker use.
     */
    private final EventReceiver whenWeatherArea = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption option) {
            tvCity.setText(option.string() + " [切换]");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating against container without attaching lets the root's layout params resolve
        // against the parent, while the fragment manager adds the view itself.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.f_weather, container, false);
        tvCity = rootView.findViewById(R.id.tv_city_choice);
        refresh = rootView.findViewById(R.id.refresh);
        tvCity.setOnClickListener(onChoiceArea);
        refresh.setOnClickListener(onRefresh);
        render();
        return rootView;
    }

    public void render() {
        String weatherCode = SpHelper.getSp("weather_info", "weather_code", "");
        // Only the second branch touches tvCity; the first leaves the label as it was.
        if (O.iE(weatherCode)) {
            Weather.RequestHereWeather();
        } else {
            String weatherArea = SpHelper.getSp("weather_info", "weather_area", "");
            tvCity.setText(O.iNE(weatherArea) ? weatherArea + " [切换]" : "点击选择省市区");
            Weather.RequestWeatherByCode(weatherCode);
        }
    }

    private void showChoiceCity() {
        // walk up to the top-level activity
        Activity context;
        // The empty-bodied loop climbs getParent to the outermost activity, which is checked
        // before the dialog opens; the cast assumes the context is an Activity.
        for (context = (Activity) getContext(); context.getParent() != null; context = context.getParent()) {}

        if (!context.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()))
            new CityWheelDialog(getActivity(), (area, code) -> {
                // The numeric code is stored in its string form, so render reads it back from
                // preferences as written and passes it straight to RequestWeatherByCode.
                String weatherCode = String.valueOf(code);
                SpHelper.setSp("weather_info", "weather_code", weatherCode);
                SpHelper.setSp("weather_info", "weather_area", area);
                tvCity.setText(area + " [切换]");
                Weather.RequestWeatherByCode(weatherCode);
            }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On here and Off in onDestroy get the same final receiver instance, so Off can match what
        // On added.
        Weather.On(WeatherConstant.UiEvent.EVENT_WEATHER_AREA, whenWeatherArea);
    }

    @Override
    public void onDestroy() {
        Weather.Off(WeatherConstant.UiEvent.EVENT_WEATHER_AREA, whenWeatherArea);
        super.onDestroy();
    }
}
