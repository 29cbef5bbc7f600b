/*
 * Keeps one pair of HTTP servers for every test in the JVM, started once on ports the system
 * picks. The app's static base URLs are rewritten to those servers on every call, so a URL changed
 * by one test is undone by the next call. waitFor polls a condition while running the main looper.
 */
package com.sc.englishtotamilhindidictionary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sc.englishtotamilhindidictionary.customutil.AdsConfig;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinOnlineTranslatorActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import standin.AdsSettingsServer;
import standin.TranslationServer;

/** Starts the stand-in servers on this machine once, points the app's settings at them, and waits. */
public final class TestSupport {
    private static HttpServer ads;
    private static HttpServer translation;

    public static synchronized void startServers() throws Exception {
        if (ads == null) {
            ads = AdsSettingsServer.start(0, "stubs/standin/ads-settings.json");
            translation = TranslationServer.start(0, "stubs/standin/words.tsv");
        }
        AdsConfig.baseUrl = "http://127.0.0.1:" + ads.getAddress().getPort() + "/";
        DualTamHinOnlineTranslatorActivity.baseUrl = "http://127.0.0.1:" + translation.getAddress().getPort();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Two hundred rounds with a 50 ms sleep give the ten seconds; the final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
