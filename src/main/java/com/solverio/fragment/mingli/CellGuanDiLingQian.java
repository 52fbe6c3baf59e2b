/*
 * Shows one fortune slip from the GuanDiLingQian table. After inflation the view binds five text
 * views, the picture view and a CellQiuQian widget, and scales the picture to the screen width. It
 * then listens to the widget: showQian fills the texts from the fields diangu, data, shiyi, shenyi
 * and jieyue for the drawn index, and hideQian sets them to GONE.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.GuanDiLingQian;
import com.solverio.R;
import com.util.DisplayUtil;
import com.valbevan.CellQiuQian;

public class CellGuanDiLingQian extends LinearLayout implements View.OnClickListener{
	
	private CellQiuQian qiuQian;
	private View iv;
	/**
	 * The field named index is a TextView. Inside showQian the int parameter of the same name
	 * hides it, so that code reaches the field as CellGuanDiLingQian.this.index.
	 */
	private TextView index, qianwen, shiyi, shenyi, jieyue;
	private float guandiRate = 1.48f;

	public CellGuanDiLingQian(Context context) {
		this(context, null);
	}
	public CellGuanDiLingQian(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CellGuanDiLingQian(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onFinishInflate() {
		// qiuQian is assigned in initView, which must come first, or initListener would
		// dereference null.
		initView();
		initListener();
		super.onFinishInflate();
	}
	private void initListener(){
		qiuQian.setOnQianStateChange(new CellQiuQian.OnQianStateChange() {
			@Override
			public void showQian(int index) {
				showViews(CellGuanDiLingQian.this.index, qianwen, shiyi, shenyi, jieyue);
				
				// The index text shows the diangu field, not the number itself.
				CellGuanDiLingQian.this.index.setText(GuanDiLingQian.getByIndexAndField(String.valueOf(index), "diangu"));
				qianwen.setText(GuanDiLingQian
						.getByIndexAndField(String.valueOf(index), "data"));
				shiyi.setText("【诗意】 "
						+ GuanDiLingQian.getByIndexAndField(String.valueOf(index), "shiyi"));
				shenyi.setText("【圣意】 "
						+ GuanDiLingQian.getByIndexAndField(String.valueOf(index), "shenyi"));
				jieyue.setText("【解曰】 \n"
						+ GuanDiLingQian.getByIndexAndField(String.valueOf(index), "jieyue"));
			}
			@Override
			public void hideQian() {
				// hideQian has no parameter, so here index resolves to the TextView field.
				hideViews(index, qianwen, shiyi, shenyi, jieyue);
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
		index = (TextView) findViewById(R.id.index);
		qianwen = (TextView) findViewById(R.id.qianwen);
		shiyi = (TextView) findViewById(R.id.shiyi);
		shenyi = (TextView) findViewById(R.id.shenyi);
		jieyue = (TextView) findViewById(R.id.jieyue);

		
		qiuQian = (CellQiuQian) findViewById(R.id.chouqian);
		// 100 is handed to the drawing widget as its total count.
		qiuQian.setTotalIndex(100);


		ViewGroup.LayoutParams params = iv.getLayoutParams();
		// Same sizing as the other cells: (screen width − dp2px(42)) × 1.48, cast to int.
		params.height = (int)((DisplayUtil.getScreenWidth(getContext())-DisplayUtil.dp2px(42))*guandiRate);
		iv.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
	}
}
