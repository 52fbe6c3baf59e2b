/*
 * Shows the HuangHeiDao.getXingShen result for the second characters of the month and day ganzhi
 * strings. A tap opens a HuangHeiDaoDialog with that text and the day's isRed flag on the
 * top-level activity.
 */
package com.solverio.fragment.laohuangli;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dialog.HuangHeiDaoDialog;
import com.enums.HuangHeiDao;

import solar_term.DayInfo;

public class CellHuangHeiDao extends BaseCell
{
    public CellHuangHeiDao(Context context)
    {
        super(context);
    }

    public CellHuangHeiDao(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CellHuangHeiDao(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setDayInfo(DayInfo dayInfo)
    {
        final boolean isRed = dayInfo.isRed;
        // Takes the second character of each ganzhi string, so both strings need at least two
        // characters or substring throws.
        final String yueZhi = dayInfo.ganzhi_month_desc.substring(1, 2);
        final String riZhi = dayInfo.ganzhi_day_desc.substring(1, 2);
        final String huangheidao = HuangHeiDao.getXingShen(yueZhi, riZhi);
        tv.setText(huangheidao);

        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Walk up to the top-level activity that owns this view
                Activity activity = (Activity) getContext();
                // The cast above requires the view's context to be an Activity. The loop then
                // climbs getParent until it reaches the outermost activity, whose FragmentManager
                // hosts the dialog.
                while (activity.getParent() != null)
                {
                    activity = activity.getParent();
                }
                // Shows nothing on an activity that is finishing. isDestroyed exists only from
                // JELLY_BEAN_MR1, so on older releases only isFinishing is checked.
                if (!activity.isFinishing())
                {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ||
                            !activity.isDestroyed())
                    {
                        HuangHeiDaoDialog.newInstance(huangheidao, isRed)
                                .show(activity.getFragmentManager(), "HuangHeiDaoDialog");
                    }
                }
            }
        });
    }
}
