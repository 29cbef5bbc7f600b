package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (not served here): a request carries nothing. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * The id is dropped; AdMob's builder keeps it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
