package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the AdMob SDK (not served here): initialises and fills no ad. */
public class MobileAds {
    /**
     * Only logs, while AdMob's starts the SDK.
     */
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialize " + appId);
    }
}
