/*
 * Reads and writes an int counter through the SharedPreferences and editor held as static fields
 * on TamHinTranslatorApp, not through PrefsHelper.
 */
package com.sc.englishtotamilhindidictionary.d;

import com.sc.englishtotamilhindidictionary.TamHinTranslatorApp;

/**
 * Manages shared prefs.
 */

public class RateCounter {
    /**
     * Stays 0, so a key never set reads as 0.
     */
    public static int defaultRateCount;

    public static String rateCounterKey = "RATE_COUNTER";

    public static int getRateCount(String key) {
        return TamHinTranslatorApp.prefs.getInt(key, defaultRateCount);
    }

    public static void setRateCount(String key, int value) {
        TamHinTranslatorApp.prefsEditor.putInt(key, value);
        // Commits at once, on the calling thread.
        TamHinTranslatorApp.prefsEditor.commit();
    }
}
