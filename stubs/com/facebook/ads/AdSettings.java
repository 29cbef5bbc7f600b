package com.facebook.ads;

/** Stand-in for Facebook Audience Network (not served here). */
public class AdSettings {
    /**
     * Does nothing, unlike the SDK.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
