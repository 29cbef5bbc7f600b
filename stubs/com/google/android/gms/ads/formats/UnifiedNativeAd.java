package com.google.android.gms.ads.formats;

/** Stand-in for the AdMob SDK (not served here): the stand-in loader never makes one. */
public abstract class UnifiedNativeAd {
    /**
     * Only the headline getter of AdMob's many.
     */
    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
