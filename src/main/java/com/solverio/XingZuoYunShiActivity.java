/*
 * Lets the user pick one of twelve views, highlights the choice and reloads the data for it. The
 * chosen index is stored with SpHelper, so the last pick survives restarts. initView restores that
 * index, highlights its view and loads today, tomorrow, month and week data. onClick moves the
 * highlight, saves the new index and loads the same four sets again. preIndex is shared by both
 * and names the highlighted view.
 */
package com.solverio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.andorid.base.BaseActivity;
import com.solverio.fragment.xingzuo.XingZuoDay;
import com.solverio.model.XingZuoYunShi;
import com.util.SpHelper;
import com.telmeren.util.L;

public class XingZuoYunShiActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Store name and key under which the selected index is persisted.
	 */
	public static final String xingzuo = "XingZuo";
	public static final String selected = "SELECTED";
	private View baiyang;
	private View jinniu;
	private View shuangzi;
	private View juxie;
	private View shizi;
	private View chunv;
	private View tiancheng;
	private View tianxie;
	private View sheshou;
	private View mojie;
	private View shuipin;
	private View shuangyu;

	/**
	 * Array order defines the index, from 0 for baiyang to 11 for shuangyu, matching the numbers
	 * assigned in onClick.
	 */
	private View[] xingzuos;
	private int preIndex;

	private int getPreIndex() {
		return preIndex;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.a_xingzuoyunshi, null);
		setContentView(view);

		initView(view);
		initListener();
	}

	private void initView(View view) {
		baiyang = view.findViewById(R.id.baiyangzuo);
		jinniu = view.findViewById(R.id.jinniuzuo);
		shuangzi = view.findViewById(R.id.shuangzizuo);
		juxie = view.findViewById(R.id.juxiezuo);
		shizi = view.findViewById(R.id.shizizuo);
		chunv = view.findViewById(R.id.chunvzuo);
		tiancheng = view.findViewById(R.id.tianchengzuo);
		tianxie = view.findViewById(R.id.tianxiezuo);
		sheshou = view.findViewById(R.id.sheshouzuo);
		mojie = view.findViewById(R.id.mojiezuo);
		shuipin = view.findViewById(R.id.shuipinzuo);
		shuangyu = view.findViewById(R.id.shuangyuzuo);

		xingzuos = new View[]{baiyang, jinniu, shuangzi, juxie, shizi, chunv, tiancheng, tianxie, sheshou, mojie, shuipin, shuangyu};

		// The two XingZuoDay views differ only by this flag.
		XingZuoDay today = view.findViewById(R.id.today);
		XingZuoDay tomorrow = view.findViewById(R.id.tomorrow);
		today.setToday(true);
		tomorrow.setToday(false);

		// Defaults to 0 on first run, and the value must lie in 0..11 because it indexes xingzuos
		// directly.
		int p = SpHelper.getSp(xingzuo, selected, 0);
		preIndex = p;
		xingzuos[p].setBackgroundResource(R.drawable.bg_xingzuo_2);

		XingZuoYunShi.LoadToday(preIndex);
		XingZuoYunShi.LoadTomorrow(preIndex);
		XingZuoYunShi.LoadMonth(preIndex);
		XingZuoYunShi.LoadWeek(preIndex);
	}

	private void initListener() {
		baiyang.setOnClickListener(this);
		jinniu.setOnClickListener(this);
		shuangzi.setOnClickListener(this);
		juxie.setOnClickListener(this);
		shizi.setOnClickListener(this);
		chunv.setOnClickListener(this);
		tiancheng.setOnClickListener(this);
		tianxie.setOnClickListener(this);
		sheshou.setOnClickListener(this);
		mojie.setOnClickListener(this);
		shuipin.setOnClickListener(this);
		shuangyu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The old highlight is cleared before the new one is set, so clicking the already selected
		// view just sets it again.
		xingzuos[preIndex].setBackgroundResource(R.drawable.bg_xingzuo_1);
		v.setBackgroundResource(R.drawable.bg_xingzuo_2);

		// Maps the clicked view back to its array position; a tap on shizi gives 4, and a view not
		// in the list keeps 0.
		int p = 0;
		if (v == baiyang) {
			p = 0;
		} else if (v == jinniu) {
			p = 1;
		} else if (v == shuangzi) {
			p = 2;
		} else if (v == juxie) {
			p = 3;
		} else if (v == shizi) {
			p = 4;
		} else if (v == chunv) {
			p = 5;
		} else if (v == tiancheng) {
			p = 6;
		} else if (v == tianxie) {
			p = 7;
		} else if (v == sheshou) {
			p = 8;
		} else if (v == mojie) {
			p = 9;
		} else if (v == shuipin) {
			p = 10;
		} else if (v == shuangyu) {
			p = 11;
		}

		// Persisting here lets initView restore this index on the next start.
		SpHelper.setSp(xingzuo, selected, p);
		preIndex = p;


		XingZuoYunShi.LoadToday(p);
		XingZuoYunShi.LoadTomorrow(p);
		XingZuoYunShi.LoadWeek(p);
		XingZuoYunShi.LoadMonth(p);
		L.w("[XingZuoYunShiActivity::onClick] new preIndex = " + preIndex);
	}
}
