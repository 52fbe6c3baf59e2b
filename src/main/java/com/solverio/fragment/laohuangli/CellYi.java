/*
 * Fills the yi text of a yi/ji cell and opens a YiJiDialog on tap. When O.iNE accepts the day's
 * special_yi_ji text, that text is shown as is and passed to the dialog. Otherwise the list is
 * looked up from the month branch and the day ganzhi and laid out two entries per line. Either
 * way, the render replaces any click listener set by an earlier one.
 */
package com.solverio.fragment.laohuangli;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dialog.YiJiDialog;
import com.enums.JiXiongYiJi;
import com.telmeren.util.O;

import solar_term.DayInfo;

public class CellYi extends YiJiCell {

    public CellYi(Context context) {
        super(context);
    }

    public CellYi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellYi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setDayInfo(DayInfo dayInfo) {
        String specialYi = dayInfo.special_yi_ji;
        if (O.iNE(specialYi)) {
            tv.setText(specialYi);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = (Activity) getContext();
                    while (activity.getParent() != null) {
                        activity = activity.getParent();
                    }
                    if (!activity.isFinishing()) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {
                            // The dialog receives the same special text the cell displays; the
                            // listener can capture specialYi because it is never reassigned.
                            YiJiDialog dialog = YiJiDialog.newInstance(specialYi);
                            dialog.show(activity.getFragmentManager(), "YiJiDialog");
                        }
                    }
                }
            });
        } else {
            String yi = JiXiongYiJi.getStrByYueAndRiZhuWithField(dayInfo.ganzhi_month_desc.substring(1, 2), dayInfo.ganzhi_day_desc, "yi");
            final String[] yis = yi.split("、");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < yis.length; i++) {
                sb.append(yis[i]);
                if (i < yis.length - 1) {
                    // A space follows even-indexed entries and a newline follows odd-indexed ones,
                    // so entries a、b、c、d、e display as "a b", "c d" and "e" on three lines.
                    sb.append(i % 2 == 1 ? "\n" : " ");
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
                            // The dialog gets the unformatted lookup string with its 、 separators,
                            // not the spaced and line-broken text shown in the cell.
                            YiJiDialog dialog = YiJiDialog.newInstance(yi);
                            dialog.show(activity.getFragmentManager(), "YiJiDialog");
                        }
                    }
                }
            });
        }
    }
}
