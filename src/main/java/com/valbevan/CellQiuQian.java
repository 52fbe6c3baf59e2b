/*
 * A view that runs a draw-then-cast sequence: the button first picks a random lot number, then up
 * to three casts follow, each either passing or sending the user back to draw again. The step
 * field holds the stage, from 0 (draw) through 1 to 3 (casts) to 4 (reveal), and onClick advances
 * it or resets it through toReset. An optional OnQianStateChange listener is told to hide the lot
 * when a draw starts and to show the chosen index once all three casts pass.
 */
package com.valbevan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverio.R;

/**
 * @function 求签去灵签
 *
 */

public class CellQiuQian extends LinearLayout implements View.OnClickListener{
	/**
	 * Stage of the sequence; only onClick and toReset change it.
	 */
	private int step = 0;
	/**
	 * Last drawn lot number, shown in the tip and handed to showQian.
	 */
	private int index = 100;
	/**
	 * Highest lot number a draw can pick.
	 */
	private int totalIndex = 100;
	private TextView btn;
	private TextView tip;
	private ImageView iv1,iv2,iv3;
	private TextView tv1,tv2,tv3;

	private OnQianStateChange onQianStateChange;
	public CellQiuQian(Context context) {
		this(context,null);
	}

	public CellQiuQian(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CellQiuQian(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children are looked up here because they are only attached once inflation has finished.
		initView();
		initListener();

	}

	private void initListener() {
		btn.setOnClickListener(this);
	}

	private void initView() {

		tip = (TextView)findViewById(R.id.tip);
		btn = (TextView)findViewById(R.id.btn);
		tv1 = (TextView)findViewById(R.id.tv1);
		tv2 = (TextView)findViewById(R.id.tv2);
		tv3 = (TextView)findViewById(R.id.tv3);
		iv1 = (ImageView)findViewById(R.id.iv1);
		iv2 = (ImageView)findViewById(R.id.iv2);
		iv3 = (ImageView)findViewById(R.id.iv3);
	}

	@Override
	public void onClick(View view) {
		switch (step) {
			case 0:
				iv1.setVisibility(INVISIBLE);
				tv1.setVisibility(INVISIBLE);
				iv2.setVisibility(INVISIBLE);
				tv2.setVisibility(INVISIBLE);
				iv3.setVisibility(INVISIBLE);
				tv3.setVisibility(INVISIBLE);

				if(onQianStateChange != null) {
					onQianStateChange.hideQian();
				}
				// Math.random() is in [0, 1), so with totalIndex 100 a result of 0.0 gives 1 and
				// 0.999 gives 99.9 + 1, truncated to 100: the index runs from 1 to totalIndex.
				index = (int)(Math.random()*(totalIndex + 1 - 1) + 1);

				btn.setText("掷筊");
				tip.setText("你抽到了第" + index+"签");
				step ++;
				break;
			case 1:
				//投第1次
				iv1.setVisibility(VISIBLE);
				tv1.setVisibility(VISIBLE);
			{
				// value is 0 to 3 with equal chance; 1 or 2 passes and 0 or 3 fails, so one cast
				// passes half the time and three in a row one time in eight.
				int value = (int)(Math.random()*(3-0+1));
				if(value == 1 || value == 2) {
					iv1.setImageResource(value == 1 ? R.drawable.zhibei_1 : R.drawable.zhibei_2);
					tv1.setText("圣杯");
					step ++;
				} else {
					iv1.setImageResource(value == 0 ? R.drawable.zhibei_0 : R.drawable.zhibei_3);
					tv1.setText("笑杯");
					// A failed cast returns to stage 0, so the next click draws a new lot.
					toReset(1);

				}
			}
				break;
			case 2:
				iv2.setVisibility(VISIBLE);
				tv2.setVisibility(VISIBLE);
			{
				int value = (int)(Math.random()*(3-0+1));
				if(value == 1 || value == 2) {
					iv2.setImageResource(value == 1 ? R.drawable.zhibei_1 : R.drawable.zhibei_2);
					tv2.setText("圣杯");
					step ++;
				} else {
					iv2.setImageResource(value == 0 ? R.drawable.zhibei_0 : R.drawable.zhibei_3);
					tv2.setText("笑杯");
					toReset(2);
				}
			}
				break;
			case 3:
				iv3.setVisibility(VISIBLE);
				tv3.setVisibility(VISIBLE);
			{
				int value = (int)(Math.random()*(3-0+1));
				if(value == 1 || value == 2) {
					iv3.setImageResource(value == 1 ? R.drawable.zhibei_1 : R.drawable.zhibei_2);
					tv3.setText("圣杯");
					tip.setText("3次掷筊都是圣杯，第"+index+"签是有效的！");
					btn.setText("解签");
					step ++;
				} else {
					iv3.setImageResource(value == 0 ? R.drawable.zhibei_0 : R.drawable.zhibei_3);
					tv3.setText("笑杯");
					toReset(3);
				}
			}
				break;
			case 4:
				if(onQianStateChange != null) {
					onQianStateChange.showQian(index);
				}
				btn.setText("抽签");
				// Back at stage 0, the next click hides the shown lot and draws again.
				step = 0;
				break;
		}
	}

	private void toReset(int i) {
		tip.setText("第"+i+"次掷筊为笑杯，请重新抽签！");
		btn.setText("抽签");
		step = 0;
	}

	public void setTotalIndex(int totalIndex) {
		this.totalIndex = totalIndex;
	}

	public void setOnQianStateChange(OnQianStateChange onQianStateChange) {
		this.onQianStateChange = onQianStateChange;
	}

	public interface OnQianStateChange {
		void showQian(int index);
		void hideQian();
	}
}
