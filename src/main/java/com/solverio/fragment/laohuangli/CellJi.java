/*
 * Fills a YiJiCell with the day's 忌 list, or with a fixed 大事勿用 notice when special_yi_ji is set.
 * Each branch installs its own click listener, which opens a YiJiDialog on the top-level activity
 * once that activity is checked to be neither finishing nor destroyed.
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

public class CellJi extends YiJiCell
{
    public CellJi(Context context)
    {
        super(context);
    }

    public CellJi(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CellJi(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setDayInfo(DayInfo dayInfo)
    {
        // The special case returns early, so the usual lookup and its listener are skipped
        // entirely.
        if (O.iNE(dayInfo.special_yi_ji))
        {
            tv.setText("大事勿用\n");
            setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Walk up to the top-level activity that owns this view
                    Activity activity = (Activity) getContext();
                    // Casts the context to Activity and climbs getParent to the outermost one,
                    // which must host the dialog.
                    while (activity.getParent() != null)
                    {
                        activity = activity.getParent();
                    }
                    if (!activity.isFinishing())
                    {
                        // isDestroyed is only available from JELLY_BEAN_MR1, so older releases
                        // rely on the isFinishing check alone.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ||
                                !activity.isDestroyed())
                        {
                            YiJiDialog.newInstance("大事勿用")
                                    .show(activity.getFragmentManager(), "YiJiDialog");
                        }
                    }
                }
            });
            return;
        }

        String yueJian = dayInfo.ganzhi_month_desc.substring(1, 2);
        final String riZhu = dayInfo.ganzhi_day_desc;

        // The month key is the second character of ganzhi_month_desc and the day key is the whole
        // ganzhi_day_desc. The result is a 、-separated list.
        final String ji = JiXiongYiJi.getStrByYueAndRiZhuWithField(yueJian, riZhu, "ji");
        String[] jis = ji.split("、");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < jis.length; i++)
        {
            stringBuilder.append(jis[i]);
            if (i < jis.length -1)
            {
                // Puts a space after even positions and a newline after odd ones, giving two items
                // per line. For example, A、B、C、D、E becomes A B, C D, then E on three lines.
                stringBuilder.append(i % 2 == 1 ? "\n" : " ");
            }
        }

        tv.setText(stringBuilder.toString());

        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Walk up to the top-level activity that owns this view
                Activity activity = (Activity) getContext();
                while (activity.getParent() != null)
                {
                    activity = activity.getParent();
                }
                if (!activity.isFinishing())
                {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ||
                            !activity.isDestroyed())
                    {
                        // The dialog receives the original unsplit ji string, not the formatted
                        // text.
                        YiJiDialog.newInstance(ji).show(activity.getFragmentManager(), "YiJiDialog");
                    }
                }
            }
        });
    }
}
