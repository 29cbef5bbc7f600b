package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Facebook Audience Network (not served here): every load is answered later, on the
 * main thread, with "no fill"; nothing is ever loaded.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never fetches: it always posts NO_FILL to the listener on the main looper, unlike the SDK.
     */
    public void loadAd() {
        Log.i("AudienceNetwork", "load native " + placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /**
     * Always null here.
     */
    public String getAdHeadline() {
        return null;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }
}
