/*
 * Shows a screen whose layout resource id arrives in the starting intent under KeyLayoutId,
 * defaulting to 0.
 */
package com.solverio;

import android.os.Bundle;

import com.andorid.base.BaseActivity;

public class QiuQianActivity extends BaseActivity {
    public final static String KeyLayoutId = "@LayoutId";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int layoutId = getIntent().getIntExtra(KeyLayoutId, 0);
        setContentView(layoutId);
    }
}
