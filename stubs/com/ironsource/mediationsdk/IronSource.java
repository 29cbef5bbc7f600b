package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Stand-in for the IronSource SDK (not served here): it initialises, and answers every
 * interstitial load later, on the main thread, with "no fill".
 */
public class IronSource {
    private static InterstitialListener listener;

    public static void init(Activity activity, String appKey) {
        Log.i("IronSource", "init " + appKey);
    }

    /** The advertising id: there is none. */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    /**
     * A no-op here, unlike the SDK's lifecycle hook.
     */
    public static void onPause(Activity activity) {
    }

    /**
     * The id is ignored here.
     */
    public static void setUserId(String userId) {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    /**
     * Always false; the SDK's turns true once it has an ad loaded.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdLoadFailed(new IronSourceError("No fill"));
                }
            }
        });
    }

    public static void showInterstitial() {
        if (listener != null) {
            listener.onInterstitialAdShowFailed(new IronSourceError("No ad is ready"));
        }
    }
}
