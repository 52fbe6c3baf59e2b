/*
 * Shows JiXiongShen.getTaiShen for the day's ganzhi_day_desc. A tap opens a TaiShenDialog with
 * that ganzhi string and the isRed flag, attached to the top-level activity if it is neither
 * finishing nor destroyed.
 */
package com.solverio.fragment.laohuangli;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dialog.TaiShenDialog;
import com.enums.JiXiongShen;

import solar_term.DayInfo;

public class CellTaiShen extends BaseCell
{
    public CellTaiShen(Context context)
    {
        super(context);
    }

    public CellTaiShen(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CellTaiShen(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setDayInfo(final DayInfo dayInfo)
    {
        // isRed is copied at bind time, while ganzhi_day_desc is read from the captured dayInfo
        // only when the click happens.
        final boolean isRed = dayInfo.isRed;
        tv.setText(JiXiongShen.getTaiShen(dayInfo.ganzhi_day_desc));

        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Walk up to the top-level activity that owns this view
                Activity activity = (Activity) getContext();
                // The cast requires the context to be an Activity. The loop walks getParent to the
                // outermost activity, which owns the dialog.
                while (activity.getParent() != null)
                {
                    activity = activity.getParent();
                }
                if (!activity.isFinishing())
                {
                    // Before JELLY_BEAN_MR1 isDestroyed does not exist, so the short-circuit skips
                    // it and only isFinishing gates the dialog.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ||
                            !activity.isDestroyed())
                    {
                        TaiShenDialog.newInstance(dayInfo.ganzhi_day_desc, isRed)
                                .show(activity.getFragmentManager(), "TaiShenDialog");
                    }
                }
            }
        });
    }
}
