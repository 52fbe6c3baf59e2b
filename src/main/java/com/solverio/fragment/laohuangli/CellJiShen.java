/*
 * Displays the 吉神 list for the day, one per line, using the jishen field looked up by month branch
 * and full day ganzhi. A tap hands the split names to a JiXiongShenDialog on the top-level
 * activity after checking that the activity is still alive.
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

public class CellJiShen extends BaseCell
{
    public CellJiShen(Context context)
    {
        super(context);
    }

    public CellJiShen(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CellJiShen(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setDayInfo(DayInfo dayInfo)
    {
        // The second character of ganzhi_month_desc is used as the month key, so that string needs
        // at least two characters.
        String yueJian = dayInfo.ganzhi_month_desc.substring(1, 2);
        String riZhu = dayInfo.ganzhi_day_desc;

        String jiShen = JiXiongYiJi.getStrByYueAndRiZhuWithField(yueJian, riZhu, "jishen");
        // An empty lookup result splits into one empty element, leaving tv blank and passing a
        // one-element array to the dialog.
        final String[] shens = jiShen.split("、");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < shens.length; i++)
        {
            stringBuilder.append(shens[i]);
            if (i < shens.length -1)
            {
                // A newline goes between items but not after the last, so A、B renders as A and B
                // on two lines.
                stringBuilder.append("\n");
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
                // Requires an Activity context, then climbs to the outermost parent, whose
                // FragmentManager shows the dialog.
                while (activity.getParent() != null)
                {
                    activity = activity.getParent();
                }
                if (!activity.isFinishing())
                {
                    // Without the isDestroyed method, releases before JELLY_BEAN_MR1 are guarded
                    // only by isFinishing.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ||
                            !activity.isDestroyed())
                    {
                        JiXiongShenDialog.newInstance(shens)
                                .show(activity.getFragmentManager(), "JiXiongShenDialog");
                    }
                }
            }
        });
    }
}
