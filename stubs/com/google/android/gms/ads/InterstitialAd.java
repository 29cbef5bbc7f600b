package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AdMob SDK (not served here): every load is answered later, on the main thread,
 * with "no fill"; nothing is ever loaded.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * AdMob's turns true after onAdLoaded.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * With no ad unit id set this still answers "no fill", where AdMob's throws.
     */
    public void loadAd(AdRequest request) {
        Log.i("MobileAds", "load interstitial " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
        Log.i("MobileAds", "show interstitial " + adUnitId + ": not loaded");
    }
}
