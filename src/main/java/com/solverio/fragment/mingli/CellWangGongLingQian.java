/*
 * Shows the text of a drawn slip from the WangGongLingQian table. It follows the same flow as the
 * sibling cells: onFinishInflate binds the views, gives the CellQiuQian picker a total of 50,
 * sizes the image and then registers the picker callback. hideQian hides the name, jieqian and
 * xianji views. showQian shows them and fills them from WangGongLingQian lookups keyed by the
 * index as a String, and two of the three values get a fixed bracketed header line in front.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.WangGongLingQian;
import com.solverio.R;
import com.util.DisplayUtil;
import com.valbevan.CellQiuQian;

public class CellWangGongLingQian extends LinearLayout {
    private CellQiuQian qiuQian;

    private TextView name;
    private TextView jieqian;
    private TextView xianji;
    private float wanggongRate = 1.48f;
    private View iv;


    public CellWangGongLingQian(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CellWangGongLingQian(Context context) {
        this(context,null);
    }

    public CellWangGongLingQian(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onFinishInflate() {
        // initView assigns qiuQian before initListener uses it; swapping these calls would
        // dereference a null picker.
        initView();
        initListener();
        super.onFinishInflate();
    }


    private void initListener() {
        qiuQian.setOnQianStateChange(new CellQiuQian.OnQianStateChange() {
            @Override
            public void hideQian() {
                hideViews(name,jieqian,xianji);
            }

            @Override
            public void showQian(int index) {
                showViews(name,jieqian,xianji);

                name.setText(WangGongLingQian.getByIndexAndField(String.valueOf(index),"name"));
                // A header and a newline go before the looked-up text of jieqian and xianji, while
                // name is set bare.
                jieqian.setText("【解签】 \n" + WangGongLingQian.getByIndexAndField(String.valueOf(index),"jieqian") );
                xianji.setText("【详细】 \n" + WangGongLingQian.getByIndexAndField(String.valueOf(index),"xianji") );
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
        name = (TextView) findViewById(R.id.name);
        jieqian = (TextView) findViewById(R.id.jieqian);
        xianji = (TextView) findViewById(R.id.xianji);

        qiuQian = (CellQiuQian) findViewById(R.id.chouqian);
        qiuQian.setTotalIndex(50);

        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // The height is (screen width − 42dp) × 1.48, truncated by the int cast. For example, a
        // 1080 px width with dp2px(42) = 126 gives 954 × 1.48 = 1411.92, so the height is 1411.
        layoutParams.height = (int) ((DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(42)) * wanggongRate);
        iv.setLayoutParams(layoutParams);

    }
}
