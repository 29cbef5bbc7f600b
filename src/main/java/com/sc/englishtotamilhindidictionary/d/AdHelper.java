/*
 * Most public methods are aliases that forward to three private loaders: loadAdmobInterstitial,
 * loadNativeAd with its Facebook follow-up, and showHouseAd at the end of the chain. Every request
 * answers later through a listener, so no method returns an ad. Results with nowhere to go are
 * parked in FullScreenHolderActivity's four static fields. A later load overwrites the earlier
 * one, and showInterstitialAd reads these fields to decide what to open.
 */
package com.sc.englishtotamilhindidictionary.d;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sc.englishtotamilhindidictionary.R;
import com.sc.englishtotamilhindidictionary.customutil.AdsHelper;
import com.sc.englishtotamilhindidictionary.customutil.PrefsHelper;
import com.sc.englishtotamilhindidictionary.ui.FullScreenHolderActivity;

/**
 * Asks the ad networks for each placement with the ids that AdsHelper.applySettings stores in
 * PrefsHelper: AdMob first, then Facebook. A loaded full-screen ad, or a native ad loaded with no
 * frame to show it in, is kept in FullScreenHolderActivity's static fields. A frame that no network
 * fills gets the house ad.
 */
public class AdHelper {

    private final Activity activity;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    public void initAds() {
        // The AdMob app id comes from the adinit string resource, not from PrefsHelper, and both
        // SDKs are initialised on every call.
        MobileAds.initialize(activity, activity.getString(R.string.adinit));
        AudienceNetworkAds.initialize(activity);
    }

    public void initAdSettings() {
        initAds();
    }

    public void loadInterstitial() {
        loadInterstitialAd();
    }

    /**
     * Unlike the native chain, AdMob and Facebook are asked side by side here. The Facebook
     * request starts whether or not AdMob ran, and each network fills its own field when it loads.
     */
    public void loadInterstitialAd() {
        loadAdmobInterstitial(PrefsHelper.admobInterstitialKey);
        if (!PrefsHelper.getBoolean(PrefsHelper.fbStatusKey)) {
            return;
        }
        // A new ad object is made per call; once it loads, it replaces any Facebook interstitial
        // held before.
        final com.facebook.ads.InterstitialAd facebookAd = new com.facebook.ads.InterstitialAd(activity, PrefsHelper.getString(PrefsHelper.fbInterstitialKey));
        facebookAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            // A failed Facebook interstitial changes nothing, and no house ad follows for
            // full-screen loads.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FullScreenHolderActivity.facebookInterstitialAd = facebookAd;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        facebookAd.loadAd();
    }

    /**
     * The rewarded unit id is loaded as an ordinary AdMob interstitial into googleInterstitialAd,
     * the same field loadInterstitialAd fills, and Facebook is not asked.
     */
    public void loadRewarded() {
        loadAdmobInterstitial(PrefsHelper.admobRewardedKey);
    }

    public void preloadRewardedAds() {
        loadRewarded();
    }

    /**
     * No frame is passed, so a loaded native ad is only held for FullScreenHolderActivity, and if
     * both networks fail nothing is shown.
     */
    public void loadNative() {
        loadNativeAd(PrefsHelper.admobNativeInterKey, PrefsHelper.fbNativeInterKey, null, false);
    }

    public void preloadNativeAds() {
        loadNative();
    }

    public void preloadAppOpenAd() {
        loadNative();
    }

    /**
     * single picks the one-item house ad, but with a null frame the house ad is skipped. A loaded
     * banner lands in the same admobAd or fbAd field as loadNative's result.
     */
    public void loadBanner() {
        loadNativeAd(PrefsHelper.admobBannerKey, PrefsHelper.fbBannerNativeKey, null, true);
    }

    public void preloadBannerAds() {
        loadBanner();
    }

    public void loadNativeBanner() {
        loadBanner();
    }

    /**
     * Uses the native unit ids with a frame; if both networks fail, AdsHelper.loadNativeAds fills
     * the frame with the several-item house list.
     */
    public void showNativeAd(FrameLayout frame) {
        loadNativeAd(PrefsHelper.admobNativeKey, PrefsHelper.fbNativeKey, frame, false);
    }

