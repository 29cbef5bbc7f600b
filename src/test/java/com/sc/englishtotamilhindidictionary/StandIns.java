package com.sc.englishtotamilhindidictionary;

import com.sc.englishtotamilhindidictionary.customutil.AdsConfig;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinOnlineTranslatorActivity;
import com.sun.net.httpserver.HttpServer;

import standin.AdsSettingsServer;
import standin.TranslationServer;

/** Starts the stand-in servers on this machine once and points the app's settings at them. */
public final class StandIns {
    private static HttpServer ads;
    private static HttpServer translation;

    public static synchronized void start() throws Exception {
        if (ads == null) {
            ads = AdsSettingsServer.start(0, "stubs/standin/ads-settings.json");
            translation = TranslationServer.start(0, "stubs/standin/words.tsv");
        }
        AdsConfig.baseUrl = "http://127.0.0.1:" + ads.getAddress().getPort() + "/";
        DualTamHinOnlineTranslatorActivity.baseUrl = "http://127.0.0.1:" + translation.getAddress().getPort();
    }
}
