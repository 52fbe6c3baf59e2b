/*
 * Shows one fortune slip from the GuanYinLingQian table across seven text views. After inflation,
 * initView binds the views and the CellQiuQian widget and scales the picture to the screen width.
 * initListener then registers the callbacks: showQian reveals all seven texts and fills them by
 * the drawn index, and hideQian collapses the same seven.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.GuanYinLingQian;
import com.solverio.R;
import com.util.DisplayUtil;
import com.valbevan.CellQiuQian;

public class CellGuanYinLingQian extends LinearLayout implements View.OnClickListener{
	
	private CellQiuQian qiuQian;
	private View iv;
	/**
	 * info holds two table fields at once, gongwei and jixiong.
	 */
	private TextView index, qianwen, jieshi, info, guayi, jieyue, xianji;
	private float guanyinRate = 1.48f;

	public CellGuanYinLingQian(Context context) {
		this(context, null);
	}
	public CellGuanYinLingQian(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CellGuanYinLingQian(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onFinishInflate() {
		// Must precede initListener, because it assigns qiuQian.
		initView();
		initListener();
		super.onFinishInflate();
	}
	private void initListener(){
		qiuQian.setOnQianStateChange(new CellQiuQian.OnQianStateChange() {
			@Override
			public void showQian(int index) {
				showViews(CellGuanYinLingQian.this.index, qianwen, jieshi,info, guayi, jieyue, xianji);
				
				// The int parameter hides the index field, hence the qualified name. For index 7
				// the text starts "第7签", then two tabs, then the diangu field.
				CellGuanYinLingQian.this.index.setText("第"+index+"签\t\t" + GuanYinLingQian.getByIndexAndField(String.valueOf(index), "diangu"));
				qianwen.setText(GuanYinLingQian
						.getByIndexAndField(String.valueOf(index), "data"));
				jieshi.setText("【解释】 "
						+ GuanYinLingQian.getByIndexAndField(String.valueOf(index), "jieshi"));
				// Two headed fields share one line, separated by two tabs.
				info.setText("【宫位】 "
						+ GuanYinLingQian.getByIndexAndField(String.valueOf(index), "gongwei") 
						+ "\t\t【吉凶】 " + GuanYinLingQian.getByIndexAndField(String.valueOf(index), "jixiong"));
				// The guayi view shows the table's shiyi field.
				guayi.setText("【卦意】 "
						+ GuanYinLingQian.getByIndexAndField(String.valueOf(index), "shiyi"));
				jieyue.setText("【解曰】 \n"
						+ GuanYinLingQian.getByIndexAndField(String.valueOf(index), "jieyue"));
				xianji.setText("【仙机】 \n"
						+ GuanYinLingQian.getByIndexAndField(String.valueOf(index), "xianji"));
			}
			@Override
			public void hideQian() {
				// Qualified like showQian, so exactly the views it revealed are the ones hidden.
				hideViews(CellGuanYinLingQian.this.index, qianwen, jieshi,info, guayi, jieyue, xianji);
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
		jieshi = (TextView) findViewById(R.id.jieshi);
		info = (TextView) findViewById(R.id.info);
		guayi = (TextView) findViewById(R.id.guayi);
		jieyue = (TextView) findViewById(R.id.jieyue);
		xianji = (TextView) findViewById(R.id.xianji);

		
		qiuQian = (CellQiuQian) findViewById(R.id.chouqian);
		// 100 is handed to the drawing widget as its total count.
		qiuQian.setTotalIndex(100);


		ViewGroup.LayoutParams params = iv.getLayoutParams();
		// For example, a 720 px screen where dp2px(42) returns 84 gives (720 − 84) × 1.48 =
		// 941.28, which the cast truncates to 941 px.
		params.height = (int)((DisplayUtil.getScreenWidth(getContext())-DisplayUtil.dp2px(42))*guanyinRate);
		iv.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
	}
}
