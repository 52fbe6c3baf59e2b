/*
 * Shows the text of a drawn slip from the ZhenWuLingQian table in four TextViews. After inflation
 * it binds the views, gives the CellQiuQian picker a total of 51, sizes the image from the screen
 * width and then registers the picker callback. hideQian hides all four text views. showQian makes
 * them visible and fills each one from ZhenWuLingQian lookups keyed by the index as a String,
 * using the fields "diangu", "data", "jixiong" and "xianji".
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.ZhenWuLingQian;
import com.solverio.R;
import com.util.DisplayUtil;
import com.valbevan.CellQiuQian;

public class CellZhenWuLingQian extends LinearLayout implements View.OnClickListener {
    private CellQiuQian qiuQian;

    private TextView index;
    private TextView qianwen;
    private TextView jixiong;
    private TextView xianji;
    private float zhenwuRate = 1.48f;
    private View iv;


    public CellZhenWuLingQian(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CellZhenWuLingQian(Context context) {
        this(context,null);
    }

    public CellZhenWuLingQian(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onFinishInflate() {
        // The order matters: initListener calls a method on qiuQian, which only initView assigns.
        initView();
        initListener();
        super.onFinishInflate();
    }


    private void initListener() {
        qiuQian.setOnQianStateChange(new CellQiuQian.OnQianStateChange() {
            @Override
            public void hideQian() {
                hideViews(index,qianwen,jixiong,xianji);
            }

            @Override
            public void showQian(int index) {
                // The int parameter index hides the TextView field, so the field is reached as
                // CellZhenWuLingQian.this.index. The same int, as a String, is the key for all
                // four lookups.
                showViews(CellZhenWuLingQian.this.index,qianwen,jixiong,xianji);

                CellZhenWuLingQian.this.index.setText(ZhenWuLingQian.getByIndexAndField(String.valueOf(index),"diangu"));
                // The qianwen view is filled from the field named "data", and only the xianji text
                // gets a header line in front.
                qianwen.setText(ZhenWuLingQian.getByIndexAndField(String.valueOf(index),"data"));
                jixiong.setText(ZhenWuLingQian.getByIndexAndField(String.valueOf(index),"jixiong"));
                xianji.setText("【仙机】\n" + ZhenWuLingQian.getByIndexAndField(String.valueOf(index),"xianji"));
            }
        });
    }

    private void hideViews(View... views) {
        for (View v : views) {
            v.setVisibility(GONE);
        }
    }

    private void showViews(View... views) {
        for (View v : views) {
            v.setVisibility(VISIBLE);
        }
    }

    private void initView() {
        iv = findViewById(R.id.iv_huaxiang);
        index = (TextView) findViewById(R.id.index);
        qianwen = (TextView) findViewById(R.id.qianwen);
        jixiong = (TextView) findViewById(R.id.jixiong);
        xianji = (TextView) findViewById(R.id.xianji);
        qiuQian = (CellQiuQian) findViewById(R.id.chouqian);
        qiuQian.setTotalIndex(51);

        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.height = (int) ((DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(42)) * zhenwuRate);
        iv.setLayoutParams(layoutParams);

    }

    @Override
    public void onClick(View v) {

    }

}
