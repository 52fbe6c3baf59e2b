/*
 * Shows the JiXiongShen.getJiShen text for the day's ganzhi_day_desc in the inherited tv. Tapping
 * the cell opens CaiXiLuoPanActivity with four direction strings derived from the first character
 * of that same string.
 */
package com.solverio.fragment.laohuangli;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.enums.JiXiongShen;
import com.solverio.CaiXiLuoPanActivity;
import com.util.JumpUtil;

import solar_term.DayInfo;

public class CellFangWei extends BaseCell
{
    public CellFangWei(Context context)
    {
        super(context);
    }

    public CellFangWei(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CellFangWei(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setDayInfo(DayInfo dayInfo)
    {
        String ganzhi_day_desc = dayInfo.ganzhi_day_desc;
        // The first character of ganzhi_day_desc is kept for the click handler. An empty string
        // would make substring throw StringIndexOutOfBoundsException.
        String   rigan = ganzhi_day_desc.substring(0, 1);
        tv.setText(JiXiongShen.getJiShen(ganzhi_day_desc));

        // Each setDayInfo call replaces the previous listener, so the bundle always reflects the
        // most recently bound day.
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The keys cai, xi, fu and gui are what the receiving activity must read back.
                Bundle bundle = new Bundle();
                bundle.putString("cai", JiXiongShen.getCai(rigan));
                bundle.putString("xi", JiXiongShen.getXi(rigan));
                bundle.putString("fu", JiXiongShen.getFu(rigan));
                bundle.putString("gui", JiXiongShen.getGui(rigan));
                JumpUtil.toActivity(getContext(), CaiXiLuoPanActivity.class, bundle);
            }
        });
    }
}
