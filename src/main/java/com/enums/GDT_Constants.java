/*
 * Constant string identifiers for an app ID and for banner, interstitial and splash position IDs.
 * XieZhiXian nests a parallel set plus one extra interstitial ID.
 */
package com.enums;

public interface GDT_Constants {
    //广点通
    String APPID = "GDT_APP_ID";
    String BannerV2="GDT_BANNER_V2_POS_ID";
    String InterteristalV2="GDT_INTERSTITIAL_V2_POS_ID";
    String SplashPosID = "GDT_SPLASH_POS_ID";//开屏
    //广点通
    interface XieZhiXian{
        String APPID = "GDT_ALT_APP_ID";
        String BannerV2="GDT_ALT_BANNER_V2_POS_ID";
        String InterteristalV2="GDT_ALT_INTERSTITIAL_V2_POS_ID";
        String SplashPosID = "GDT_ALT_SPLASH_POS_ID";//开屏
        String InterteristalPosID="GDT_ALT_INTERSTITIAL_POS_ID";
    }
}
