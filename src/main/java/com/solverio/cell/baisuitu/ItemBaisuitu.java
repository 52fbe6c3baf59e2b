/*
 * Row view for one year of a lifetime table. After inflation it caches five text views, and render
 * fills them with values derived from a calendar year and an age: the sexagenary pair, the
 * displayed age, the zodiac animal and the nayin.
 */
package com.solverio.cell.baisuitu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.ShengXiao;
import com.solverio.R;

import solar_term.GanZhi;

public class ItemBaisuitu extends LinearLayout {

    private TextView tvNian;
    private TextView tvJiazi;
    private TextView tvXusui;
    private TextView tvShengxiao;
    private TextView tvNayin;
    public ItemBaisuitu(Context context) {
        super(context);
    }

    public ItemBaisuitu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemBaisuitu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are cached only here, so render must not be called before inflation finishes.
        tvNian = (TextView) findViewById(R.id.tv_nian);
        tvJiazi = (TextView) findViewById(R.id.tv_jiazi);
        tvXusui = (TextView) findViewById(R.id.tv_xusui);
        tvShengxiao = (TextView) findViewById(R.id.tv_shengxiao);
        tvNayin = (TextView) findViewById(R.id.tv_nayin);
    }

    public void render(int age, int nian) {
        // Subtracts 4 from the year before taking it mod 60. For example, 2024 gives 2020 % 60 =
        // 40. Years below 4 give a negative remainder.
        String jiazi = GanZhi.ToGanZhi((nian - 4) % 60);
        tvNian.setText(nian + "年");
        tvJiazi.setText(jiazi);
        // The displayed age is one more than the given age, so age 30 shows 31岁.
        tvXusui.setText((age + 1) + "岁");
        // second character of the ganzhi pair is the earthly branch
        String dizhi = jiazi.substring(1, 2);
        String shengxiao = ShengXiao.getShenXiao(dizhi);
        tvShengxiao.setText(shengxiao);
        String nayin = GanZhi.getNaYin(jiazi);
        tvNayin.setText(nayin);
    }
}
