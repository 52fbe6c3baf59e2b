/*
 * Shows a branch value next to its pairing partner as two images, with a caption built from
 * ShengXiao lookups. View references are cached once inflation ends, so onData must only be called
 * after that. The isRed flag picks the red or green palette for the title, the badge drawable and
 * both zodiac images.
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

public class CellLiuHe extends LinearLayout implements OnShengXiao {

    private ImageView ivSelf, ivObj, ivDoc;
    private TextView tvTitle, tvTip;

    public CellLiuHe(Context context) {
        super(context);
    }

    public CellLiuHe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellLiuHe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivSelf = (ImageView) findViewById(R.id.iv_san_self);
        ivObj = (ImageView) findViewById(R.id.iv_san_obj);
        ivDoc = (ImageView) findViewById(R.id.iv_doc);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTip = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    public void onData(boolean isRed, String shengxiaoZhi) {

        // Only the title is tinted here; the tip keeps the color set in the layout.
        int color = getContext().getResources().getColor(isRed ? R.color.main_red : R.color.main_green);
        tvTitle.setTextColor(color);
        ivDoc.setImageResource(isRed ? R.drawable.bg_o_r : R.drawable.bg_o_g);

        ivSelf.setImageResource(ShengXiaoHelper.getId(isRed, shengxiaoZhi));
        // The partner branch comes from ShengXiao.getliu and is drawn with the same palette, so
        // both images always match in color.
        String zhi = ShengXiao.getliu(shengxiaoZhi);
        ivObj.setImageResource(ShengXiaoHelper.getId(isRed, zhi));

        String shengxiao = ShengXiao.getShenXiao(shengxiaoZhi);
        String tip = ShengXiao.getliuhe(shengxiaoZhi);
        // The caption joins the input value, the partner, a fixed label, then the input's animal
        // name and the tip text.
        tvTip.setText(shengxiaoZhi + zhi + "六合 -- " + shengxiao + tip);

    }
}
