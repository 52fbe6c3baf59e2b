package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's dislike dialog types that the app implements, not the real library.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
