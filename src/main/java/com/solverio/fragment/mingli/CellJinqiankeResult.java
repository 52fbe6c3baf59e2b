/*
 * Fills eight text views with the JinQianKe entry for one index. onFinishInflate binds the views,
 * and render makes the whole cell visible and sets each text from the matching JinQianKe getter.
 * render relies on the bindings, so it can only run after inflation.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.JinQianKe;
import com.solverio.R;

public class CellJinqiankeResult extends LinearLayout {

    /**
     * All eight views stay null until onFinishInflate runs.
     */
    private TextView tvName;
    private TextView tvXiang1;
    private TextView tvXiang2;
    private TextView tvJingshang;
    private TextView tvQiuming;
    private TextView tvWaichu;
    private TextView tvHunlian;
    private TextView tvJuece;

    public CellJinqiankeResult(Context context) {
        super(context);
    }

    public CellJinqiankeResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellJinqiankeResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // The superclass runs first here; the lookups need only the inflated children.
        super.onFinishInflate();
        tvName = (TextView) findViewById(R.id.tv_name);
        tvXiang1 = (TextView) findViewById(R.id.tv_xiang1);
        tvXiang2 = (TextView) findViewById(R.id.tv_xiang2);
        tvJingshang = (TextView) findViewById(R.id.tv_jingshang);
        tvQiuming = (TextView) findViewById(R.id.tv_qiuming);
        tvWaichu = (TextView) findViewById(R.id.tv_waichu);
        tvHunlian = (TextView) findViewById(R.id.tv_hunlian);
        tvJuece = (TextView) findViewById(R.id.tv_juece);
    }

    /**
     * Every getter receives the same int index, so all eight texts describe one entry. Calling
     * render before inflation would throw on a null view.
     */
    public void render(int index) {
        // The cell is made visible here, so it can stay hidden until a result exists.
        setVisibility(VISIBLE);
        tvName.setText(JinQianKe.getName(index));
        tvXiang1.setText(JinQianKe.getXiang1(index));
        tvXiang2.setText(JinQianKe.getXiang2(index));
        tvJingshang.setText(JinQianKe.getJingShang(index));
        tvQiuming.setText(JinQianKe.getQiuming(index));
        tvWaichu.setText(JinQianKe.getWaichu(index));
        tvHunlian.setText(JinQianKe.getHunlian(index));
        tvJuece.setText(JinQianKe.getJuece(index));
    }
}
