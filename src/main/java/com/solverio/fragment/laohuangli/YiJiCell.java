/*
 * Base for yi/ji cells: onFinishInflate binds the shared tip and tv views. render sets the tip
 * background by isRed, looking the drawable up by the name red_yiji or green_yiji, then hands the
 * day to the subclass's setDayInfo.
 */
package com.solverio.fragment.laohuangli;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverio.R;
import com.util.AppUtil;

import solar_term.DayInfo;

public abstract class YiJiCell extends LinearLayout implements OnDayInfo {
    protected TextView tip;
    protected TextView tv;

    public YiJiCell(Context context) {
        super(context);
    }

    public YiJiCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YiJiCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tip = (TextView) findViewById(R.id.tip);
        tv = (TextView) findViewById(R.id.tv);
    }

    @Override
    public void render(DayInfo dayInfo) {
        String yijiDrawableName = dayInfo.isRed ? "red_yiji" : "green_yiji";
        // The tip background is set here before setDayInfo, so subclasses such as CellYi handle
        // only tv and the click action.
        tip.setBackgroundResource(AppUtil.getDrawableId(yijiDrawableName));

        setDayInfo(dayInfo);
    }

    /**
     * 显示内容
     *
     * @param dayInfo
     */
    protected abstract void setDayInfo(DayInfo dayInfo);
}
