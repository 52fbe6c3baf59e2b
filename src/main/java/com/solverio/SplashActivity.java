/*
 * Shows the splash layout, then opens MainActivity: after 3000 ms when the "UserNote"/"Agree"
 * preference is true, otherwise by handing the same run task to the user notice dialog. run sets
 * the ad flag unless needHideAd is set, calls ThirdPartyConfig.Init, and finishes the splash.
 */
package com.solverio;

import android.app.Activity;
import android.os.Bundle;

import com.dialog.UserNoteDialog;
import com.belvonia.ThirdPartyConfig;
import com.util.JumpUtil;
import com.util.SpHelper;
import com.util.TimeUtil;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_splash);

        Runnable run = () -> {
            if (!Application.needHideAd) {
                Application.adFlag = true;
            }
            ThirdPartyConfig.Init();
            JumpUtil.toActivity(this, MainActivity.class, null);
            finish();
        };
        if (SpHelper.getSp("UserNote", "Agree", false)) {
            TimeUtil.setTimeout(run, 3000);
        } else {
            UserNoteDialog.Create(run).show(this.getFragmentManager(), "UserNoteDialog");
        }
    }

}
