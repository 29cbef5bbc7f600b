package com.sc.englishtotamilhindidictionary.customutil;

import android.content.Context;

public class AdsLogger {
    public static void log(String tag, String message) {

    }

    public static void log(Context context, String message) {

    }

    public static void logEvent(String tag, String message) {

    }
}
