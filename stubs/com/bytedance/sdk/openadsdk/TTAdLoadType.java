package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's load type that the app passes, not the real library.
 */
public enum TTAdLoadType {
    PRELOAD
}
