/*
 * Shows one banner express ad inside a child view with id express_container. When attached, it
 * creates an ad loader and requests a banner with an accepted size of 640 by 100. After the ad
 * loads, it registers itself as interaction and dislike listener, and as download listener for one
 * interaction type, then calls render. The rendered view is added only in onRenderSuccess, and
 * detaching destroys the last loaded ad. The layout must contain express_container before the view
 * is attached.
 */
package com.ralvotix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.solverio.R;
import com.util.Toast;
import com.telmeren.util.A;
import com.telmeren.util.L;

import java.util.List;

public class TouTiaoBannerContainer extends FrameLayout implements TTAppDownloadListener, TTNativeExpressAd.ExpressAdInteractionListener, TTAdDislike.DislikeInteractionCallback {
    /**
     * This child is found again on every attach, and it holds the rendered banner as its only
     * child.
     */
    private FrameLayout mExpressContainer;
    private TTAdNative mTTAdNative;
    /**
     * The most recently loaded ad; each successful load replaces it, and it is destroyed on
     * detach.
     */
    private TTNativeExpressAd mTTAd;
    private static final String BannerCode = "YOUR_BANNER_CODE_ID";

    public TouTiaoBannerContainer(Context context) {
        super(context);
    }

    public TouTiaoBannerContainer(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mExpressContainer = findViewById(R.id.express_container);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.getContext());
        TTAdSdk.getAdManager().requestPermissionIfNecessary(this.getContext());

        // Every attach starts a fresh request, so detaching and attaching again loads a new
        // banner.
        loadExpressAd(BannerCode, 640, 100);

        L.d("onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stays null when no load has succeeded, for example after an error or an empty result.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    private void loadExpressAd(final String codeId, final int expressViewWidth, final int expressViewHeight) {
        // Clearing first means no old banner stays on screen while the new request is pending.
        mExpressContainer.removeAllViews();
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize((float) expressViewWidth, (float) expressViewHeight)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(final int code, final String message) {
                L.e("load error : ", code, ", ", message);
                mExpressContainer.removeAllViews();
            }
            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                L.w(ads == null ? 0 : ads.size());
                // A null or empty list leaves the container empty, since it was already cleared
                // before the request.
                if (ads == null || ads.size() == 0){
                    return;
                }
                mTTAd = ads.get(0);
                // The banner slides to the next creative every 30,000 ms, which is 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Marks the start of rendering; both render callbacks report the milliseconds
                // elapsed since this point.
                startTime = System.currentTimeMillis();
                L.v("load success!");
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(this);
        // The dislike dialog needs an activity, which is taken from this view's context.
        ad.setDislikeCallback(A.getActivityFromContext(this.getContext()), this);
        // only download-type ads get the download listener
        if (ad.getInteractionType() != 4){
            return;
        }
        ad.setDownloadListener(this);
    }

    @Override
    public void onAdClicked(final View view, final int type) {
        L.d("广告被点击");
    }

    @Override
    public void onAdShow(final View view, final int type) {
        L.v("广告展示");
    }

    @Override
    public void onRenderFail(final View view, final String msg, final int code) {
        L.e("render fail:", System.currentTimeMillis() - startTime);
    }

    @Override
    public void onRenderSuccess(final View view, final float width, final float height) {
        L.e("render suc:", System.currentTimeMillis() - startTime);
        // Removing the children first keeps at most one rendered banner in the container.
        mExpressContainer.removeAllViews();
        mExpressContainer.addView(view);
    }

    /**
     * Makes the "downloading" toast appear only once per view instance; nothing resets it.
     */
    private boolean mHasShowDownloadActive = false;
    @Override
    public void onIdle() {
        L.i("onIdle");
    }

    @Override
    public void onDownloadActive(final long totalBytes, final long currBytes, final String fileName, final String appName) {
        if (!mHasShowDownloadActive) {
            mHasShowDownloadActive = true;
            Toast.show("下载中，点击暂停");
        }
    }

    @Override
    public void onDownloadPaused(final long totalBytes, final long currBytes, final String fileName, final String appName) {
        Toast.show("下载暂停，点击继续");
    }

    @Override
    public void onDownloadFailed(final long totalBytes, final long currBytes, final String fileName, final String appName) {
        Toast.show("下载失败，点击重新下载");
    }

    @Override
    public void onInstalled(final String fileName, final String appName) {
        Toast.show("安装完成，点击图片打开");
    }

    @Override
    public void onDownloadFinished(final long totalBytes, final String fileName, final String appName) {
        Toast.show("点击安装");
    }

    @Override
    public void onSelected(final int position, final String value, final boolean enforce) {
        Toast.show("点击 " + value);
        //用户选择不喜欢原因后，移除广告展示
        mExpressContainer.removeAllViews();
        // enforce is true when the SDK closed the view itself, which only adds a second toast
        // here.
        if (enforce) {
            Toast.show("模版Banner 穿山甲sdk强制将view关闭了");
        }
    }

    @Override
    public void onCancel() {
        Toast.show("点击取消 ");
    }

    @Override
    public void onShow() {}

    /**
     * Stays zero until the first successful load, so render times are measured from that load.
     */
    private long startTime = 0;
}
