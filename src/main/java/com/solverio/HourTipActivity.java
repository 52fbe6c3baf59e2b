/*
 * Shows a static hour-tip screen from the a_hour_tip layout. Start launches it from a given
 * Context with an explicit intent, as LiuZhuZhongActivity does from its info button.
 */
package com.solverio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.andorid.base.BaseActivity;

public class HourTipActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_hour_tip);
    }

    public static void Start(Context context) {
        Intent it = new Intent(context, HourTipActivity.class);
        context.startActivity(it);
    }

}
