package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash-report SDK's CrashReport that the app calls (ThirdPartyConfig), not the
 * real library. Reports would go to the maker's servers, which are not reached here, so this
 * only logs that reporting is off.
 */
public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting is off (stand-in), app id " + appId);
    }
}
