/*
 * Static wrapper around one private SharedPreferences file. init opens the file and creates a
 * single shared editor, and every getter and setter then uses those two static fields, so init
 * must run first. Each put commits at once. The String constants are the key names callers pass
 * in.
 */
package com.sc.englishtotamilhindidictionary.customutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * Manages shared prefs.
 */

public class PrefsHelper {

    /**
     * Name of the preferences file that init opens; changing it makes every read hit a different,
     * initially empty file.
     */
    static String prefsName="HindiBIBLENEW1";


    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Never assigned here, so it stays 0 and getInt returns 0 for a missing key.
     */
    public static int defaultInt;

    public static String privacyPolicyKey = "PRIVACY_POLICY";
    public static String appLink = "APP_LINK";
    public static String moreAppKey = "MORE_APP";


    public static String admobBannerKey = "admob_banner_id";
    public static String admobInterstitialKey = "admob_interstial_id";
    public static String admobNativeKey = "admob_native_id";
    public static String admobRewardedKey = "admob_reworded_id";
    public static String admobStatusKey = "admob_status";
    public static String admobNativeInterKey = "admob_native_inter";
    public static String admobNativeBannerKey = "admob_native_banner";
    public static String fbBannerKey = "fb_banner_id";
    public static String fbInterstitialKey = "fb_interstial_id";
    public static String fbIdKey = "FB_ID";
    public static String fbNativeKey = "fb_native_id";
    public static String fbBannerNativeKey = "FB_BANNER_NATIVE_ID";
    public static String fbStatusKey = "fb_staus";
    public static String fbRectBannerKey = "fb_rect_banner";
    public static String fbNativeInterKey = "fb_native_inter";
    public static String appVersionKey = "app_version";
    public static String appnextIdKey = "APPNEXT_ID";
    public static String countKey = "COUNT";
    public static String inmobiStatusKey = "INMOBI_STATUS";
    public static String sponsorValueKey = "SPONSERVALUE";

    /**
     * Must run before any get or put call. Until then prefs and prefsEditor are null.
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        // One editor is shared by all put methods; each put writes one key and commits.
        prefsEditor = prefs.edit();

    }


    public static int getInt(String key) {
        // A key stored under another type (for example a String) makes getInt throw
        // ClassCastException instead of returning the default.
        return prefs.getInt(key, defaultInt);
    }
    public static String getString(String key) {
        // A missing key returns the empty string, never null.
        return prefs.getString(key, "");
    }

    public static void putString(String key, String value) {
        prefsEditor.putString(key, value);
        // commit writes synchronously on the calling thread before returning.
        prefsEditor.commit();
    }

    public static void putInt(String key, int value) {
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }
    public static Boolean getBoolean(String key) {
        // A missing key reads as true, not false, so an unset flag counts as on.
        return prefs.getBoolean(key, true);
    }

    public static void putBoolean(String key, Boolean value) {
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }


}
