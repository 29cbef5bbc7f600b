package com.facebook.ads;

/** Stand-in for Facebook Audience Network (not served here). */
public interface Ad {
    String getPlacementId();
}
