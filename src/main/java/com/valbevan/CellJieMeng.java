/*
 * A row view that shows one entry's title and body from ZhouGongJieMeng, with the body collapsed
 * until the row is tapped and each later tap toggling it.
 */
package com.valbevan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.ZhouGongJieMeng;

/**
 * @function 显示一个解梦条目
 *
 */

public class CellJieMeng extends LinearLayout implements View.OnClickListener{
	private TextView title;
	private TextView content;
	public CellJieMeng(Context context) {
		this(context,null);
	}

	public CellJieMeng(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CellJieMeng(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must put the title TextView at child 0 and the body TextView at child 1, or
		// these casts fail.
		title = (TextView)getChildAt(0);
		content = (TextView)getChildAt(1);
	}

	public void showJieMengByIndex(final int index) {
		title.setText(" 【"+ ZhouGongJieMeng.getTitleByIndex(index)+"】 ");
		content.setText(ZhouGongJieMeng.getContentByIndex(index));
		// The body is hidden again each time a new index is shown, so a reused row never opens
		// expanded.
		content.setVisibility(GONE);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		content.setVisibility(content.getVisibility()== VISIBLE ? GONE : VISIBLE);
	}
}
