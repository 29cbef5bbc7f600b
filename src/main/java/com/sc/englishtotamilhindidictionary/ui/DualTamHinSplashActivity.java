/*
 * Splash screen that runs an ad waterfall before opening the main screen. A Facebook interstitial
 * is tried first; its failure starts an AdMob native ad, that failure a Facebook native ad, and
 * that failure an AdMob interstitial, whose own failure falls back to whichever IronSource or
 * Unity interstitial is ready. A successful load calls goToMain and then shows its ad, either
 * directly or by parking the native ad in a static field of FullScreenHolderActivity and starting
 * that activity. The leftApp flag, set once the user leaves, makes most load callbacks skip
 * navigation, and onPause detaches listeners and closes the task. Without a network connection the
 * splash opens the main screen at once.
 */
package com.sc.englishtotamilhindidictionary.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.sc.englishtotamilhindidictionary.R;
import com.sc.englishtotamilhindidictionary.customutil.AdsHelper;
import com.sc.englishtotamilhindidictionary.customutil.AdsLogger;
import com.sc.englishtotamilhindidictionary.customutil.PrefsHelper;
import com.sc.englishtotamilhindidictionary.d.AdConstants;
import com.sc.englishtotamilhindidictionary.d.AdHelper;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Each network's in-flight ad is kept in a field so onPause can detach its listener, and so load
 * callbacks can check whether the ad they report is still the current one.
 */
public class DualTamHinSplashActivity extends AppCompatActivity {
    InterstitialAd facebookFullscreenAd;
    AdLoader.Builder admobLoader;
    NativeAd nativeFBFullscreen;
    /**
     * Set by onUserLeaveHint and by onPause while an AdMob native loader exists; load callbacks
     * that see it true do not navigate or show anything.
     */
    boolean leftApp = false;
    /**
     * The default of 7 is replaced in onCreate by the stored preference value, and here it is only
     * logged.
     */
    int count = 7;
    /**
     * Passed to UnityAds.initialize as its test-mode flag.
     */
    private Boolean ENABLE_TESTING = false;
    AdHelper adHelperInstance;
    com.google.android.gms.ads.InterstitialAd admobFullscreenAd;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adHelperInstance = new AdHelper(this);
        count = PrefsHelper.getInt(PrefsHelper.countKey);
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
        AdsHelper.applySettings();
        AdsHelper.requestAds(this);
        count = PrefsHelper.getInt(PrefsHelper.countKey);


        AdsLogger.logEvent("splash", "cont " + count);
        // The network check decides between running the waterfall and opening the main screen
        // straight away.
        if (AdsHelper.hasConnectedNetwork(this)) {

            try {

                // Unity and IronSource only need to be initialised here; they are used at the end
                // of the waterfall, in the AdMob interstitial failure path.
                final UnityAdsListener unityListenerSplashCh = new UnityAdsListener();
                UnityAds.initialize(this, AdConstants.appId, unityListenerSplashCh, this.ENABLE_TESTING);
                fetchUserIdAndInit();
                // Starts the waterfall; the remaining steps are triggered from each ad's error
                // callback, not from here.
                loadFbInterstitial();
            } catch (Exception e) {
                // If any SDK setup throws, the user still reaches the main screen, and AdsHelper
                // gets one chance to show a full-screen ad.
                startActivity(new Intent(DualTamHinSplashActivity.this, DualTamHinMainActivity.class));
                AdsHelper.showFullScreenAd(this);
                finish();
                e.printStackTrace();
            }

        } else {
            startActivity(new Intent(DualTamHinSplashActivity.this, DualTamHinMainActivity.class));
            finish();
        }
        // These loads run in every branch, including after finish() has already been called above.
        adHelperInstance.initAds();
        adHelperInstance.loadBanner();
        adHelperInstance.loadInterstitial();
        adHelperInstance.loadNative();
        adHelperInstance.loadRewarded();
        adHelperInstance.loadNativeBanner();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        IronSource.onPause(this);
        // Clearing the listener stops IronSource callbacks from reaching this activity after it is
        // paused.
        IronSource.setInterstitialListener(null);
        // Each ad object still present means a load may be pending, so its listener is detached
        // and finishAffinity closes this activity together with the activities below it in the
        // task.
        if (admobFullscreenAd != null) {
            admobFullscreenAd.setAdListener(null);
            this.finishAffinity();
        }
        if (facebookFullscreenAd != null) {
            facebookFullscreenAd.setAdListener(null);
            this.finishAffinity();
        }

