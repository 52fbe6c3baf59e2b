/*
 * Fills the inherited text view with getsanhe followed by getliuhe for the day branch, and shows a
 * dialog for that branch on tap. The branch and the red/green flag are copied into final locals so
 * the click listener keeps the values of the day rendered last.
 */
package com.solverio.fragment.laohuangli;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dialog.XingYunShengXiaoDialog;
import com.enums.ShengXiao;

import solar_term.DayInfo;

public class CellXinYunShengXiao extends BaseCell {

    public CellXinYunShengXiao(Context context) {
        super(context);
    }

    public CellXinYunShengXiao(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellXinYunShengXiao(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setDayInfo(DayInfo dayInfo) {
        final String zhi = dayInfo.ganzhi_day_desc.substring(1, 2);
        final boolean isRed = dayInfo.isRed;

        tv.setText(ShengXiao.getsanhe(zhi) + ShengXiao.getliuhe(zhi));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity or the cast throws; the loop climbs to the
                // outermost parent Activity, whose FragmentManager then shows the dialog.
                Activity activity = (Activity) getContext();
                while (activity.getParent() != null) {
                    activity = activity.getParent();
                }
                if (!activity.isFinishing()) {
                    // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices are
                    // checked for finishing alone.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {
                        XingYunShengXiaoDialog dialog = XingYunShengXiaoDialog.newInstance(zhi, isRed);
                        dialog.show(activity.getFragmentManager(), "XingYunShengXiaoDialog");
                    }
                }
            }
        });
    }
}
