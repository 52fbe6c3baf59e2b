/*
 * Shows the chart's shensha text. The single text view is cached after inflation, and while the
 * view is attached a receiver on BaZiPaiPan's EVENT_OK copies GetShensha into it.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverio.R;
import com.solverio.model.BaZiPaiPan;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;

public class PaiPanShenSha extends LinearLayout{	
	
	private TextView shensha;

	public PaiPanShenSha(Context context) {
		super(context);
	}

	public PaiPanShenSha(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PaiPanShenSha(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		shensha=(TextView) findViewById(R.id.tv_shensha);
	}
	
	private final EventReceiver onPaiPanFinish=new EventReceiver(){

		@Override
		protected void runWithOptions(MapOption options) {
			shensha.setText(BaZiPaiPan.GetShensha());
		}

	};

	/**
	 * On and Off take the same receiver instance, so the subscription added here is the one
	 * removed on detach.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		BaZiPaiPan.On(BaZiPaiPan.EVENT_OK, onPaiPanFinish);
	}

	@Override
	protected void onDetachedFromWindow() {
		BaZiPaiPan.Off(BaZiPaiPan.EVENT_OK, onPaiPanFinish);
		super.onDetachedFromWindow();
	}
	
}
