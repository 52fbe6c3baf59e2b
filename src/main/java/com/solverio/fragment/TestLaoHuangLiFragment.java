/*
 * Hosts a vertically paged almanac view plus six shortcut buttons. flipView's adapter is rebuilt
 * each time the shown date changes: the default constructor gives today, and the date constructor
 * is used after the user picks a day in DateDialog. Each rebuild jumps to position
 * MyFlipPageAdapter.Extend. The fragment itself handles all six clicks: it opens another activity
 * through JumpUtil, resets the pager or shows the date dialog.
 */
package com.solverio.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dialog.DateDialog;
import com.solverio.Application;
import com.solverio.BaisuituActivity;
import com.solverio.LiuZhuZhongActivity;
import com.solverio.MainActivity;
import com.solverio.R;
import com.solverio.WanNianLiActivity;
import com.solverio.ZeJiActivity;
import com.solverio.fragment.laohuangli.MyFlipPageAdapter;
import com.util.JumpUtil;
import com.telmeren.closure.Callback;
import com.telmeren.event.MapOption;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.Calendar;

public class TestLaoHuangLiFragment extends Fragment implements View.OnClickListener {
    private View wanNianLi, today, choiceDay, zeJi,baisuitu,liuzhuzhong;
    private VerticalViewPager flipView;
    /**
     * Today's date with a 1-based month, captured in onCreateView; it is the dialog's initial
     * selection, and onDate does not change it.
     */
    private int year, month,day;

    /**
     * DateDialog's callback reads "year", "month" and "day" from the MapOption and skips the
     * rebuild once the host activity is finishing.
     */
    private final Callback<MapOption> onDate = new Callback<MapOption>() {
        @Override
        public void call(MapOption args) {
            if (getActivity().isFinishing())
                return;
            flipView.setAdapter(new MyFlipPageAdapter(getActivity(), args.num("year"), args.num("month"),args.num("day")));
            flipView.setCurrentItem(MyFlipPageAdapter.Extend);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.test_f_laohuangli, null);

        wanNianLi = parentView.findViewById(R.id.wannianli);
        today = parentView.findViewById(R.id.iv_today);
        choiceDay = parentView.findViewById(R.id.shalou);
        zeJi = parentView.findViewById(R.id.iv_fangdajing);
        baisuitu=parentView.findViewById(R.id.iv_baisuitu);
        liuzhuzhong=parentView.findViewById(R.id.iv_liuzhuzhong);

        wanNianLi.setOnClickListener(this);
        today.setOnClickListener(this);
        choiceDay.setOnClickListener(this);
        zeJi.setOnClickListener(this);
        baisuitu.setOnClickListener(this);
        liuzhuzhong.setOnClickListener(this);
        flipView = (VerticalViewPager) parentView.findViewById(R.id.viewpage_show_img);
        flipView.setAdapter(new MyFlipPageAdapter(getActivity()));
        flipView.setCurrentItem(MyFlipPageAdapter.Extend);

        Calendar rightNow = Calendar.getInstance();
        year = rightNow.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads 2 and is stored as 3.
        month = rightNow.get(Calendar.MONTH) + 1;
        day= rightNow.get(Calendar.DAY_OF_MONTH);

        return parentView;
    }


    @Override
    public void onClick(View v) {
        if (wanNianLi == v) {
            JumpUtil.toActivity(getActivity(), WanNianLiActivity.class, null);
        } else if (today == v) {
            flipView.setAdapter(new MyFlipPageAdapter(getActivity()));
            flipView.setCurrentItem(MyFlipPageAdapter.Extend);
        }
        else if (choiceDay == v) {
            // walk up to the top-level activity
            Activity parent;
            // The empty-bodied loop climbs getParent to the outermost activity, whose fragment
            // manager then shows the dialog; the cast assumes the context is an Activity.
            for (parent = (Activity) getContext(); parent.getParent() != null; parent = parent.getParent()) {}
            // isDestroyed exists only from API 17, so the SDK check guards it and && keeps it from
            // being called on older systems; no dialog is shown on a finishing or destroyed
            // activity.
            if (parent.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && parent.isDestroyed()))
                return;
            DateDialog.Create(year, month, day)//初始年月日
                    .setCallback(onDate).show(parent.getFragmentManager(), "DateDialog");
        } else if (zeJi == v) {
            JumpUtil.toActivity(getActivity(), ZeJiActivity.class, null);
        }else if (baisuitu == v) {
            JumpUtil.toActivity(getActivity(), BaisuituActivity.class, null);
        }else if (liuzhuzhong == v) {
            // When needHideZhanBu is set, the host must be a MainActivity or the cast fails; the
            // click then calls MainActivity.selectedLiuZhuZhong instead of starting
            // LiuZhuZhongActivity.
            if (Application.needHideZhanBu) {
                ((MainActivity) getActivity()).selectedLiuZhuZhong();
            } else {
                JumpUtil.toActivity(getActivity(), LiuZhuZhongActivity.class, null);
            }
        }
    }
}
