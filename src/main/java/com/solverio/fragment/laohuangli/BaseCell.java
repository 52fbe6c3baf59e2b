/*
 * Base class for the almanac cells: after inflation it caches the tip and tv children, and render
 * tints tip red or green from dayInfo.isRed before passing the DayInfo to the subclass's
 * setDayInfo.
 */
package com.solverio.fragment.laohuangli;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverio.R;
import com.util.AppUtil;

import solar_term.DayInfo;

public abstract class BaseCell extends LinearLayout implements OnDayInfo {
	public BaseCell(Context context) {
		super(context);
	}

	public BaseCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseCell(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	protected TextView tip, tv;
	
	/**
	 * Every subclass layout needs R.id.tip and R.id.tv; calling render before inflation finishes
	 * would hit null fields.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tip = (TextView) this.findViewById(R.id.tip);
		tv = (TextView) this.findViewById(R.id.tv);
	}
	
	@Override
	public void render(DayInfo dayInfo) {
		// Background tint is chosen first, then the subclass fills its own content.
		tip.setBackgroundDrawable(AppUtil.getImgDrawable(dayInfo.isRed ? R.drawable.bg_r_5 : R.drawable.bg_g_5));
		setDayInfo(dayInfo);
	}
	
	protected abstract void setDayInfo(DayInfo dayInfo);
}
