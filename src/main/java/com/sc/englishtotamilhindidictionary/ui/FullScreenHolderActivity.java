/*
 * Consumes one held ad per launch in a fixed order: AdMob interstitial, Facebook interstitial,
 * AdMob native, Facebook native. Each field is cleared when used, so the next launch shows the
 * next held ad, or finishes at once when none is left. AdHelper fills these fields from its load
 * listeners.
 */
package com.sc.englishtotamilhindidictionary.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sc.englishtotamilhindidictionary.R;

/**
 * Shows the full-screen ad handed over through its static fields, once, and closes. An
 * interstitial shows itself; a native ad is shown here with a close button.
 */
public class FullScreenHolderActivity extends AppCompatActivity {

    public static UnifiedNativeAd admobAd;
    public static NativeAd fbAd;
    public static InterstitialAd googleInterstitialAd;
    public static com.facebook.ads.InterstitialAd facebookInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (googleInterstitialAd != null) {
            // show() opens the network's own full-screen view, so this screen finishes without a
            // layout. Clearing the field stops a later launch from showing the same ad.
            googleInterstitialAd.show();
            googleInterstitialAd = null;
            finish();
            return;
        }
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.show();
            facebookInterstitialAd = null;
            finish();
            return;
        }
        // The layout is needed only for native ads, so it is set after both interstitial checks.
        setContentView(R.layout.activity_full_screen_holder);
        TextView headline = findViewById(R.id.holder_headline);
        if (admobAd != null) {
            headline.setText(admobAd.getHeadline());
            admobAd = null;
        } else if (fbAd != null) {
            headline.setText(fbAd.getAdHeadline());
            fbAd = null;
        } else {
            finish();
            return;
        }
        findViewById(R.id.holder_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
