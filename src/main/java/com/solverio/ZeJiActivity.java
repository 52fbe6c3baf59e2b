/*
 * Builds one tab per ZeJi kind in a horizontal strip and shows the list for the selected kind. Tab
 * 0 is selected first, and its list and a tip dialog appear after a 200 ms delay.
 */
package com.solverio;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andorid.base.BaseActivity;
import com.dialog.ZeJiTipDialog;
import com.solverio.adapter.ZeJiAdapter;
import com.solverio.model.ZeJi;

public class ZeJiActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll;
	private TextView[] tvs;
	private ListView lv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_zeji);
		ll = (LinearLayout) findViewById(R.id.ll_tab);
		lv = (ListView) findViewById(R.id.lv);


		// Kinds are read only after initZeji, and at least one kind is needed because tvs[0] is
		// selected below.
		ZeJi.initZeji();
		tvs = new TextView[ZeJi.getKindsCount()];
		for (int i = 0; i < ZeJi.getKindsCount(); i++) {
			TextView tv1 = (TextView) getLayoutInflater().inflate(R.layout.tv_zeji_tab, ll, false);
			tv1.setText(ZeJi.getKindByIndex(i));
			tv1.setSelected(false);
			tv1.setOnClickListener(this);
			ll.addView(tv1);
			tvs[i] = tv1;
		}
		tvs[0].setSelected(true);
		lv.postDelayed(new Runnable() {
			@Override
			public void run() {
				lv.setAdapter(new ZeJiAdapter(ZeJiActivity.this, 0));
				// The user may have left or turned the screen within the delay.
				if (isDestroyed()) return;
				getFragmentManager().beginTransaction().add(ZeJiTipDialog.newInstance(), "ZeJiTipDialog").commitAllowingStateLoss();
			}
		}, 200);
	}

	@Override
	public void onClick(View v) {
		// A tap installs a new adapter for the tapped tab's index and clears the selection on
		// every other tab.
		for (int i = 0; i < tvs.length; i++) {
			if (v == tvs[i]) {
				lv.setAdapter(new ZeJiAdapter(ZeJiActivity.this, i));
				tvs[i].setSelected(true);
			} else {
				tvs[i].setSelected(false);
			}
		}
	}
}
