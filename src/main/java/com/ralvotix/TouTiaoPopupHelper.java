/*
 * Loads a full-screen video ad for the activity given at construction and shows it as soon as it
 * arrives. loadPopup sends a preload request. On failure it retries once; on success it schedules
 * showPopup 100 ms later. showPopup attaches the interaction listener and then shows the ad on the
 * stored activity. error_times belongs to the instance and is reset after a success or after
 * giving up.
 */
package com.ralvotix;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.util.TimeUtil;
import com.telmeren.util.L;

public class TouTiaoPopupHelper {
    private final Activity activity;

    public TouTiaoPopupHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Counts consecutive failed loads. The first error sets it to 1 and retries. A second error
     * reaches 2, resets it to 0 and stops, so one loadPopup call makes at most two requests.
     */
    private int error_times = 0;
    public void loadPopup() {
        // A new loader, bound to the stored activity, is created for every attempt, including
        // retries.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this.activity);
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_POPUP_CODE_ID")
                .setExpressViewAcceptedSize(300, 300)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(1.0f)
                        .setBidNotify(true)
                        .build())
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // The outcome arrives only through this listener. onError may call loadPopup again, and a
        // loaded ad is passed on to showPopup.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(final int i, final String s) {
                L.i("onError(int " + i + ", String " + s + ")");
                // retry once, then give up
                error_times++;
                if (error_times >= 2) {
                    error_times = 0;
                    return;
                }
                loadPopup();
            }
            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {
                L.w("onFullScreenVideoAdLoad(TTFullScreenVideoAd ad)");
                // Resetting after a success gives the next loadPopup call its own retry.
                error_times = 0;
                // Showing is delayed 100 ms through TimeUtil instead of happening inside the load
                // callback.
                TimeUtil.setTimeout(() -> {
                    showPopup(ttFullScreenVideoAd);
                }, 100);
            }
            @Override
            public void onFullScreenVideoCached() {
                L.i("onFullScreenVideoAdLoad()");
            }
            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ttFullScreenVideoAd) {
                L.v("onFullScreenVideoCached(TTFullScreenVideoAd ad)");
            }
        });
    }
    /**
     * Call only with an ad returned by a successful load. The listener is set before
     * showFullScreenVideoAd so that show and close events reach it.
     */
    private void showPopup(TTFullScreenVideoAd ttFullScreenVideoAd) {
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                L.d("onAdShow");
            }
            @Override
            public void onAdVideoBarClick() {
                L.d("onAdVideoBarClick");
            }
            @Override
            public void onAdClose() {
                L.d("onAdClose");
            }
            @Override
            public void onVideoComplete() {
                L.d("onVideoComplete");
            }
            @Override
            public void onSkippedVideo() {
                L.d("onSkippedVideo");
            }
        });
        // Shows the ad on the activity from the constructor, using the custom-scene constant.
        ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
    }
}
