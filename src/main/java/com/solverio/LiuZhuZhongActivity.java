/*
 * Shows the current time and feeds the current hour to an hour picture view and an hour tip view.
 * The display refreshes every 15 seconds through TimeUtil while the activity is resumed, and the
 * info button opens HourTipActivity.
 */
package com.solverio;

import android.os.Bundle;
import android.view.View;

import com.andorid.base.BaseActivity;
import com.solverio.cell.liuzhuzhong.HourPicView;
import com.solverio.cell.liuzhuzhong.HourTipView;
import com.util.TimeUtil;
import com.telmeren.ViewOperator;

import java.util.Calendar;

public class LiuZhuZhongActivity extends BaseActivity {
    private final ViewOperator helper = new ViewOperator(R.layout.a_liuzhuzhong);
    private HourPicView hourPicView;
    private HourTipView hourTipView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(helper.getItemView());
        helper.setOnClickListener(R.id.info,clickInfo);
        hourPicView = (HourPicView) helper.getView(R.id.pic);
        hourTipView = (HourTipView) helper.getView(R.id.tip_view);
        // This runs only after both views are looked up, because timeRefresher calls them. The
        // immediate run fills the screen before the first interval tick.
        timeRefresher.run();
    }

    private final View.OnClickListener clickInfo = v -> {
        HourTipActivity.Start(this);
    };

    @Override
    public void onResume() {
        // Paired with clearInterval on the same Runnable in onPause.
        TimeUtil.setInterval(timeRefresher,1000*15);
        super.onResume();
    }

    @Override
    public void onPause() {
        TimeUtil.clearInterval(timeRefresher);
        super.onPause();
    }

    private final Runnable timeRefresher = () -> {
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int min = instance.get(Calendar.MINUTE);
        // The hour is not padded but the minutes are: 9:05 shows as "9:05" and 14:30 as "14:30".
        helper.setText(R.id.time,hour+String.format(":%02d",min));
        hourPicView.setHour(hour);
        hourTipView.setHour(hour);
    };
}
