/*
 * Builds the weather screen: one main location cell plus two extra-location cells. Each extra cell
 * stays hidden behind an open button until the user opens it. onCreateView reads the last open
 * dates from preferences to decide which extra cells show, then binds views, click handling and
 * the first loads through Weather, which later updates the cells through events. The fragment
 * registers for the online-area event in onCreate and unregisters in onDestroy, so the city label
 * follows auto-location results. Clicks open extra cells, reload data, or pick the main city from
 * a wheel dialog.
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

import com.solverio.R;
import com.solverio.fragment.tianqi.LocationCell;
import com.solverio.fragment.tianqi.OtherLocWeather;
import com.solverio.model.Weather;
import com.ralvotix.TouTiaoAd;
import com.ralvotix.TouTiaoPopupHelper;
import com.util.SpHelper;
import com.valbevan.CityWheelDialog;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QiXiangSiFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared pattern for both writing and reading the open dates; the two sides must use the same
     * format or the 90-day check would misread stored values.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private TextView tvCity;
    private View rootView;
    private View refresh, open1, open2;
    private LocationCell cell0;
    private OtherLocWeather cell1, cell2;
    /**
     * True when the matching extra cell was opened within the last 90 days; computed in
     * onCreateView and set again on click.
     */
    private boolean isOpen1 = false, isOpen2 = false;
    TouTiaoPopupHelper popupHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.f_qixiangsi, container, false);
        long curr_time = System.currentTimeMillis();
        String last_date = SpHelper.getSp("weather", "open_1", "2015-6-21");
        ParsePosition pos = new ParsePosition(0);
        // An extra cell stays open while less than 90 days have passed since its stored date. The
        // L suffix keeps the product in long, since 90*24*3600*1000 = 7,776,000,000 overflows int.
        // Each parse gets a fresh ParsePosition because parsing advances its index.
        isOpen1 = curr_time - formatter.parse(last_date, pos).getTime() < 90L * 24 * 3600 * 1000;
        last_date = SpHelper.getSp("weather", "open_2", "2015-6-21");
        pos = new ParsePosition(0);
        isOpen2 = curr_time - formatter.parse(last_date, pos).getTime() < 90L * 24 * 3600 * 1000;
        // Order matters: setUpViews and setUpData both read the isOpen flags computed above, and
        // listeners can only be attached once the views are bound.
        setUpViews();
        setUpListener();
        setUpData();
        return rootView;
    }

    private void setUpViews() {
        tvCity = (TextView) rootView.findViewById(R.id.tv_city_choice);
        cell0 = (LocationCell) rootView.findViewById(R.id.weather_location_0);
        // Hidden until the first weather event for location 0 makes it visible.
        cell0.setVisibility(View.GONE);
        open1 = rootView.findViewById(R.id.open_1);
        open2 = rootView.findViewById(R.id.open_2);
        cell1 = (OtherLocWeather) rootView.findViewById(R.id.weather_location_1);
        cell2 = (OtherLocWeather) rootView.findViewById(R.id.weather_location_2);
        refresh = rootView.findViewById(R.id.refresh);
        initPositionCells();
    }

    private void setUpListener() {
        tvCity.setOnClickListener(this);
        open1.setOnClickListener(this);
        open2.setOnClickListener(this);
        refresh.setOnClickListener(this);
    }

    private void setUpData() {
        // All three values live under the event_tianqi_location0 group. When the city is not yet
        // confirmed, the stored area and code are ignored and auto-location runs instead, which
        // leaves the label to the online-area event.
        String area = SpHelper.getSp("area_name", "event_tianqi_location0", "北京市");
        long code = SpHelper.getSp("code", "event_tianqi_location0", 101010100L/*北京*/);
        boolean sure = SpHelper.getSp("tianqi_sure", "event_tianqi_location0", false);
        if (!sure) {
            Weather.LoadWeather();//自动定位
        } else {
            tvCity.setText(area + " [切换]");
            Weather.LoadTianQi(0, area, code);//请求天气
            Weather.LoadZhiShu(code);//请求指数
        }
        // Extra locations are only initialised when their cell is open, so closed cells start no
        // loading.
        if (isOpen1) {
            Weather.InitTianQi(1);
        }
        if (isOpen2) {
            Weather.InitTianQi(2);
        }
    }

    /**
     * Each cell gets its location index before visibility is set. Each extra cell and its open
     * button always take opposite states, so exactly one of the pair is visible.
     */
    private void initPositionCells() {
        cell0.setTianQi(0);
        cell1.setLocIndex(1);
        cell2.setLocIndex(2);
        cell1.setVisibility(isOpen1 ? View.VISIBLE : View.GONE);
        open1.setVisibility(isOpen1 ? View.GONE : View.VISIBLE);
        cell2.setVisibility(isOpen2 ? View.VISIBLE : View.GONE);
        open2.setVisibility(isOpen2 ? View.GONE : View.VISIBLE);
    }

    /**
     * Created on first use and reused for later clicks.
     */
    private TouTiaoPopupHelper getPopupHelper() {
        if (popupHelper == null) {
            popupHelper = new TouTiaoPopupHelper(getActivity());
        }
        return popupHelper;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_1: {
                open1.setVisibility(View.GONE);
                cell1.setVisibility(View.VISIBLE);
                // Stores today's date, so the cell reopens by itself on later visits for the next
                // 90 days.
                SpHelper.setSp("weather", "open_1", formatter.format(new Date()));
                isOpen1 = true;
                if (TouTiaoAd.CheckClickSwitch()) {
                    getPopupHelper().loadPopup();
                }
            }
            break;
            case R.id.open_2: {
                open2.setVisibility(View.GONE);
                cell2.setVisibility(View.VISIBLE);
                SpHelper.setSp("weather", "open_2", formatter.format(new Date()));
                isOpen2 = true;
                if (TouTiaoAd.CheckClickSwitch()) {
                    getPopupHelper().loadPopup();
                }
            }
            break;
            case R.id.refresh: {
                // Refresh re-runs the same loading as on creation, including Weather.InitTianQi
                // for any extra cell that is open.
                setUpData();
            }
            break;
            case R.id.tv_city_choice://切换城市
                showChoiceCity();
                break;
        }
    }

    private void showChoiceCity() {
        // Climbs to the outermost parent activity, because its finishing or destroyed state
        // decides whether a dialog can still be shown.
        Activity activity = (Activity) getContext();
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        // isDestroyed only exists from API 17, so older devices skip that check and rely on
        // isFinishing alone.
        if (!activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
            new CityWheelDialog(getActivity(), new CityWheelDialog.OnWheelConfirmListener() {

                @Override
                public void onConfirm(String cityName, long cityCode) {
                    // Marking the city as confirmed makes later setUpData calls take the
                    // stored-city branch instead of auto-locating.
                    SpHelper.setSp("tianqi_sure", "event_tianqi_location0", true);
                    Weather.LoadTianQi(0, cityName, cityCode);
                    Weather.LoadZhiShu(cityCode);
                    tvCity.setText(cityName + " [切换]");
                }
            }).show();
        }
    }

    /**
     * Rewrites the city label from the area carried by the online-area event.
     */
    private final EventReceiver whenOnlineArea = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption options) {
            tvCity.setText(options.str("area") + " [切换]");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the receiver lives exactly as long as the
        // fragment.
        Weather.On("EVENT_ONLINE_AREA", whenOnlineArea);
    }

    @Override
    public void onDestroy() {
        Weather.Off("EVENT_ONLINE_AREA", whenOnlineArea);
        super.onDestroy();
    }
}
