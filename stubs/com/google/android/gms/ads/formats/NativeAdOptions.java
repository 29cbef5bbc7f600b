package com.google.android.gms.ads.formats;

/** Stand-in for the AdMob SDK (not served here). */
public class NativeAdOptions {
    public static class Builder {
        /**
         * Has no setters, unlike AdMob's builder.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
