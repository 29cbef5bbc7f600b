/*
 * Thin wrappers over android.util.Log: log writes at debug level, logEvent at info level, and the
 * Context overload uses the context's simple class name as the tag.
 */
package com.sc.englishtotamilhindidictionary.customutil;

import android.content.Context;
import android.util.Log;

public class AdsLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(Context context, String message) {
        Log.d(context.getClass().getSimpleName(), message);
    }

    public static void logEvent(String tag, String message) {
        Log.i(tag, message);
    }
}
