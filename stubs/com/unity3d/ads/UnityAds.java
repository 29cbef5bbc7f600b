package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

/** Stand-in for Unity Ads (not served here): initialises, and no placement is ever ready. */
public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    /**
     * Only two of the SDK's error values.
     */
    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static IUnityAdsListener listener;

    /**
     * testMode is ignored here.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityListener, boolean testMode) {
        Log.i("UnityAds", "initialize " + gameId);
        listener = unityListener;
    }

    public static boolean isReady() {
        return false;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity) {
        if (listener != null) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "no ad is ready");
        }
    }
}