        // The builder is cleared and nulled so a later pause does not run this block twice.
        if (admobLoader != null) {
            AdsLogger.logEvent("admobbuilder", "inside method pause :: " + admobLoader);
            admobLoader.forUnifiedNativeAd(null);
            admobLoader.withAdListener(null);
            admobLoader = null;
            // The loader built from it keeps its listeners, which skip their work once this is set.
            leftApp = true;
            this.finishAffinity();
            AdsLogger.logEvent("admobbuilder", "finishAffinity");
        }
        if (nativeFBFullscreen != null) {
            nativeFBFullscreen.setAdListener(null);
            nativeFBFullscreen = null;
            finishAffinity();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onUserLeaveHint() {
        AdsLogger.logEvent("splash", "userLeavehint :: " + leftApp);
        // Any ad callback arriving after this point is ignored by the leftApp checks.
        leftApp = true;
        super.onUserLeaveHint();
    }

    public void loadAdmobInterstitial() {

        // The request is built before the ad object, but it is only sent if the AdMob status
        // preference is true.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("93144887D9769B37FFBD5CF9ED6621BD").addTestDevice("BB8BAA4B4033A96BB45A0F6DC7CDD8FA")
                .build();

        // The no-op listener set inside createAdmobInterstitial is replaced by the listener set
        // just below.
        admobFullscreenAd = createAdmobInterstitial();
        AdsLogger.logEvent("SPLASHN", "... ADMOB init is loaded?::: " + admobFullscreenAd.isLoaded());

        admobFullscreenAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                if (!leftApp) {
                    // Navigation is requested first and the loaded interstitial is shown
                    // afterwards, so the main screen is already on its way when the ad appears.
                    goToMain();
                    if (admobFullscreenAd != null && admobFullscreenAd.isLoaded()) {
                        admobFullscreenAd.show();
                        AdsLogger.logEvent("showInterstitial Show", "----- admob");
                        AdsLogger.logEvent("showInterstitial Show", "----- admob" + admobFullscreenAd);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AdsLogger.logEvent("SPLASHN", "ADMOB ON ERROR ::: " + errorCode);
                // A failure still opens the main screen, then tries IronSource before Unity; if
                // neither is ready, no ad is shown.
                goToMain();
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();

                    AdsLogger.logEvent("splash", "loadOnlyFBNativeSplashAdsforFullscreen  IronSource.showInterstitial ? " + IronSource.isInterstitialReady());

                } else if (UnityAds.isReady(AdConstants.interstitialAdType)) {
                    UnityAds.show(DualTamHinSplashActivity.this);
                    AdsLogger.logEvent("splash", "loadOnlyFBNativeSplashAdsforFullscreen UnityAds.isReady? " + UnityAds.isReady());
                    AdsLogger.log(DualTamHinSplashActivity.this, "it's from UNITYADS DIRECTLY Interstitial ... ");
                }
            }

        });
        // With the AdMob status off, no load is requested, so neither callback above runs.
        if (PrefsHelper.getBoolean(PrefsHelper.admobStatusKey)) {
            admobFullscreenAd.loadAd(adRequest);
        }
    }

    private com.google.android.gms.ads.InterstitialAd createAdmobInterstitial() {
        com.google.android.gms.ads.InterstitialAd mInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // The ad unit id comes from preferences instead of being fixed in code.
        mInterstitial.setAdUnitId(PrefsHelper.getString(PrefsHelper.admobInterstitialKey));
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }

        });
        return mInterstitial;
    }

    public void loadAdmobNativeAd() {
        Log.e("SPLASHN ::: ", "Admob native inter -- " + PrefsHelper.getString(PrefsHelper.admobNativeInterKey));
        Log.e("Admob native inter", PrefsHelper.getString(PrefsHelper.admobNativeInterKey));
        // The builder is kept in a field so onPause can strip its listeners; the AdLoader built
        // from it is local.
        admobLoader = new AdLoader.Builder(DualTamHinSplashActivity.this, PrefsHelper.getString(PrefsHelper.admobNativeInterKey));
        AdLoader.Builder adLoader = admobLoader.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                AdsLogger.logEvent("splash", "FullScreenHolderActivity.gadnativeads show done");
                if (!leftApp) {

                    // The ad is handed over through a static field because
                    // FullScreenHolderActivity is started with a plain Intent that carries no ad.
                    FullScreenHolderActivity.admobAd = unifiedNativeAd;
                    goToMain();
                    if (FullScreenHolderActivity.admobAd != null) {
                        final Intent intent = new Intent(DualTamHinSplashActivity.this, FullScreenHolderActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure clears the shared slot so FullScreenHolderActivity does not show an
                // old ad, then moves on to the Facebook native step.
                if (!leftApp) {

                    FullScreenHolderActivity.admobAd = null;

                    loadFbNativeAd();
                }
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .build());
        AdLoader admobLoaderFull = adLoader.build();
        admobLoaderFull.loadAd(new AdRequest.Builder().build());

        if (FullScreenHolderActivity.admobAd == null) {
            admobLoaderFull.loadAd(new AdRequest.Builder().build());
        }
    }

    public void loadFbNativeAd() {


        // Each call makes a new NativeAd and replaces the field, which lets onAdLoaded tell this
        // ad apart from an older one.
        nativeFBFullscreen = new NativeAd(DualTamHinSplashActivity.this, PrefsHelper.getString(PrefsHelper.fbNativeInterKey));


        AdSettings.addTestDevice("df637941-225e-4a94-bbb1-48b474542c25");
        AdSettings.addTestDevice("d77d08a8-383d-4c95-896a-8a6fb1b6e969");

        nativeFBFullscreen.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                AdsLogger.logEvent("FbNativeAds", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Unlike the AdMob native failure path, this one does not check leftApp before
                // moving on to the AdMob interstitial.
                FullScreenHolderActivity.fbAd = null;
                loadAdmobInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdsLogger.log("FbNativeAds", "loadOnlyFBNativeAdsforFullscreen Native ad is loaded and ready to be displayed!");
                // The ad is used only when it is still the current field value, onPause has not
                // nulled the field, and the user has not left the app.
                if (nativeFBFullscreen == null || nativeFBFullscreen != ad || leftApp) {

                    // Stale ad, or the user has already left the app


                } else {

                    // Stored in the static slot read by FullScreenHolderActivity before that
                    // activity is started.
                    FullScreenHolderActivity.fbAd = nativeFBFullscreen;
                    goToMain();

                    if (FullScreenHolderActivity.fbAd != null) {
                        final Intent intent = new Intent(DualTamHinSplashActivity.this, FullScreenHolderActivity.class);
                        startActivity(intent);
                        AdsLogger.logEvent("SPLASHN", "FB SHOW :: ");
                    }


                }


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                AdsLogger.log("FbNativeAds", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                AdsLogger.log("FbNativeAds", "loadOnlyFBNativeAdsforFullscreen Native ad impression LogMged!");
            }
        });
        // Loading happens only when the Facebook status preference is on and no Facebook native ad
        // is already parked in the shared slot; otherwise neither callback runs.
        if (PrefsHelper.getBoolean(PrefsHelper.fbStatusKey)) {
            if (FullScreenHolderActivity.fbAd == null)
                nativeFBFullscreen.loadAd();
        }
    }

    /**
     * Opens the main screen and finishes the splash; every successful or failed terminal step of
     * the waterfall calls this before showing its ad.
     */
    public void goToMain() {
        AdsLogger.logEvent("SPLASH", "SPLASH startSimpleActivity");
        // The AdMob interstitial listener is cleared first so its callbacks cannot call back into
        // this method.
        if (admobFullscreenAd != null) {
            admobFullscreenAd.setAdListener(null);
            finishAffinity();
        }
        startActivity(new Intent(DualTamHinSplashActivity.this, DualTamHinMainActivity.class));
        finish();


    }

    private InterstitialAd loadFbInterstitial() {
        AdsLogger.logEvent("splash", "loadFbInterstitialAdsSD");
        // The placement id is read from preferences under fbIdKey.
        facebookFullscreenAd = new InterstitialAd(this, PrefsHelper.getString(PrefsHelper.fbIdKey));
        facebookFullscreenAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                AdsLogger.logEvent("splash", "loadfb interstitial loaded::Dismissed" + ad.getPlacementId());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdsLogger.logEvent("splash", "loadfb onError " + ad.getPlacementId() + " ::: code" + adError.getErrorMessage());
                // A Facebook interstitial failure moves the waterfall on to the AdMob native ad.
                loadAdmobNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // As in the other load callbacks, the main screen is requested before show() is
                // called, and nothing happens once the user has left.
                if (!leftApp) {
                    goToMain();
                    if (facebookFullscreenAd != null && facebookFullscreenAd.isAdLoaded()) {


                        facebookFullscreenAd.show();
                        AdsLogger.logEvent("showInterstitial Show", "----- fbads");
                        AdsLogger.logEvent("showInterstitial Show", "----- fbads" + facebookFullscreenAd);

                    }

                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading starts immediately, so the waterfall begins as soon as onCreate reaches this
        // call.
        facebookFullscreenAd.loadAd();

        return facebookFullscreenAd;

    }

    private void fetchUserIdAndInit() {
        // The advertiser id is fetched on a background thread, and IronSource is set up in
        // onPostExecute on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(DualTamHinSplashActivity.this);
            }

            @Override
            protected void onPostExecute(String userId) {
                // A null or empty id is replaced by the literal "userId" so IronSource always gets
                // a non-empty user id.
                if (TextUtils.isEmpty(userId)) userId = "userId";
                AdsLogger.logEvent("SPLASH", "ads" + userId);
                // Setup errors are only printed, so a failing IronSource init never blocks the
                // splash.
                try {
                    initIronSource("YOUR_IRONSOURCE_APP_KEY", userId);
                    IronSource.setUserId(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    private void initIronSource(String appKey, String userId) {
        // Client-side callbacks are enabled before init so the setting is in place when IronSource
        // starts.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        // The listener only logs; the waterfall polls IronSource.isInterstitialReady() instead of
        // reacting to onInterstitialAdReady.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
            }

            @Override
            public void onInterstitialAdClosed() {
                AdsLogger.logEvent("SPLASH", "Splash onInterstitialAdClosed");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                AdsLogger.logEvent("SPLASH", "IRONSRC onInterstitialAdShowFailed" + error.getErrorMessage());
                AdsLogger.log(DualTamHinSplashActivity.this, "Ads is Failed" + error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClicked() {
                AdsLogger.logEvent("SPLASH", "onInterstitialAdClicked");
            }

            @Override
            public void onInterstitialAdOpened() {
                AdsLogger.logEvent("SPLASH", "Splash onInterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                AdsLogger.logEvent("SPLASH", "onInterstitialAdShowSucceeded");
            }

            @Override
            public void onInterstitialAdReady() {
                AdsLogger.logEvent("SPLASH", "IRONSOURCE Splash onInterstitialAdReady");
                AdsLogger.log(DualTamHinSplashActivity.this, "onInterstitialAdReady");
            }
        });
        // The load begins right after init so an interstitial may be ready by the time the AdMob
        // interstitial fails.
        IronSource.loadInterstitial();
    }

    /**
     * Only logs readiness and errors; the splash polls UnityAds.isReady when it needs a Unity ad.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            AdsLogger.logEvent("SPLASH", "UNITYADS ready");
        }

        @Override
        public void onUnityAdsStart(String s) {
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            AdsLogger.logEvent("SPLASH", "UNITYADS ready" + unityAdsError + " :: " + s);
        }
    }

}
