/*
 * Shows a single-wheel picker of the 24 hours of the day and hands the selected hour to a callback
 * when the confirm button is pressed. newInstance stores the starting hour in the arguments,
 * onCreate reads it back, and init fills the wheel, selects that hour and wires the button.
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

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class HourDialog extends DialogFragment implements View.OnClickListener {
    private WheelView wvData;
    /**
     * Exactly 24 labels in order, each starting with its own index, so the wheel index equals the
     * hour 0 to 23 with no offset.
     */
    private static final String[] hours = new String[]{"0 子", "1 丑", "2 丑", "3 寅", "4 寅", "5 卯", "6 卯", "7 辰", "8 辰", "9 巳", "10 巳", "11 午", "12 午", "13 未", "14 未", "15 申", "16 申", "17 酉", "18 酉", "19 戌", "20 戌", "21 亥", "22 亥", "23 子"};
    /**
     * Starting hour; stays 0 when no arguments were given.
     */
    private int hour;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            hour = args.getInt("hour");
        }
    }

    public static HourDialog newInstance(int hour) {
        HourDialog instance = new HourDialog();
        Bundle args = new Bundle();
        args.putInt("hour", hour);
        instance.setArguments(args);
        return instance;
    }

    private Callback<Integer> callback;

    /**
     * Chained after newInstance; when unset, confirming only closes the dialog.
     */
    public HourDialog setCallback(Callback<Integer> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);//设置点击屏幕外Dialog消失
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View rootView = inflater.inflate(R.layout.dialog_one_wheel, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setLayout(DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50), ViewGroup.LayoutParams.WRAP_CONTENT);
        init(rootView);
        return rootView;
    }

    private void init(View rootView) {
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText("选择出生时辰");
        wvData = rootView.findViewById(R.id.wv_data);
        wvData.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), hours));
        // Used directly as an index into hours, so it must lie in 0 to 23.
        wvData.setCurrentItem(hour);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            // Passes the raw wheel index, which by the order of hours is already the hour number.
            callback.call(wvData.getCurrentItem());
        }
        dismissAllowingStateLoss();
    }
}
