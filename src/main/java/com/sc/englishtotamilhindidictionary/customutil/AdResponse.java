/*
 * Describes the JSON answer of the ad-settings request so that Gson can bind it: a status string,
 * a message and a data object with the sponsor items and ad settings. AdsHelper and
 * FullScreenAdActivity parse the stored answer text into this shape. showOffer copies the AdData
 * fields into preferences, and the item list feeds the sponsor lists.
 */
package com.sc.englishtotamilhindidictionary.customutil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse {
    public AdData getData() {
        return data;
    }
/**
 * Bound from the "data" object. Gson leaves it null when the JSON lacks that key, and callers that
 * chain getData().getItems() then throw a NullPointerException.
 */
@SerializedName("data")
    private AdData data;

    public String getStatus() {
        return status;
    }

    /**
     * The "data" of the ad-settings answer: the sponsor items and the settings, each under the
     * name of the PrefsHelper key that showOffer stores it with.
     */
    public static class AdData{
        @SerializedName("items") private List<AdItem> items;
        /**
         * Read from "admob_status" and exposed through isActive. A missing key leaves false.
         */
        @SerializedName("admob_status") private boolean active;
        /**
         * These fields are package-private so that showOffer in the same package reads them
         * directly. Each annotation's name must match the server's JSON key exactly, or the field
         * stays at its default.
         */
        @SerializedName("fb_staus") boolean fbStatus;
        @SerializedName("INMOBI_STATUS") boolean inmobiStatus;
        /**
         * A missing COUNT leaves 0, which showOffer stores as it is, whereas applySettings writes
         * 7 when there is no stored answer.
         */
        @SerializedName("COUNT") int count;
        @SerializedName("admob_interstial_id") String admobInterstitialId;
        @SerializedName("admob_banner_id") String admobBannerId;
        @SerializedName("admob_reworded_id") String admobRewardedId;
        @SerializedName("admob_native_id") String admobNativeId;
        @SerializedName("admob_native_inter") String admobNativeInterId;
        @SerializedName("fb_interstial_id") String fbInterstitialId;
        @SerializedName("FB_ID") String fbId;
        @SerializedName("fb_banner_id") String fbBannerId;
        @SerializedName("fb_rect_banner") String fbRectBannerId;
        @SerializedName("FB_BANNER_NATIVE_ID") String fbBannerNativeId;
        @SerializedName("fb_native_id") String fbNativeId;
        @SerializedName("fb_native_inter") String fbNativeInterId;
        @SerializedName("APPNEXT_ID") String appnextId;
        @SerializedName("MORE_APP") String moreApp;
        @SerializedName("app_version") String appVersion;
        @SerializedName("PRIVACY_POLICY") String privacyPolicy;
        @SerializedName("APP_LINK") String appLink;

        public List<AdItem> getItems() {
            return items;
        }

        public boolean isActive() {
            return active;
        }
    }

    /**
     * One sponsor item of the house ads: its name and the link a tap opens.
     */
    public static class AdItem{
        @SerializedName("title") String title;
        @SerializedName("link") String link;
    }
/**
 * Compared as a string against "0" and "1" in AdsHelper. showFullScreenAd opens the full-screen ad
 * only on "1", and a missing status there makes equals throw inside its try.
 */
@SerializedName("status")
    private String status;

@SerializedName("message")
    private String message;

    @Override
    public String toString() {
        // data is printed through AdData's inherited Object.toString, so only its class name and
        // hash appear, not the settings.
        return "init_AdModelResponce{" +
                "data = '" + data + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
