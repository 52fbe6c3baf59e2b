/*
 * Lists the day's xiongshen entries one per line, looked up from the month branch and the day
 * ganzhi, and opens a dialog with the same entries on tap. The dialog is shown only when the
 * outermost parent Activity is not finishing and, on API 17 and above, not destroyed.
 */
package com.solverio.fragment.laohuangli;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dialog.JiXiongShenDialog;
import com.enums.JiXiongYiJi;

import solar_term.DayInfo;

public class CellXiongShen extends BaseCell {

    public CellXiongShen(Context context) {
        super(context);
    }

    public CellXiongShen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellXiongShen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setDayInfo(DayInfo dayInfo) {
        // The month branch is the second character of ganzhi_month_desc, while the day is passed
        // as the whole ganzhi_day_desc string.
        String xiongshen = JiXiongYiJi.getStrByYueAndRiZhuWithField(dayInfo.ganzhi_month_desc.substring(1, 2), dayInfo.ganzhi_day_desc, "xiongshen");
        // Entries are split on 、 and joined with newlines, so "A、B、C" displays as three lines with
        // no trailing break; an empty lookup result gives a single empty entry.
        final String[] shens = xiongshen.split("、");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shens.length; i++) {
            sb.append(shens[i]);
            if (i < shens.length - 1) {
                sb.append("\n");
            }
        }
        tv.setText(sb.toString());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) getContext();
                while (activity.getParent() != null) {
                    activity = activity.getParent();
                }
                if (!activity.isFinishing()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {
                        JiXiongShenDialog dialog = JiXiongShenDialog.newInstance(shens);
                        dialog.show(activity.getFragmentManager(), "JiXiongShenDialog");
                    }
                }
            }
        });
    }
}
