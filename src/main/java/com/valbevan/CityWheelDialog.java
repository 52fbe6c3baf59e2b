/*
 * A dialog with three linked wheels for picking a province, a city within it and an area within
 * that city, with the lists taken from CityInfo. Turning the province wheel rebuilds the city list
 * and, through it, the area list, while turning the city wheel rebuilds only the area list. The
 * confirm button passes the chosen name and code from CityInfo to the OnWheelConfirmListener and
 * closes the dialog.
 */
package com.valbevan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.CityInfo;
import com.solverio.R;
import com.util.DisplayUtil;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class CityWheelDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {

    static String TAG_LOG = "CityWheel";

    protected Context mContext;
    private OnWheelConfirmListener onWheelConfirmListener;
    private View rootView;
    private WheelView mViewProvince;

    private WheelView mViewCity;

    private WheelView mViewArea;

    private TextView tvConfirm;

    public CityWheelDialog(Context context, OnWheelConfirmListener onWheelConfirmListener) {
        this(context, 0, onWheelConfirmListener);
    }

    public CityWheelDialog(Context context, int theme, OnWheelConfirmListener onWheelConfirmListener) {
        super(context, theme);
        mContext = context;
        this.onWheelConfirmListener = onWheelConfirmListener;
        // setUpData comes after init because it fills the wheels that init looks up.
        init(context);
        setUpData();
    }

    private void init(Context mContext) {
        if (mContext == null)
            return;
        rootView = View.inflate(mContext, R.layout.dialog_city_wheel, null);
        if (rootView == null)
            return;
        mViewProvince = (WheelView)rootView.findViewById(R.id.id_province);
        mViewCity = (WheelView)rootView.findViewById(R.id.id_city);
        mViewArea = (WheelView)rootView.findViewById(R.id.id_area);
        tvConfirm = (TextView)rootView.findViewById(R.id.btn_confirm);

        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewArea.addChangingListener(this);
        tvConfirm.setOnClickListener(this);

        // The title feature is requested before setContentView, since Android requires window
        // features to be set before content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Content width is the screen width less dp2px(40); height follows the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dp2px(40),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(rootView, params);
    }

    /**
     * 初始化数据
     */
    private void setUpData() {
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, CityInfo.getProvinces()));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewArea.setVisibleItems(7);
        updateCities();
        updateAreas();
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        String[] cities = CityInfo.getCities(pCurrent);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, cities);
        mViewCity.setViewAdapter(adapter);
        // The city resets to its first entry so its index fits the new list, and the area list is
        // then rebuilt for the new province and city pair.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        int pCurrent = mViewProvince.getCurrentItem();
        int cCurrent = mViewCity.getCurrentItem();
        String[] areas = CityInfo.getAreas(pCurrent, cCurrent);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, areas);
        mViewArea.setViewAdapter(adapter);
        // Resetting to index 0 keeps the area index within the new list.
        mViewArea.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            showSelectedResult();
        }
    }

    /**
     * 显示结果
     */
    private void showSelectedResult() {
        // With no listener the dialog closes without reading the wheels.
        if (onWheelConfirmListener == null) {
            dismiss();
            return;
        }
        int pCurrent = mViewProvince.getCurrentItem();
        int cCurrent = mViewCity.getCurrentItem();
        int aCurrent = mViewArea.getCurrentItem();

        // The three indices address CityInfo together, so they must come from lists built for the
        // same province and city, which updateCities and updateAreas keep in step.
        String currentCityName = CityInfo.getCityArea(pCurrent, cCurrent, aCurrent);
       long currentCityCode = CityInfo.getCode(pCurrent, cCurrent, aCurrent);
        onWheelConfirmListener.onConfirm(currentCityName, currentCityCode);
        dismiss();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // An area change needs no rebuild; the area index is only read on confirm.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        }
    }

    public interface OnWheelConfirmListener {
        void onConfirm(String address, long code);
    }

}
