/*
 * Shows a fixed layout and adds no logic beyond the base activity.
 */
package com.solverio;

import android.os.Bundle;

import com.andorid.base.BaseActivity;

public class ZhouGongJieMengActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_zhougongjiemeng);
	}
}