    public void showExitNativeAd(FrameLayout frame) {
        showNativeAd(frame);
    }

    /**
     * Uses the banner ids with a frame and single set, so the end of the chain is
     * AdsHelper.loadSingleAd's one-item list.
     */
    public void loadAd(FrameLayout frame) {
        loadNativeAd(PrefsHelper.admobBannerKey, PrefsHelper.fbBannerNativeKey, frame, true);
    }

    /**
     * Shows a held full-screen ad through FullScreenHolderActivity, else the house full-screen ad,
     * then asks for the next interstitial.
     */
    public void showInterstitialAd() {
        // Any of the four held ads is enough to open the holder, which then chooses among them,
        // interstitials first.
        if (FullScreenHolderActivity.googleInterstitialAd != null || FullScreenHolderActivity.facebookInterstitialAd != null
                || FullScreenHolderActivity.admobAd != null || FullScreenHolderActivity.fbAd != null) {
            activity.startActivity(new Intent(activity, FullScreenHolderActivity.class));
        } else {
            AdsHelper.showFullScreenAd(activity);
        }
        // Runs after either branch, so a replacement starts loading at once; its result only
        // arrives later through the listeners.
        loadInterstitialAd();
    }

    private void loadAdmobInterstitial(String unitKey) {
        // With AdMob switched off no AdMob request is made at all, and loadInterstitialAd still
        // goes on to Facebook.
        if (!PrefsHelper.getBoolean(PrefsHelper.admobStatusKey)) {
            return;
        }
        final InterstitialAd admobAd = new InterstitialAd(activity);
        admobAd.setAdUnitId(PrefsHelper.getString(unitKey));
        admobAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only an ad that has finished loading is published to the holder.
                FullScreenHolderActivity.googleInterstitialAd = admobAd;
            }
        });
        admobAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A null frame means the ad is held instead of shown; single matters only if the chain reaches
     * the house ad.
     */
    private void loadNativeAd(String admobKey, final String fbKey, final FrameLayout frame, final boolean single) {
        if (!PrefsHelper.getBoolean(PrefsHelper.admobStatusKey)) {
            loadFacebookNative(fbKey, frame, single);
            return;
        }
        // The AdListener's onAdFailedToLoad is what moves on to Facebook; a loaded ad reaches only
        // the native listener above it.
        new AdLoader.Builder(activity, PrefsHelper.getString(admobKey))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        if (frame == null) {
                            FullScreenHolderActivity.admobAd = unifiedNativeAd;
                        } else {
                            showHeadline(frame, unifiedNativeAd.getHeadline());
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadFacebookNative(fbKey, frame, single);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }

    private void loadFacebookNative(String fbKey, final FrameLayout frame, final boolean single) {
        // With Facebook switched off the chain goes straight to the house ad, which does nothing
        // when there is no frame.
        if (!PrefsHelper.getBoolean(PrefsHelper.fbStatusKey)) {
            showHouseAd(frame, single);
            return;
        }
        final NativeAd nativeAd = new NativeAd(activity, PrefsHelper.getString(fbKey));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                showHouseAd(frame, single);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (frame == null) {
                    FullScreenHolderActivity.fbAd = nativeAd;
                } else {
                    showHeadline(frame, nativeAd.getAdHeadline());
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Full-screen placements pass no frame, so they never get the house ad from here.
     * showInterstitialAd covers that case through AdsHelper.showFullScreenAd when nothing is held.
     */
    private void showHouseAd(FrameLayout frame, boolean single) {
        if (frame == null) {
            return;
        }
        if (single) {
            AdsHelper.loadSingleAd(activity, frame);
        } else {
            AdsHelper.loadNativeAds(activity, frame);
        }
    }

    /**
     * Only the headline is shown, as a new TextView that replaces whatever the frame held before.
     */
    private void showHeadline(FrameLayout frame, String headline) {
        TextView adView = new TextView(activity);
        adView.setText(headline);
        frame.removeAllViews();
        frame.addView(adView);
    }
}
