/*
 * Runs before any activity starts. It opens the app's private preference file and one shared
 * editor for it into static fields, which stay null until then. It then initialises PrefsHelper.
 */
package com.sc.englishtotamilhindidictionary;

import android.app.Application;
import android.content.SharedPreferences;

import com.sc.englishtotamilhindidictionary.customutil.PrefsHelper;

/**
 * The app's Application: opens its own prefs (read by d/RateCounter) and PrefsHelper's before any
 * screen starts.
 */
public class TamHinTranslatorApp extends Application {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("TamHinTranslator", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        PrefsHelper.init(this);
    }
}
