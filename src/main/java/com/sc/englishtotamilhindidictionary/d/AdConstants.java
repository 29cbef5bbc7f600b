/*
 * Groups ad placement ids, app key and id, and ad type labels as public static non-final fields,
 * so other code can read them and also reassign them at runtime.
 */
package com.sc.englishtotamilhindidictionary.d;

public class AdConstants {

    public static String fbBannerPrimaryId = "YOUR_FB_PLACEMENT_ID_1";
    public static String fbBannerSecondaryId = "YOUR_FB_PLACEMENT_ID_2";
    public static String fbInterstitialId = "YOUR_FB_PLACEMENT_ID_1";
    public static String fbNativeId = "YOUR_FB_PLACEMENT_ID_3";
    public static String fbNativeInterId = "YOUR_FB_PLACEMENT_ID_4";

    public static String admobBannerId = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String admobInterstitialId = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static String admobNativeId = "YOUR_ADMOB_AD_UNIT_ID_3";
    public static String admobRewardedId = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String admobNativeInterId = "YOUR_ADMOB_AD_UNIT_ID_4";

    /**
     * These two ids are used as given; nothing in this class picks between test and live ids.
     */
    public static String admobTestBannerId ="ca-app-pub-3940256099942544/2247696110";
    public static String admobTestInterstitialId ="ca-app-pub-3940256099942544/6300978111";

    public static String appKey = "YOUR_APP_KEY";
    public static String appId = "YOUR_APP_ID";

    /**
     * Starts as false; because the field is not final, other code may switch it at runtime.
     */
    public static Boolean adsDisabled = false;

    public static String bannerType = "banner";
    public static String interstitialAdType = "Intertitial_Ad";

}
