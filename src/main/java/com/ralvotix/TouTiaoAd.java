/*
 * Starts the ad SDK and keeps the stored timestamps that decide when pop-up ads may show.
 * PrepareForOpen writes the first-use time, the last automatic pop-up time and a click flag under
 * the "ad_switch" store. CheckAutoSwitch and CheckClickSwitch later read and update those values.
 * Init starts the SDK and announces readiness through a static emitter that On, Once and Off
 * subscribe to, so listeners should be registered before Init or CheckClickSwitch runs.
 */
package com.ralvotix;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.solverio.Application;
import com.util.SpHelper;
import com.telmeren.event.BroadCast;
import com.telmeren.event.EventReceiver;
import com.telmeren.util.A;
import com.telmeren.util.L;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TouTiaoAd {
    /**
     * One emitter shared by all callers; the ready event goes out after a successful start and
     * again on every Init call made once sInit is set.
     */
    private static final BroadCast eventEmitter = new BroadCast();

    public static void On (final String event, final EventReceiver e) {
        eventEmitter.on(event, e);
    }
    public static void Off (final String event, final EventReceiver e) {
        eventEmitter.off(event, e);
    }
    public static void Once (final String event, final EventReceiver e) {
        eventEmitter.once(event, e);
    }

    public static String EVENT_TTAdSdk_IsSdkReady = "EVENT_TTAdSdk_IsSdkReady";

    private static boolean sInit;

    /**
     * Every stored timestamp is written with this pattern, and the checks below parse with it too,
     * so both sides must keep the same format.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * On a first launch, when auto_popup is unset, this stores now and sets click_popup false. On
     * any later launch it sets click_popup true, which arms one CheckClickSwitch hit. first_use is
     * written only once.
     */
    public static void PrepareForOpen () {
        final String autoPopTime = SpHelper.getSp("ad_switch", "auto_popup", "");
        final String firstUse = SpHelper.getSp("ad_switch", "first_use", "");
        if (TextUtils.isEmpty(firstUse)) {
            SpHelper.setSp("ad_switch", "first_use", formatter.format(new Date()));
        }
        if (TextUtils.isEmpty(autoPopTime)) {
            SpHelper.setSp("ad_switch", "auto_popup", formatter.format(new Date()));
            SpHelper.setSp("ad_switch", "click_popup", false);
        } else {
            SpHelper.setSp("ad_switch", "click_popup", true);
        }
    }
    public static boolean FirstUseCountDown () {
        boolean canUse = false;

        // Defaulting to now makes a missing value look about zero milliseconds old, which gives
        // false.
        final String firstUse = SpHelper.getSp("ad_switch", "first_use", formatter.format(new Date()));
        ParsePosition pp = new ParsePosition(0);
        Date date = formatter.parse(firstUse, pp);
        // 2 * 24 * 3600 * 1000 = 172,800,000 ms, two days, and it still fits in an int. A first
        // use stored two days and one minute ago gives true.
        if (System.currentTimeMillis() - date.getTime() > 2 * 24 * 3600 * 1000) {
            canUse = true;
        }

        return canUse;
    }
    public static boolean CheckAutoSwitch () {
        boolean shouldPopup = false;
        // No automatic pop-up is allowed during the first two days of use.
        if (!FirstUseCountDown()) return shouldPopup;
        final String autoPopTime = SpHelper.getSp("ad_switch", "auto_popup", formatter.format(new Date()));
        ParsePosition pp = new ParsePosition(0);
        Date date = formatter.parse(autoPopTime, pp);
        // 10 * 60 * 1000 = 600,000 ms. A pop-up stored eleven minutes ago passes; one stored nine
        // minutes ago does not.
        if (System.currentTimeMillis() - date.getTime() > 10 * 60 * 1000) {
            shouldPopup = true;
        }
        // Storing now when the check passes restarts the ten-minute window, so at most one true
        // comes back per ten minutes.
        if (shouldPopup) {
            SpHelper.setSp("ad_switch", "auto_popup", formatter.format(new Date()));
        }
        return shouldPopup;
    }
    public static boolean CheckClickSwitch () {
        final boolean clickOut = SpHelper.getSp("ad_switch", "click_popup", false);
        // The flag is cleared before use, so one PrepareForOpen allows at most one true result
        // here.
        SpHelper.setSp("ad_switch", "click_popup", false);
        // Init runs only when true is returned, so the ready event follows a positive answer.
        if (!Application.needHideAd && clickOut) {
            Init(A.getApp());
        }
        return !Application.needHideAd && clickOut;
    }

    /**
     * 初始化 SDK
     */
    public static void Init (Context context) {
        // sInit is set once start has been requested, and cleared if start fails. Callers that
        // come after init still get the ready event.
        if (sInit) {
            eventEmitter.emit(EVENT_TTAdSdk_IsSdkReady);
            return;
        }

        TTAdSdk.init(context, buildConfig());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                L.i("success: ", TTAdSdk.isSdkReady());
                eventEmitter.emit(EVENT_TTAdSdk_IsSdkReady);
            }
            @Override
            public void fail(int i, String s) {
                L.i("fail:  code = ",i," msg = ",s);
                // A later Init starts the SDK again.
                sInit = false;
            }
        });
        // The permission request is skipped while Application.IsChecking is set.
        if (!Application.IsChecking) {
            TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
        }
        sInit = true;
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName("老黄历万年历_android")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true)
                .build();
    }
}
