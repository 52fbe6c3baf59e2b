/*
 * Shows the year, month, day and hour stem-branch pairs on four lines, and a tap opens
 * JinRiBaZiDialog with the same four strings and the red or green flag.
 */
package com.solverio.fragment.laohuangli;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dialog.JinRiBaZiDialog;

import java.util.Calendar;

import solar_term.DayInfo;

public class CellBaZi extends BaseCell {
    public CellBaZi(Context context) {
        super(context);
    }

    public CellBaZi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellBaZi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setDayInfo(DayInfo dayInfo) {
        final boolean isRed = dayInfo.isRed;
        // Maps the device's current clock hour to twelve two-hour slots starting at 23:00, even
        // when dayInfo is for another date: 23 gives 24%24/2 = 0, 0 gives 0, 1 gives 1, and 22
        // gives 11.
        final String year = dayInfo.ganzhi_year_desc,
                month = dayInfo.ganzhi_month_desc,
                day = dayInfo.ganzhi_day_desc,
                hour = dayInfo.get_ganzhi_hour_desc((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24 / 2);
        tv.setText(year + "\n" + month + "\n" + day + "\n" + hour);
        // Replaced on each render; the context must be an Activity, and the dialog is skipped if
        // the top-level activity is finishing or destroyed.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) getContext();
                while (activity.getParent() != null) activity = activity.getParent();
                if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                    return;
                }
                JinRiBaZiDialog dialog = JinRiBaZiDialog.newInstance(year, month, day, hour, isRed);
                dialog.show(activity.getFragmentManager(), "JinRiBaZiDialog");
            }
        });
    }
}
