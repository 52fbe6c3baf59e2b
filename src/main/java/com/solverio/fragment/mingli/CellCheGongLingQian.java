/*
 * Shows one fortune slip from the CheGongLingQian table in an inflated layout. After inflation,
 * initView binds five text views, the picture view and the CellQiuQian widget, and sizes the
 * picture. initListener then hooks the widget: showQian reveals the texts and fills them for the
 * drawn index, and hideQian collapses them.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.CheGongLingQian;
import com.solverio.R;
import com.util.DisplayUtil;
import com.valbevan.CellQiuQian;

public class CellCheGongLingQian extends LinearLayout{
	private CellQiuQian qiuQian;
	private View iv;
	private TextView name, qianwen, jieqian, duanqian, xianji;
	/**
	 * Height-to-width ratio that initView applies to the picture view.
	 */
	private float chegongRate = 1.48f;
	public CellCheGongLingQian(Context context) {
		super(context);
	}
	public CellCheGongLingQian(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CellCheGongLingQian(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onFinishInflate() {
		initView();
		initListener();
		super.onFinishInflate();
	}
	private void initListener(){
		qiuQian.setOnQianStateChange(new CellQiuQian.OnQianStateChange() {
			@Override
			public void showQian(int index) {
				showViews(name, qianwen, jieqian, duanqian, xianji);
				
				// Each lookup turns the int into a decimal string key plus a field name, so index
				// 7 reads key "7". The last three texts get a bracketed heading and a line break
				// in front.
				name.setText(CheGongLingQian.getByIndexAndField(String.valueOf(index), "name"));
				qianwen.setText(CheGongLingQian
						.getByIndexAndField(String.valueOf(index), "qianwen"));
				jieqian.setText("【解签】 \n"
						+ CheGongLingQian.getByIndexAndField(String.valueOf(index), "jieqian"));
				duanqian.setText("【断签】 \n"
						+ CheGongLingQian.getByIndexAndField(String.valueOf(index), "duanqian"));
				xianji.setText("【详细】 \n"
						+ CheGongLingQian.getByIndexAndField(String.valueOf(index), "xianji"));
			}
			@Override
			public void hideQian() {
				hideViews(name, qianwen, jieqian, duanqian, xianji);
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
		qianwen = (TextView) findViewById(R.id.qianwen);
		jieqian = (TextView) findViewById(R.id.jieqian);
		duanqian = (TextView) findViewById(R.id.duanqian);
		xianji = (TextView) findViewById(R.id.xianji);

		
		qiuQian = (CellQiuQian) findViewById(R.id.chouqian);
		// 96 is handed to the drawing widget as its total count.
		qiuQian.setTotalIndex(96);


		ViewGroup.LayoutParams params = iv.getLayoutParams();
		// Height is (screen width − dp2px(42)) × 1.48, truncated by the int cast. For example, a
		// 1080 px screen where dp2px(42) returns 126 gives 954 × 1.48 = 1411.92, so 1411 px.
		params.height = (int)((DisplayUtil.getScreenWidth(getContext())-DisplayUtil.dp2px(42))*chegongRate);
		iv.setLayoutParams(params);
	}
}
