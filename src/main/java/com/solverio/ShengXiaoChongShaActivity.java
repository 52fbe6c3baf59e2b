/*
 * Lays out twelve CellShengxiao views, one per branch character 子 through 亥, and three OnShengXiao
 * panels, all fed from the "zhi" and "isRed" intent extras. initView renders each cell with its
 * character and a flag that is true only for the cell matching zhi, then passes zhi to the panels;
 * the first panel gets "gan_zhi" instead when that extra is present. After initListener, tapping a
 * cell makes it the only selected one and passes its character to all three panels again.
 */
package com.solverio;

import android.os.Bundle;
import android.view.View;

import com.andorid.base.BaseActivity;
import com.solverio.cell.shengxiaochongsha.CellShengxiao;
import com.solverio.cell.shengxiaochongsha.OnShengXiao;

public class ShengXiaoChongShaActivity extends BaseActivity implements View.OnClickListener {
    private CellShengxiao wei;
    private CellShengxiao shen;
    private CellShengxiao zi;
    private CellShengxiao chou;
    private CellShengxiao yin;
    private CellShengxiao mao;
    private CellShengxiao chen;
    private CellShengxiao si;
    private CellShengxiao wu;
    private CellShengxiao you;
    private CellShengxiao xu;
    private CellShengxiao hai;
    private OnShengXiao cellXiangchong;
    private OnShengXiao cellLiuhe;
    private OnShengXiao cellSanhe;

    /**
     * Read once from the intent in initView and reused for every panel refresh in onClick.
     */
    private boolean isRed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_shengxiaochongsha);
        initView(savedInstanceState);
        initListener();
    }

    private void initView(Bundle savedInstanceState) {
        zi = (CellShengxiao) findViewById(R.id.zi);
        chou = (CellShengxiao) findViewById(R.id.chou);
        yin = (CellShengxiao) findViewById(R.id.yin);
        mao = (CellShengxiao) findViewById(R.id.mao);
        chen = (CellShengxiao) findViewById(R.id.chen);
        si = (CellShengxiao) findViewById(R.id.si);
        wu = (CellShengxiao) findViewById(R.id.wu);
        wei = (CellShengxiao) findViewById(R.id.wei);
        shen = (CellShengxiao) findViewById(R.id.shen);
        you = (CellShengxiao) findViewById(R.id.you);
        xu = (CellShengxiao) findViewById(R.id.xu);
        hai = (CellShengxiao) findViewById(R.id.hai);

        cellXiangchong = (OnShengXiao) findViewById(R.id.cell_xianchong);
        cellLiuhe = (OnShengXiao) findViewById(R.id.cell_liuhe);
        cellSanhe = (OnShengXiao) findViewById(R.id.cell_sanhe);
        // The "zhi" extra is required: each render call below calls equals on it, so a missing
        // extra throws at the first one.
        String zhi = getIntent().getStringExtra("zhi");
        isRed = getIntent().getBooleanExtra("isRed", false);
        zi.render(isRed, "子", zhi.equals("子"));
        chou.render(isRed, "丑", zhi.equals("丑"));
        yin.render(isRed, "寅", zhi.equals("寅"));
        mao.render(isRed, "卯", zhi.equals("卯"));
        chen.render(isRed, "辰", zhi.equals("辰"));
        si.render(isRed, "巳", zhi.equals("巳"));
        wu.render(isRed, "午", zhi.equals("午"));
        wei.render(isRed, "未", zhi.equals("未"));
        shen.render(isRed, "申", zhi.equals("申"));
        you.render(isRed, "酉", zhi.equals("酉"));
        xu.render(isRed, "戌", zhi.equals("戌"));
        hai.render(isRed, "亥", zhi.equals("亥"));

        String gan_zhi = getIntent().getStringExtra("gan_zhi");

        // gan_zhi is preferred only for this first fill; later taps pass the tapped cell's bare
        // character to this panel as well.
        cellXiangchong.onData(isRed, gan_zhi == null ? zhi : gan_zhi);
        cellLiuhe.onData(isRed, zhi);
        cellSanhe.onData(isRed, zhi);
    }

    private void initListener() {
        zi.setOnClickListener(this);
        chou.setOnClickListener(this);
        yin.setOnClickListener(this);
        mao.setOnClickListener(this);
        chen.setOnClickListener(this);
        si.setOnClickListener(this);
        wu.setOnClickListener(this);
        wei.setOnClickListener(this);
        shen.setOnClickListener(this);
        you.setOnClickListener(this);
        xu.setOnClickListener(this);
        hai.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each cell compares itself with v, so exactly one of the twelve ends up selected and the
        // rest are cleared.
        zi.setSelected(v == zi);
        chou.setSelected(v == chou);
        yin.setSelected(v == yin);
        mao.setSelected(v == mao);
        chen.setSelected(v == chen);
        si.setSelected(v == si);
        wu.setSelected(v == wu);
        wei.setSelected(v == wei);
        shen.setSelected(v == shen);
        you.setSelected(v == you);
        xu.setSelected(v == xu);
        hai.setSelected(v == hai);
        // The cast holds because initListener registers this listener only on the twelve
        // CellShengxiao cells.
        final String zhi = ((CellShengxiao) v).getZhi();
        cellXiangchong.onData(isRed, zhi);
        cellLiuhe.onData(isRed, zhi);
        cellSanhe.onData(isRed, zhi);
    }
}
