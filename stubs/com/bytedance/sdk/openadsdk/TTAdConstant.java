package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's constants that the app uses, not the real library.
 */
public class TTAdConstant {
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
