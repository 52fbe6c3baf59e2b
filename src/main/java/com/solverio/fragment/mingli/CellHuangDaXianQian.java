/*
 * Shows one fortune slip from the HuangDaXianQian table across six text views. Once inflated, it
 * binds those views, the picture view and a CellQiuQian widget, then scales the picture to the
 * screen width. It then registers a listener: showQian makes the six views visible and fills them
 * by the drawn index, and hideQian sets them to GONE.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.HuangDaXianQian;
import com.solverio.R;
import com.util.DisplayUtil;
import com.valbevan.CellQiuQian;

public class CellHuangDaXianQian extends LinearLayout{
	private CellQiuQian qiuQian;
	private View iv;
	private TextView name, jixiong, qianshi, jieqian, jieyun, xianji;
	/**
	 * Height-to-width ratio that initView applies to the picture view.
	 */
	private float huangdaxianRate = 1.48f;
	public CellHuangDaXianQian(Context context) {
		this(context, null);
	}
	public CellHuangDaXianQian(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CellHuangDaXianQian(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onFinishInflate() {
		// initView must run first, because initListener calls a method on the qiuQian it assigns.
		initView();
		initListener();
		super.onFinishInflate();
	}
	private void initListener(){
		qiuQian.setOnQianStateChange(new CellQiuQian.OnQianStateChange() {
			@Override
			public void showQian(int index) {
				// The views are made visible before filling, so text set after a hideQian shows up
				// again.
				showViews(name, jixiong, qianshi, jieqian, jieyun, xianji);
				
				// Each field is read by the index as a decimal string, e.g. 12 becomes "12". name,
				// jixiong and qianshi are shown bare; the rest get a bracketed heading and a line
				// break.
				name.setText(HuangDaXianQian.getByIndexAndField(String.valueOf(index), "name"));
				jixiong.setText(HuangDaXianQian
						.getByIndexAndField(String.valueOf(index), "jixiong"));
				qianshi.setText(HuangDaXianQian
						.getByIndexAndField(String.valueOf(index), "qianshi"));
				jieqian.setText("【解签】 \n"
						+ HuangDaXianQian.getByIndexAndField(String.valueOf(index), "jieqian"));
				jieyun.setText("【解曰】 \n"
						+ HuangDaXianQian.getByIndexAndField(String.valueOf(index), "jieyun"));
				xianji.setText("【详细】 \n"
						+ HuangDaXianQian.getByIndexAndField(String.valueOf(index), "xianji"));
			}
			@Override
			public void hideQian() {
				hideViews(name, jixiong, qianshi, jieqian, jieyun, xianji);
			}
		});
	}
	private void hideViews(View...views){
		for(View view : views){
			view.setVisibility(GONE);
		}
	}
	private void showViews(View...views){
		for(View view : views){
			view.setVisibility(VISIBLE);
		}
	}
	private void initView(){
		iv = findViewById(R.id.iv_huaxiang);
		name = (TextView) findViewById(R.id.name);
		jixiong = (TextView) findViewById(R.id.jixiong);
		qianshi = (TextView) findViewById(R.id.qianshi);
		jieqian = (TextView) findViewById(R.id.jieqian);
		jieyun = (TextView) findViewById(R.id.jieyun);
		xianji = (TextView) findViewById(R.id.xianji);
		
		qiuQian = (CellQiuQian) findViewById(R.id.chouqian);
		// 100 is handed to the drawing widget as its total count.
		qiuQian.setTotalIndex(100);


		ViewGroup.LayoutParams params = iv.getLayoutParams();
		// Height is (screen width − dp2px(42)) × 1.48, truncated to int; the layout params are set
		// again so the change applies.
		params.height = (int)((DisplayUtil.getScreenWidth(getContext())-DisplayUtil.dp2px(42))*huangdaxianRate);
		iv.setLayoutParams(params);
	}
}
