/*
 * Builds a menu of thirteen tappable entries and opens a screen for whichever one is tapped.
 * onCreateView inflates the layout, looks up every entry view into a field, then hands them to
 * initListener, which makes the fragment their single click listener. onClick tells the entries
 * apart by reference. Eight of them open QiuQianActivity with a layout id passed through
 * jumpQiuQian. The other five open their own activity with no arguments.
 */
package com.solverio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solverio.BaZiPaiPanActivity;
import com.solverio.BaisuituActivity;
import com.solverio.JinQianKeActivity;
import com.solverio.QiuQianActivity;
import com.solverio.R;
import com.solverio.XingZuoYunShiActivity;
import com.solverio.ZhouGongJieMengActivity;
import com.util.JumpUtil;

public class ZhanBuFragment extends Fragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the activity's inflater with a null parent, so the supplied inflater
        // and container go unused and the root's XML layout params are not resolved against a
        // parent; getActivity() must be non-null here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.f_zhanbu, null);
        // Each id must exist in f_zhanbu, or findViewById returns null and initListener throws a
        // NullPointerException; note that xingzuo comes from R.id.xingzuoyunshi.
        bazi = view.findViewById(R.id.bazi);
        guanyin = view.findViewById(R.id.guanyin);
        guandi = view.findViewById(R.id.guandi);
        tianhou = view.findViewById(R.id.tianhou);
        zhenwu = view.findViewById(R.id.zhenwu);
        lvzu = view.findViewById(R.id.lvzu);
        wanggong = view.findViewById(R.id.wanggong);
        chegong = view.findViewById(R.id.chegong);
        huangdaxian = view.findViewById(R.id.huangdaxian);
        jiemeng = view.findViewById(R.id.jiemeng);
        xingzuo = view.findViewById(R.id.xingzuoyunshi);
        baisuitu = view.findViewById(R.id.baisuitu);
        jinqianke = view.findViewById(R.id.jinqianke);
        // Must run after every lookup above, because it dereferences each field.
        initListener();
        return view;
    }

    /**
     * onClick matches these by identity, so they must be the same instances found in onCreateView;
     * package-private and null until the view is created.
     */
    View bazi, guanyin, guandi, tianhou, zhenwu, lvzu,
            wanggong, chegong, huangdaxian;
    View jiemeng, xingzuo, baisuitu, jinqianke;

    /**
     * A view added to the layout needs a line here and a branch in onClick, or taps on it do
     * nothing.
     */
    private void initListener() {
        bazi.setOnClickListener(this);
        guanyin.setOnClickListener(this);
        guandi.setOnClickListener(this);
        tianhou.setOnClickListener(this);
        zhenwu.setOnClickListener(this);
        lvzu.setOnClickListener(this);
        wanggong.setOnClickListener(this);
        chegong.setOnClickListener(this);
        huangdaxian.setOnClickListener(this);
        jiemeng.setOnClickListener(this);
        xingzuo.setOnClickListener(this);
        baisuitu.setOnClickListener(this);
        jinqianke.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view that matches no branch falls through silently; guanyin through huangdaxian differ
        // only in the layout id given to QiuQianActivity.
        if (v == bazi) {
            JumpUtil.toActivity(getActivity(), BaZiPaiPanActivity.class, null);
        } else if (v == guanyin) {
            jumpQiuQian(R.layout.a_guangyinlingqian);
        } else if (v == guandi) {
            jumpQiuQian(R.layout.a_guandilingqian);
        } else if (v == tianhou) {
            jumpQiuQian(R.layout.a_tianhoulingqian);
        } else if (v == zhenwu) {
            jumpQiuQian(R.layout.a_zhenwulingqian);
        } else if (v == lvzu) {
            jumpQiuQian(R.layout.a_lvzulingqian);
        } else if (v == wanggong) {
            jumpQiuQian(R.layout.a_wanggonglingqian);
        } else if (v == chegong) {
            jumpQiuQian(R.layout.a_chegonglingqian);
        } else if (v == huangdaxian) {
            jumpQiuQian(R.layout.a_huangdaxianqian);
        } else if (v == jiemeng) {
            JumpUtil.toActivity(getActivity(), ZhouGongJieMengActivity.class, null);
        } else if (v == xingzuo) {
            JumpUtil.toActivity(getActivity(), XingZuoYunShiActivity.class, null);
        } else if (v == baisuitu) {
            JumpUtil.toActivity(getActivity(), BaisuituActivity.class, null);
        } else if (v == jinqianke) {
            JumpUtil.toActivity(getActivity(), JinQianKeActivity.class, null);
        }
    }

    /**
     * Puts the layout id under QiuQianActivity.KeyLayoutId so the target reads it back with the
     * same key; for example, tapping guandi sends R.layout.a_guandilingqian.
     */
    private final void jumpQiuQian(int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(QiuQianActivity.KeyLayoutId, layoutId);
        JumpUtil.toActivity(getActivity(), QiuQianActivity.class, bundle);
    }
}
