/*
 * Square image view that shows the picture for the two-hour period containing a given hour of the
 * day. setHour maps hours 0–23 through a 24-entry drawable table and skips reloading when the hour
 * is unchanged.
 */
package com.solverio.cell.liuzhuzhong;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solverio.R;
import com.telmeren.util.L;

public class HourPicView extends ImageView{

    /**
     * Holds one entry per clock hour. Adjacent hours share a picture, and both 23 and 0 use the zi
     * picture; for example, hour 13 picks wei.
     */
    private static final int[] HourResMap = {
            R.drawable.liuzhuzhong_zi, R.drawable.liuzhuzhong_chou, R.drawable.liuzhuzhong_chou,
            R.drawable.liuzhuzhong_yin, R.drawable.liuzhuzhong_yin, R.drawable.liuzhuzhong_mao,
            R.drawable.liuzhuzhong_mao, R.drawable.liuzhuzhong_chen, R.drawable.liuzhuzhong_chen,
            R.drawable.liuzhuzhong_si, R.drawable.liuzhuzhong_si, R.drawable.liuzhuzhong_wu,
            R.drawable.liuzhuzhong_wu, R.drawable.liuzhuzhong_wei, R.drawable.liuzhuzhong_wei,
            R.drawable.liuzhuzhong_shen, R.drawable.liuzhuzhong_shen, R.drawable.liuzhuzhong_you,
            R.drawable.liuzhuzhong_you, R.drawable.liuzhuzhong_xu, R.drawable.liuzhuzhong_xu,
            R.drawable.liuzhuzhong_hai, R.drawable.liuzhuzhong_hai, R.drawable.liuzhuzhong_zi
    };

    /**
     * Starts at -1, which never matches an hour from 0 to 23, so the first setHour with such an
     * hour always loads a picture.
     */
    private int hour = -1;

    public HourPicView(Context context) {
        super(context);
    }

    public HourPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sets the height to the measured width, which keeps the view square.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setHour(int hour) {
        if(hour == this.hour)
            return;

        this.hour = hour;
        // Out-of-range hours are passed to L.e, but the stored hour is already updated and the
        // lookup below still runs with that index.
        if(hour < 0 || hour >= HourResMap.length)
            L.e("invalid hour = " + hour);
        Drawable drawable = getResources().getDrawable(HourResMap[hour]);
        setImageDrawable(drawable);
    }
}
