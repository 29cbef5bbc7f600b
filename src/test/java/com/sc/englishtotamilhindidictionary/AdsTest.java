/*
 * Robolectric tests of the ad path. AdsHelper.requestAds stores a settings answer, and each test
 * follows it through PrefsHelper into AdHelper's requests, the house-ad lists, the update and
 * no-internet dialogs, and FullScreenHolderActivity. SDK requests are seen only as ShadowLog lines
 * tagged MobileAds and AudienceNetwork. PrefsHelper, RateCounter and the holder's fields are
 * static, so each test sets the values it depends on.
 */
package com.sc.englishtotamilhindidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sc.englishtotamilhindidictionary.customutil.AdsHelper;
import com.sc.englishtotamilhindidictionary.customutil.FullScreenAdActivity;
import com.sc.englishtotamilhindidictionary.customutil.PrefsHelper;
import com.sc.englishtotamilhindidictionary.d.AdConstants;
import com.sc.englishtotamilhindidictionary.d.AdHelper;
import com.sc.englishtotamilhindidictionary.d.RateCounter;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinMainActivity;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinSplashActivity;
import com.sc.englishtotamilhindidictionary.ui.FullScreenHolderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The ad-settings answer, house ads, the update and no-internet dialogs, network ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Context app;

    @Before
    public void pointAtTheStandIn() throws Exception {
        TestSupport.startServers();
        app = RuntimeEnvironment.getApplication();
        // RateCounter's default is static, so it is reset here before every test.
        RateCounter.defaultRateCount = 0;
    }

    @Test
    public void theAdSettingsAnswerLandsUnderPrefsHelpersKeysAndTheHouseAdsShowItsItems() throws Exception {
        AdsHelper.requestAds(app);
        // requestAds returns before the answer is stored, so the test polls until the sponsor
        // value contains items before reading any key.
        TestSupport.waitFor(() -> PrefsHelper.getString(PrefsHelper.sponsorValueKey).contains("items"));
        assertEquals("admob-interstitial-standin", PrefsHelper.getString(PrefsHelper.admobInterstitialKey));
        assertEquals("fb-native-inter-standin", PrefsHelper.getString(PrefsHelper.fbNativeInterKey));
        // The answer also switches a network off and carries values that are not ads: a count
        // stored as an int and the app version stored as a string.
        assertFalse(PrefsHelper.getBoolean(PrefsHelper.inmobiStatusKey));
        assertEquals(5, PrefsHelper.getInt(PrefsHelper.countKey));
        assertEquals("8", PrefsHelper.getString(PrefsHelper.appVersionKey));

        DualTamHinMainActivity home = Robolectric.buildActivity(DualTamHinMainActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(home);
        // From the same stored answer, loadNativeAds puts two items in the frame's sponserRecycler
        // list and loadSingleAd puts one.
        AdsHelper.loadNativeAds(home, frame);
        assertEquals(2, ((RecyclerView) frame.findViewById(R.id.sponserRecycler)).getAdapter().getItemCount());
        AdsHelper.loadSingleAd(home, frame);
        assertEquals(1, ((RecyclerView) frame.findViewById(R.id.sponserRecycler)).getAdapter().getItemCount());

        FullScreenAdActivity fullScreen = Robolectric.buildActivity(FullScreenAdActivity.class).setup().get();
        RecyclerView items = fullScreen.findViewById(R.id.sponserRecycler);
        // Nothing has laid the list out yet, so it is measured and laid out by hand; without this,
        // getChildAt(0) returns null.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        assertEquals("Learn English Grammar", ((TextView) items.getChildAt(0)).getText().toString());
        // The click goes through SponsorAdapter's listener, which starts a view intent for the
        // first item's link.
        items.getChildAt(0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.grammar", shadowOf(fullScreen).getNextStartedActivity().getDataString());
    }

    @Test
    public void applySettingsKeepsAnActiveAnswerAndFallsBackToTheDefaultsWhenTheRequestFailed() throws Exception {
        // An empty stored answer makes applySettings store the AdConstants defaults for each AdMob
        // unit.
        PrefsHelper.putString(PrefsHelper.sponsorValueKey, "");
        AdsHelper.applySettings();
        assertEquals(AdConstants.admobInterstitialId, PrefsHelper.getString(PrefsHelper.admobInterstitialKey));
        assertEquals(AdConstants.admobBannerId, PrefsHelper.getString(PrefsHelper.admobBannerKey));
        assertEquals(AdConstants.admobNativeId, PrefsHelper.getString(PrefsHelper.admobNativeKey));

        String answer = Files.readString(Paths.get("stubs/standin/ads-settings.json"));
        // Stores only the nested object. For a file such as {"ads":{"k":"v"}}, the start is the
        // '{' at index 7 and the end is the final '}' at 16, so substring gives {"k":"v"}.
        PrefsHelper.putString(PrefsHelper.sponsorValueKey, answer.substring(answer.indexOf('{', 1), answer.lastIndexOf('}')));
        AdsHelper.applySettings();
        assertEquals("admob-interstitial-standin", PrefsHelper.getString(PrefsHelper.admobInterstitialKey));
    }

    @Test
    public void theHouseFullScreenAdOpensOnlyForAnActiveAnswer() {
        // The activity is built but not set up, so its onCreate never runs; it serves only as the
        // Activity that showFullScreenAd starts from.
        FullScreenHolderActivity screen = Robolectric.buildActivity(FullScreenHolderActivity.class).get();
        // Status "0" and text that is not JSON both start nothing; only status "1" opens
        // FullScreenAdActivity.
        PrefsHelper.putString(PrefsHelper.sponsorValueKey, "{\"status\":\"0\"}");
        AdsHelper.showFullScreenAd(screen);
        PrefsHelper.putString(PrefsHelper.sponsorValueKey, "not json");
        AdsHelper.showFullScreenAd(screen);
        assertNull(shadowOf(screen).getNextStartedActivity());

        PrefsHelper.putString(PrefsHelper.sponsorValueKey, "{\"status\":\"1\"}");
        AdsHelper.showFullScreenAd(screen);
        assertEquals(FullScreenAdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheUpdateDialogOnlyForAStoredVersionAbove8() {
        // The stored version decides: "8" shows no dialog, while "9" shows one whose update button
        // opens the stored appLink.
        PrefsHelper.putString(PrefsHelper.appLink, "https://example.org/app");
        PrefsHelper.putString(PrefsHelper.appVersionKey, "8");
        Robolectric.buildActivity(DualTamHinMainActivity.class).setup();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        PrefsHelper.putString(PrefsHelper.appVersionKey, "9");
        DualTamHinMainActivity home = Robolectric.buildActivity(DualTamHinMainActivity.class).setup().get();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.app_details_txt)).getText().toString().contains(home.getString(R.string.app_name)));
        update.findViewById(R.id.update_bttn).performClick();
        assertEquals("https://example.org/app", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineTheSplashOpensHomeAtOnceWithTheNoInternetDialog() {
        // Marking the default network inactive makes the splash see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        DualTamHinSplashActivity splash = Robolectric.buildActivity(DualTamHinSplashActivity.class).create().get();
        // Offline, the splash starts home at once and still shows the no-internet dialog; that
        // dialog's update_bttn opens the wireless settings.
        assertEquals(DualTamHinMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Dialog noInternet = ShadowDialog.getLatestDialog();
        assertTrue(noInternet.isShowing());
        noInternet.findViewById(R.id.update_bttn).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void eachPlacementAsksAdMobThenFacebookWithTheStoredIdsThenFallsBackToTheHouseAd() throws Exception {
        AdsHelper.requestAds(app);
        TestSupport.waitFor(() -> PrefsHelper.getString(PrefsHelper.sponsorValueKey).contains("items"));
        DualTamHinMainActivity home = Robolectric.buildActivity(DualTamHinMainActivity.class).setup().get();
        // Cleared so that get(0) below is the first request made by this placement.
        ShadowLog.clear();
        FrameLayout frame = new FrameLayout(home);
        new AdHelper(home).loadAd(frame);
        // Runs the queued main-looper work so the ad callbacks and the house-ad fallback finish
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // The logs trace the chain in order: AdMob with the stored banner id, then Facebook with
        // the banner-native id, then the one-item house list because loadAd sets single.
        assertEquals("load native admob-banner-standin", ShadowLog.getLogsForTag("MobileAds").get(0).msg);
        assertEquals("load native fb-banner-native-standin", ShadowLog.getLogsForTag("AudienceNetwork").get(0).msg);
        assertEquals(1, ((RecyclerView) frame.findViewById(R.id.sponserRecycler)).getAdapter().getItemCount());

        ShadowLog.clear();
        // With AdMob off, showInterstitialAd makes no MobileAds request and still asks Facebook
        // for an interstitial. With nothing held, it opens the house full-screen screen.
        PrefsHelper.putBoolean(PrefsHelper.admobStatusKey, false);
        new AdHelper(home).showInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty());
        assertEquals("load interstitial fb-interstitial-standin", ShadowLog.getLogsForTag("AudienceNetwork").get(0).msg);
        assertEquals(FullScreenAdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHolderShowsAHeldNativeAdOnceAndClosesWithoutOne() {
        // Only getHeadline is overridden, because the holder reads nothing else from a held AdMob
        // native ad.
        FullScreenHolderActivity.admobAd = new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return "Held ad";
            }
        };
        FullScreenHolderActivity holder = Robolectric.buildActivity(FullScreenHolderActivity.class).setup().get();
        assertEquals("Held ad", ((TextView) holder.findViewById(R.id.holder_headline)).getText().toString());
        // Showing the ad clears the field, and the close button finishes the screen.
        assertNull(FullScreenHolderActivity.admobAd);
        holder.findViewById(R.id.holder_close).performClick();
        assertTrue(holder.isFinishing());
        // A second launch, with nothing held, finishes straight away.
        assertTrue(Robolectric.buildActivity(FullScreenHolderActivity.class).setup().get().isFinishing());
    }
}
