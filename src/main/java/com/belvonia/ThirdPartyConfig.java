/*
 * Starts crash reporting with the application context through CrashReport.initCrashReport, passing
 * true as its debug-mode flag.
 */
package com.belvonia;

import com.tencent.bugly.crashreport.CrashReport;
import com.telmeren.util.A;

public class ThirdPartyConfig {
    public static void Init(){
        // 初始化腾讯检测组件
        CrashReport.initCrashReport(A.getApp().getApplicationContext(),"YOUR_BUGLY_APP_ID",true);
    }
}
