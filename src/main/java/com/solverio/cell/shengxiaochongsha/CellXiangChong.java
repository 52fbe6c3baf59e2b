/*
 * Fills a panel for one day's branch. It has one image pair for the branch from getXiangChong,
 * another pair for the branch from getHai, text taken from the getChong description, and an extra
 * row that appears only for two-character input. onData reduces its input to a single branch,
 * looks up the related values through ShengXiao, and tints every accent with the red or green
 * palette picked by isRed. All view references are resolved in onFinishInflate, so onData must run
 * after inflation.
 */
package com.solverio.cell.shengxiaochongsha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.ShengXiao;
import com.solverio.R;
import com.util.BitmapHelper;
import com.util.ShengXiaoHelper;

public class CellXiangChong extends LinearLayout implements OnShengXiao {

    private ImageView ivChongSelf, ivChongObj, ivHaiSelf, ivHaiObj, ivDoc0, ivDoc1, ivDoc2, ivDocZhengChong;

    private TextView tvChong, tvSha, tvFang, tvHai, tvZhengChong, tvZhengChongXiaoNian;
    private View llZhengChong;

    public CellXiangChong(Context context) {
        super(context);
    }

    public CellXiangChong(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellXiangChong(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivChongSelf = (ImageView) findViewById(R.id.iv_chong_self);
        ivChongObj = (ImageView) findViewById(R.id.iv_chong_obj);

        ivHaiSelf = (ImageView) findViewById(R.id.iv_hai_self);
        ivHaiObj = (ImageView) findViewById(R.id.iv_hai_obj);

        ivDoc0 = (ImageView) findViewById(R.id.iv_doc0);
        ivDoc1 = (ImageView) findViewById(R.id.iv_doc1);
        ivDoc2 = (ImageView) findViewById(R.id.iv_doc2);

        tvChong = (TextView) findViewById(R.id.tv_xiangchong);
        tvSha = (TextView) findViewById(R.id.tv_shafang);
        tvFang = (TextView) findViewById(R.id.tv_fang);
        tvHai = (TextView) findViewById(R.id.tv_xianghai);

        ivDocZhengChong = (ImageView) findViewById(R.id.iv_doc_zheng_chong);
        tvZhengChong = (TextView) findViewById(R.id.tv_zheng_chong);
        tvZhengChongXiaoNian = (TextView) findViewById(R.id.tv_zheng_chong_xiao_nian);
        llZhengChong = findViewById(R.id.ll_zheng_chong);

    }

    @Override
    public void onData(boolean isRed, String shengxiaoZhi) {

        String zhi;

        // Two-character input such as a stem-branch pair is reduced to its second character, so
        // "甲子" yields "子". Single-character input is used as is.
        if (shengxiaoZhi.length() > 1) {
            zhi = shengxiaoZhi.substring(1, 2);
        } else {
            zhi = shengxiaoZhi;
        }

        int selfImgId = ShengXiaoHelper.getId(isRed, zhi);

        // The self images are mirrored for every branch except the two listed here. The partner
        // images below use the opposite rule, so a self image and a partner image of the same
        // branch always end up in opposite horizontal orientations.
        if (zhi.equals("辰") || zhi.equals("未")) {
            ivChongSelf.setImageResource(selfImgId);
            ivHaiSelf.setImageResource(selfImgId);
        } else {
            ivChongSelf.setImageBitmap(BitmapHelper.getFlipXBitmap(selfImgId));
            ivHaiSelf.setImageBitmap(BitmapHelper.getFlipXBitmap(selfImgId));
        }

        String chongShengXiao = ShengXiao.getXiangChong(zhi);

        if (chongShengXiao.equals("辰") || chongShengXiao.equals("未")) {
            ivChongObj.setImageBitmap(BitmapHelper.getFlipXBitmap(ShengXiaoHelper.getId(isRed, chongShengXiao)));
        } else {
            ivChongObj.setImageResource(ShengXiaoHelper.getId(isRed, chongShengXiao));
        }

        String haiShengXiao = ShengXiao.getHai(zhi);

        if (haiShengXiao.equals("辰") || haiShengXiao.equals("未")) {
            ivHaiObj.setImageBitmap(BitmapHelper.getFlipXBitmap(ShengXiaoHelper.getId(isRed, haiShengXiao)));
        } else {
            ivHaiObj.setImageResource(ShengXiaoHelper.getId(isRed, haiShengXiao));
        }

        // chongDesc must hold at least six characters. The first four fill tvChong, the characters
        // at index 4 and 5 fill tvSha, and the character at index 5 is reused in the direction
        // sentence.
        String chongDesc = ShengXiao.getChong(zhi);

        int color = getContext().getResources().getColor(isRed ? R.color.main_red : R.color.main_green);
        tvChong.setTextColor(color);
        tvChong.setText(chongDesc.substring(0, 4));

        tvSha.setTextColor(color);
        tvSha.setText(chongDesc.substring(4, 6));

        tvFang.setText("不要向" + chongDesc.substring(5, 6) + "面行走或者办事的路途，避免朝该方面行事");

        // tvHai only receives the palette color here; its text stays whatever the layout set.
        tvHai.setTextColor(color);

        // One badge drawable serves all three dots and the optional row.
        int docImgId = isRed ? R.drawable.bg_o_r : R.drawable.bg_o_g;
        ivDoc0.setImageResource(docImgId);
        ivDoc1.setImageResource(docImgId);
        ivDoc2.setImageResource(docImgId);

        // The zheng chong row exists only for ganzhi input.
        if (shengxiaoZhi.length() > 1) {
            tvZhengChongXiaoNian.setVisibility(VISIBLE);
            llZhengChong.setVisibility(VISIBLE);
            ivDocZhengChong.setImageResource(docImgId);

            tvZhengChong.setTextColor(color);
            // Both rows combine the full input with the results of GetZhengChongGanZhi and
            // GetZhengChongSui. Each is called on the whole two-character value, not on the
            // reduced branch.
            tvZhengChong.setText(shengxiaoZhi + "日正冲" + ShengXiao.GetZhengChongGanZhi(shengxiaoZhi) + ShengXiao.GetZhengChongSui(shengxiaoZhi));

            String ganzhi = ShengXiao.GetZhengChongGanZhi(shengxiaoZhi);
            String chongsui = ShengXiao.GetZhengChongSui(shengxiaoZhi);
            tvZhengChongXiaoNian.setText(shengxiaoZhi + "日正冲" + ganzhi + "年生人。\n今日对于农历虚岁" + chongsui + "的人很不利，不宜办大事。");
        } else {
            // GONE removes both views from the layout, so the panel collapses for single-branch
            // input.
            tvZhengChongXiaoNian.setVisibility(GONE);
            llZhengChong.setVisibility(GONE);
        }

    }
}
