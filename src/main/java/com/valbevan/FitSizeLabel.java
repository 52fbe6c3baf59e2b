/*
 * A TextView whose fitTextSize attribute, when above zero, is multiplied by the smaller of
 * DisplayUtil's dp and sp factors for 1 and applied in pixels; otherwise the normal text size
 * stays.
 */
package com.valbevan;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.solverio.R;
import com.util.DisplayUtil;

/**
 * @function 自适应缩放字体的label
 *
 */

public class FitSizeLabel extends TextView {

	public FitSizeLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public FitSizeLabel(Context context, AttributeSet attrs , int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FitSizeLabel, defStyleAttr, 0);
		float textSize = a.getDimension(R.styleable.FitSizeLabel_fitTextSize, 0);
		if(textSize > 0)
		 {
			 // getDimension already returns pixels; if dp2px(1) is 3 and sp2px gives 3.3, a size
			 // of 20 becomes 60 px.
			 setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(DisplayUtil.dp2px(1), DisplayUtil.sp2px(getContext(), 1))* textSize);
		}
		a.recycle();
	}
}
