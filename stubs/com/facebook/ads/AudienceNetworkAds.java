package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Facebook Audience Network (not served here): initialises and fills no ad. */
public class AudienceNetworkAds {
    /**
     * Only logs; the SDK starts its initialisation.
     */
    public static void initialize(Context context) {
        Log.i("AudienceNetwork", "initialize");
    }
}
