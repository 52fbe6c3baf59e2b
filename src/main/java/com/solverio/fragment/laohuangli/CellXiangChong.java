/*
 * Shows a day's branch and its clashing branch as two pictures plus a line of text, and opens a
 * detail screen on tap. The views are looked up once in onFinishInflate, so render must only run
 * after inflation. Each render picks the red or green picture set from isRed and mirrors the two
 * pictures by opposite rules. It also replaces the click listener with one that carries the
 * current day's values in a Bundle.
 */
package com.solverio.fragment.laohuangli;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.enums.ShengXiao;
import com.solverio.R;
import com.solverio.ShengXiaoChongShaActivity;
import com.util.AppUtil;
import com.util.BitmapHelper;
import com.util.JumpUtil;

import java.util.HashMap;

import solar_term.DayInfo;

public class CellXiangChong extends RelativeLayout implements OnDayInfo {
    private ImageView ivJin;
    private ImageView ivChong;
    private TextView tip;
    private TextView tv;
    /**
     * Maps a branch character to its red picture resource, and gMap holds the matching green set;
     * both are filled once in the static block and only read afterwards, so the same twelve keys
     * must stay in both.
     */
    private static HashMap<String, Integer> rMap;
    private static HashMap<String, Integer> gMap;

    static {
        rMap = new HashMap<>();
        rMap.put("子", R.drawable.zi_r);
        rMap.put("丑", R.drawable.chou_r);
        rMap.put("寅", R.drawable.yin_r);
        rMap.put("卯", R.drawable.mao_r);
        rMap.put("辰", R.drawable.chen_r);
        rMap.put("巳", R.drawable.si_r);
        rMap.put("午", R.drawable.wu_r);
        rMap.put("未", R.drawable.wei_r);
        rMap.put("申", R.drawable.shen_r);
        rMap.put("酉", R.drawable.you_r);
        rMap.put("戌", R.drawable.xu_r);
        rMap.put("亥", R.drawable.hai_r);

        gMap = new HashMap<>();
        gMap.put("子", R.drawable.zi_g);
        gMap.put("丑", R.drawable.chou_g);
        gMap.put("寅", R.drawable.yin_g);
        gMap.put("卯", R.drawable.mao_g);
        gMap.put("辰", R.drawable.chen_g);
        gMap.put("巳", R.drawable.si_g);
        gMap.put("午", R.drawable.wu_g);
        gMap.put("未", R.drawable.wei_g);
        gMap.put("申", R.drawable.shen_g);
        gMap.put("酉", R.drawable.you_g);
        gMap.put("戌", R.drawable.xu_g);
        gMap.put("亥", R.drawable.hai_g);
    }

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
        tip = (TextView) findViewById(R.id.tip);
        tv = (TextView) findViewById(R.id.tv);
        ivJin = (ImageView) findViewById(R.id.iv_jin);
        ivChong = (ImageView) findViewById(R.id.iv_chong);
    }

    @Override
    public void render(DayInfo dayInfo) {
        //根据日支，显示 金、冲
        HashMap<String, Integer> map = dayInfo.isRed ? rMap : gMap;
        // The branch is the second character of ganzhi_day_desc and must be a key of both maps;
        // otherwise map.get yields null and unboxing it throws.
        String zhi = dayInfo.ganzhi_day_desc.substring(1, 2);
        String chong = ShengXiao.getXiangChong(zhi);

        // The two pictures use opposite mirroring: 辰 and 未 are drawn as stored for ivJin but
        // mirrored for ivChong, and every other branch the other way round, so a day branch of 子
        // gives a mirrored ivJin.
        if (zhi.equals("辰") || zhi.equals("未")) {
            ivJin.setImageResource(map.get(zhi));
        } else {
            ivJin.setImageBitmap(BitmapHelper.getFlipXBitmap(map.get(zhi)));
        }
        if (chong.equals("辰") || chong.equals("未")) {
            ivChong.setImageBitmap(BitmapHelper.getFlipXBitmap(map.get(chong)));
        } else {
            ivChong.setImageResource(map.get(chong));
        }
        tip.setBackgroundDrawable(AppUtil.getImgDrawable(dayInfo.isRed ? R.drawable.bg_r_5 : R.drawable.bg_g_5));
        tv.setText(ShengXiao.GetLiChong(dayInfo.ganzhi_day_desc));

        // The Bundle is built on each render and captured by the listener, so a tap opens the
        // detail screen for the day rendered last.
        final Bundle bundle = new Bundle();
        bundle.putString("zhi", zhi);
        bundle.putString("gan_zhi", dayInfo.ganzhi_day_desc);
        bundle.putBoolean("isRed", dayInfo.isRed);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.toActivity(getContext(), ShengXiaoChongShaActivity.class, bundle);
            }
        });
    }
}
