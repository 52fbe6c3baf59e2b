/*
 * Shows a three-wheel year/month/day picker in a dialog and reports the choice to a callback as a
 * MapOption with year, month and day keys. Create puts the start date into the arguments, onCreate
 * reads it back, and onCreateView builds the wheels, fills them through setUpData and then moves
 * each wheel to its start position. The wheels work only in zero-based indexes: defaults are
 * shifted into indexes on the way in, and onClick shifts them back. Each year or month change
 * rebuilds the day list so its length fits that month.
 */
package com.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solverio.R;
import com.util.DisplayUtil;
import com.telmeren.closure.Callback;
import com.telmeren.event.MapOption;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class DateDialog extends DialogFragment implements View.OnClickListener, OnWheelChangedListener {
    //最小年：1004
    private static final int StartYear = 1004;
    /**
     * 8994 entries, so the year wheel runs from 1004 at index 0 to 9997 at index 8993.
     */
    private static int YEAR_COUNT = 10000 - 1006;
    private static String[] years = new String[YEAR_COUNT];
    private static String[] months = new String[12];
    private WheelView mViewYear, mViewMonth, mViewDay;
    private TextView tvConfirm;

    static {
        // Shared by every instance; index i shows year i + 1004 and month index i shows i + 1, the
        // mapping the rest of the class reverses.
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(i + StartYear);

        }
        for (int i = 0; i < 12; i++) {
            months[i] = String.valueOf(i + 1);
        }
    }

    private int defaultYear;
    private int defaultMonth;
    private int defaultDay;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            defaultYear = bundle.getInt("y");
            defaultMonth = bundle.getInt("m");
            defaultDay = bundle.getInt("d");
        }
    }

    /**
     * The values go into a Bundle rather than fields so they survive the fragment being recreated;
     * the keys must match those read in onCreate.
     */
    public static DateDialog Create(int y, int m, int d) {
        DateDialog dialog = new DateDialog();
        Bundle bun = new Bundle();
        bun.putInt("y", y);
        bun.putInt("m", m);
        bun.putInt("d", d);
        dialog.setArguments(bun);
        return dialog;
    }

    private Callback<MapOption> callback;

    /**
     * Returns this so it can be chained after Create; with no callback set, confirming only closes
     * the dialog.
     */
    public DateDialog setCallback(Callback<MapOption> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);//设置点击屏幕外Dialog消失
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View rootView = inflater.inflate(R.layout.dialog_date_wheel, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setLayout(DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT);
        init(rootView);
        setUpData();


        // Runs after setUpData so each wheel already has its adapter; for example, default year
        // 2000 becomes index 996 and month 2 becomes index 1.
        mViewYear.setCurrentItem(defaultYear - StartYear);
        mViewMonth.setCurrentItem(defaultMonth - 1);
        mViewDay.setCurrentItem(defaultDay - 1);
        return rootView;
    }

    private void init(View rootView) {

        mViewYear = rootView.findViewById(R.id.id_year);
        mViewMonth = rootView.findViewById(R.id.id_month);
        mViewDay = rootView.findViewById(R.id.id_day);
        tvConfirm = rootView.findViewById(R.id.btn_confirm);
        mViewYear.addChangingListener(this);
        mViewMonth.addChangingListener(this);
        mViewDay.addChangingListener(this);
        tvConfirm.setOnClickListener(this);
    }

    // year 与 month 均为滚轮下标（month 从 0 开始）
    private static String[] getDaysByYearsAndMonth(int year, int month) {
        // Turns the wheel index back into a calendar year so the leap test works on real years.
        int fullYear = year + StartYear;
        int days;
        // Indexes 0, 2, 4, 6, 7, 9 and 11 are the 31-day months and 3, 5, 8 and 10 the 30-day
        // ones; index 1, February, or any other value falls to default.
        switch (month) {

            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                days = 31;
                break;
            case 3:
            case 5:
            case 8:
            case 10:
                days = 30;
                break;
            default:
                // Gregorian leap rule: index 996 gives 2000, divisible by 400, so 29 days; index
                // 896 gives 1900, divisible by 100 but not 400, so 28.
                if (fullYear % 4 == 0 && (fullYear % 100 != 0 || fullYear % 400 == 0)) {
                    days = 29;
                } else {
                    days = 28;
                }
        }

        String[] result = new String[days];
        for (int i = 0; i < days; i++) {
            result[i] = String.valueOf(i + 1);
        }
        return result;

    }

    private void setUpData() {
        //用数字装载WheelView所需的数据的代法====》
        mViewYear.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), years));
        mViewYear.setVisibleItems(7);//设置显示行数
        mViewMonth.setVisibleItems(7);
        mViewDay.setVisibleItems(7);
        updateMonths();
        updateDays();

    }

    private void updateMonths() {
        // Keeps the month selection across the adapter swap, treating a negative index as 0.
        int curMonth = mViewMonth.getCurrentItem();
        if (curMonth < 0) {
            curMonth = 0;
        }


        mViewMonth.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), months));
        mViewMonth.setCurrentItem(curMonth);
        updateDays();

    }

    private void updateDays() {
        int year = mViewYear.getCurrentItem();
        int month = mViewMonth.getCurrentItem();
        int currentDay = mViewDay.getCurrentItem();
        String[] days = getDaysByYearsAndMonth(year, month);
        if (currentDay < 0) {
            currentDay = 0;
        }
        // Clamps to the last day when the month is shorter: index 30 (the 31st) moving to a 30-day
        // month becomes 29, and in a non-leap February it becomes 27.
        if (currentDay >= days.length) {
            currentDay = days.length - 1;
        }

        mViewDay.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), days));
        mViewDay.setCurrentItem(currentDay);
    }

    @Override
    public void onClick(View view) {

        // Converts indexes back to real values: year index plus 1004, month and day plus 1.
        int year = mViewYear.getCurrentItem();
        int month = mViewMonth.getCurrentItem();
        int day = mViewDay.getCurrentItem();
        if (callback != null) {
            callback.call(MapOption.By("year", year + StartYear).set("month", month + 1).set("day", day + 1));
        }
        // Closes even without a callback; the state-loss variant avoids an exception if the host
        // state was already saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // The month and year wheels rebuild the day list, as February's length depends on both.
        if (wheel == mViewMonth || wheel == mViewYear) {
            updateDays();
        }
    }
}
