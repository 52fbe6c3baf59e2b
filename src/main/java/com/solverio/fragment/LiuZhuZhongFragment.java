/*
 * Shows the current time with hour-based picture and tip views, refreshed every second while the
 * fragment is in front. onCreateView binds the views and runs timeRefresher once, so the screen is
 * filled before the first tick. onResume starts TimeUtil's interval with that same Runnable, and
 * onPause clears it, so updates stop while the fragment is paused.
 */
package com.solverio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solverio.HourTipActivity;
import com.solverio.R;
import com.solverio.cell.liuzhuzhong.HourPicView;
import com.solverio.cell.liuzhuzhong.HourTipView;
import com.util.TimeUtil;
import com.telmeren.util.L;

import java.util.Calendar;

public class LiuZhuZhongFragment extends Fragment {
    private TextView time;
    private HourPicView hourPicView;
    private HourTipView hourTipView;

    private final View.OnClickListener clickInfo = view -> HourTipActivity.Start(getActivity());

    /**
     * One hour value drives all three views; the hour is unpadded and the minute padded to two
     * digits, so 9 h 5 min shows "9:05" and 14 h 30 min shows "14:30".
     */
    private final Runnable timeRefresher = () -> {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        time.setText(hour + String.format(":%02d", calendar.get(Calendar.MINUTE)));
        hourPicView.setHour(hour);
        hourTipView.setHour(hour);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.f_liuzhuzhong, null);
        time = root.findViewById(R.id.time);
        root.findViewById(R.id.info).setOnClickListener(clickInfo);
        hourPicView = root.findViewById(R.id.pic);
        hourTipView = root.findViewById(R.id.tip_view);
        timeRefresher.run();
        return root;
    }

    @Override
    public void onResume() {
        TimeUtil.setInterval(timeRefresher, 1000L);
        super.onResume();
        L.i("LiuZhuZhongFragment onResume");
    }

    @Override
    public void onPause() {
        // clearInterval receives the same final Runnable instance that setInterval received in
        // onResume.
        TimeUtil.clearInterval(timeRefresher);
        super.onPause();
        L.w("LiuZhuZhongFragment onPause");
    }
}
