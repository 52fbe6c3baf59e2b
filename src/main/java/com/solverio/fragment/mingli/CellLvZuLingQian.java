/*
 * Shows one fortune slip from the LvZuLingQian table across four text views. After inflation it
 * binds those views, the picture view and a CellQiuQian widget, and scales the picture to the
 * screen width. It then listens to the widget: showQian reveals and fills the views for the drawn
 * index, and hideQian collapses them.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.LvZuLingQian;
import com.solverio.R;
import com.util.DisplayUtil;
import com.valbevan.CellQiuQian;

public class CellLvZuLingQian extends LinearLayout implements View.OnClickListener {

	private CellQiuQian qiuQian;
	private View iv;
	private TextView name, xiangyue, shiyue, xianji;
	/**
	 * Height-to-width ratio that initView applies to the picture view.
	 */
	private float lvzuRate = 1.48f;

	public CellLvZuLingQian(Context context) {
		this(context, null);
	}

	public CellLvZuLingQian(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CellLvZuLingQian(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		// Must come before initListener, which uses the qiuQian assigned here.
		initView();
		initListener();
		super.onFinishInflate();
	}

	private void initListener() {
		qiuQian.setOnQianStateChange(new CellQiuQian.OnQianStateChange() {
			@Override
			public void showQian(int index) {
				showViews(name, xiangyue, shiyue, xianji);

				name.setText(LvZuLingQian.getByIndexAndField(String.valueOf(index), "name"));
				// Each of the three bodies is looked up by the index as a string and preceded by a
				// bracketed heading and a newline; only name is shown bare.
				xiangyue.setText("【象曰】 \n" + LvZuLingQian.getByIndexAndField(String.valueOf(index), "xiangyue"));
				shiyue.setText("【诗曰】 \n" + LvZuLingQian.getByIndexAndField(String.valueOf(index), "shiyue"));
				xianji.setText("【详细】 \n" + LvZuLingQian.getByIndexAndField(String.valueOf(index), "xianji"));
			}

			@Override
			public void hideQian() {
				hideViews(name, xiangyue, shiyue, xianji);
			}
		});
	}

	private void hideViews(View... views) {
		for (View view : views) {
			view.setVisibility(GONE);
		}
	}

	private void showViews(View... views) {
		for (View view : views) {
			view.setVisibility(VISIBLE);
		}
	}

	private void initView() {
		iv = findViewById(R.id.iv_huaxiang);
		name = (TextView) findViewById(R.id.name);
		xiangyue = (TextView) findViewById(R.id.xiangyue);
		shiyue = (TextView) findViewById(R.id.shiyue);
		xianji = (TextView) findViewById(R.id.xianji);

		qiuQian = (CellQiuQian) findViewById(R.id.chouqian);
		// 100 is handed to the drawing widget as its total count.
		qiuQian.setTotalIndex(100);

		ViewGroup.LayoutParams params = iv.getLayoutParams();
		// For example, a 1440 px screen where dp2px(42) returns 168 gives 1272 × 1.48 = 1882.56,
		// which the cast truncates to 1882 px.
		params.height = (int) ((DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(42)) * lvzuRate);
		iv.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
	}
}
