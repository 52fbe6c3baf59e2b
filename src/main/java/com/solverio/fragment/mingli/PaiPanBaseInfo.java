/*
 * Shows a chart's basic details (sex, gongli and nongli dates, shengxiao and benmingfo) in five
 * TextViews. onFinishInflate binds the views. While the view is attached to a window, a receiver
 * is registered for BaZiPaiPan.EVENT_OK, and when that event fires, each TextView is set from the
 * matching static getter on BaZiPaiPan. The options passed with the event are ignored.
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

public class PaiPanBaseInfo extends LinearLayout {
    TextView tvSex;
    TextView tvGongLi;
    TextView tvNongLi;
    TextView tvShengXiao;
    TextView tvBenMingFo;

    public PaiPanBaseInfo(Context context) {
        super(context);
    }

    public PaiPanBaseInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaiPanBaseInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvGongLi = (TextView) findViewById(R.id.tv_gongli);
        tvNongLi = (TextView) findViewById(R.id.tv_nongli);
        tvShengXiao = (TextView) findViewById(R.id.tv_shengxiao);
        tvBenMingFo = (TextView) findViewById(R.id.tv_bengmingfo);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on attach, not at inflation, so the handler runs only while the
        // view is in a window, and the TextViews bound earlier are already set.
        BaZiPaiPan.On(BaZiPaiPan.EVENT_OK, onPaiPanFinish);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The same final receiver instance is passed to both On and Off, so the handler that gets
        // removed is the one that was registered. Removal comes before super.onDetachedFromWindow.
        BaZiPaiPan.Off(BaZiPaiPan.EVENT_OK, onPaiPanFinish);
        super.onDetachedFromWindow();
    }


    private final EventReceiver onPaiPanFinish = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption options) {
            tvSex.setText(BaZiPaiPan.GetSex());

            tvGongLi.setText(BaZiPaiPan.GetGongLi());

            tvNongLi.setText(BaZiPaiPan.GetNongLi());

            tvShengXiao.setText(BaZiPaiPan.GetShengxiao());

            tvBenMingFo.setText(BaZiPaiPan.GetBenmingfo());
        }
    };
}
