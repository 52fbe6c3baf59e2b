/*
 * Shows a branch value alongside the two other members of its group as three images, plus a
 * caption. onFinishInflate fills the view references that onData later uses. onData tints the
 * title and badge by the isRed flag and draws every zodiac image from the same palette.
 */
package com.solverio.cell.shengxiaochongsha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.ShengXiao;
import com.solverio.R;
import com.util.ShengXiaoHelper;

public class CellSanHe extends LinearLayout implements OnShengXiao {

    private ImageView ivSelf, ivObj1, ivObj2, ivDoc;

    private TextView tvTitle, tvTip;

    public CellSanHe(Context context) {
        super(context);
    }

    public CellSanHe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellSanHe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivSelf = (ImageView) findViewById(R.id.iv_san_self);
        ivObj1 = (ImageView) findViewById(R.id.iv_san_obj1);
        ivObj2 = (ImageView) findViewById(R.id.iv_san_obj2);
        ivDoc = (ImageView) findViewById(R.id.iv_doc);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTip = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    public void onData(boolean isRed, String shengxiaoZhi) {

        int color = getContext().getResources().getColor(isRed ? R.color.main_red : R.color.main_green);
        tvTitle.setTextColor(color);
        ivDoc.setImageResource(isRed ? R.drawable.bg_o_r : R.drawable.bg_o_g);

        ivSelf.setImageResource(ShengXiaoHelper.getId(isRed, shengxiaoZhi));

        // getsan must return at least two characters. Its first and second characters are drawn
        // separately, and a shorter result would make substring throw
        // StringIndexOutOfBoundsException.
        String zhi = ShengXiao.getsan(shengxiaoZhi);
        ivObj1.setImageResource(ShengXiaoHelper.getId(isRed, zhi.substring(0, 1)));
        ivObj2.setImageResource(ShengXiaoHelper.getId(isRed, zhi.substring(1, 2)));

        String shengxiao = ShengXiao.getShenXiao(shengxiaoZhi);
        String tip = ShengXiao.getsanhe(shengxiaoZhi);
        // The whole two-character group string goes into the caption after the input value, while
        // the images split it into single characters.
        tvTip.setText(shengxiaoZhi + zhi + "三合 -- " + shengxiao + tip);

    }
}
