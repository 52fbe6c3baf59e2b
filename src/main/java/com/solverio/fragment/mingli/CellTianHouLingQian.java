/*
 * Shows the text of a drawn slip from the TianHouLingQian table inside an inflated layout. After
 * inflation it binds the child views, gives the CellQiuQian picker a total of 61 and sets the
 * image height from the screen width. It then registers a state callback on the picker. hideQian
 * hides the three text views, and showQian shows them and fills each one by looking up the drawn
 * index in TianHouLingQian under the fields "diangu", "shiwen" and "jieyue".
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.TianHouLingQian;
import com.solverio.R;
import com.util.DisplayUtil;
import com.valbevan.CellQiuQian;

public class CellTianHouLingQian extends LinearLayout implements View.OnClickListener {
    private CellQiuQian qiuQian;

    private TextView index;
    private TextView qianwen;
    private TextView jieyue;
    private View iv;
    private float tianhouRate = 1.48f;


    public CellTianHouLingQian(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CellTianHouLingQian(Context context) {
        this(context,null);
    }

    public CellTianHouLingQian(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onFinishInflate() {
        // initView must run first because it assigns qiuQian, which initListener dereferences; in
        // the other order the listener call would hit a null field. By onFinishInflate the
        // children already exist, so findViewById can find them.
        initView();
        initListener();
        super.onFinishInflate();
    }


    private void initListener() {
        qiuQian.setOnQianStateChange(new CellQiuQian.OnQianStateChange() {
            @Override
            public void hideQian() {
                // Here index means the TextView field, since hideQian has no parameter that hides
                // it.
                hideViews(index,qianwen,jieyue);
            }

            @Override
            public void showQian(int index) {
                // The int parameter index hides the field of the same name, so the TextView is
                // reached through CellTianHouLingQian.this. The int becomes the String lookup key,
                // so 7 looks up "7".
                showViews(CellTianHouLingQian.this.index,qianwen,jieyue);
                CellTianHouLingQian.this.index.setText(TianHouLingQian.getByIndexAndField(String.valueOf(index),"diangu"));
                qianwen.setText(TianHouLingQian.getByIndexAndField(String.valueOf(index),"shiwen"));
                jieyue.setText(TianHouLingQian.getByIndexAndField(String.valueOf(index),"jieyue"));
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
        jieyue = (TextView) findViewById(R.id.jieyue);
        qiuQian = (CellQiuQian) findViewById(R.id.chouqian);
        // This total belongs to this layout; the sibling cells pass 50 and 51 for their own
        // tables.
        qiuQian.setTotalIndex(61);

        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // Height is (screen width - 42dp) * tianhouRate. For a width of 1080 px and dp2px(42) =
        // 126, this is 954 * 1.48 = 1411.92, which the cast truncates to 1411.
        layoutParams.height = (int) ((DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(42)) * tianhouRate);
        iv.setLayoutParams(layoutParams);

    }

    @Override
    public void onClick(View v) {

    }

}
