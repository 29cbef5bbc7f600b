/*
 * Full-screen, title-less activity that lists the stored sponsor items in a RecyclerView and
 * closes itself when there is nothing to show. showFullScreenAd starts it. The activity rereads
 * the stored answer from preferences itself instead of receiving it in the intent.
 */
package com.sc.englishtotamilhindidictionary.customutil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sc.englishtotamilhindidictionary.R;

public class FullScreenAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this must
        // stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.custom_activity_full_screen_ads);
        String sponsorValue = PrefsHelper.getString(PrefsHelper.sponsorValueKey);

        AdsLogger.logEvent("FULLSCREEN", " Ads INITIAL");
        RecyclerView dialogRecycler = findViewById(R.id.sponserRecycler);
        ImageView closeImg = findViewById(R.id.close_img);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An empty stored answer finishes the activity at once, for example when a failed request
        // cleared it after showFullScreenAd had checked it.
        if (TextUtils.isEmpty(sponsorValue))
        {
            AdsLogger.logEvent("FULLSCREEN", "EMPTY_STRN");
            finish();
            return;
        }

        // A parse failure or a missing data object also finishes the activity instead of leaving
        // an empty screen.
        try {
            AdResponse adResponse = new Gson().fromJson(sponsorValue, AdResponse.class);
            dialogRecycler.setAdapter(new SponsorAdapter(this, adResponse.getData().getItems()));

        } catch (Exception e) {
            e.printStackTrace();
            finish();
            AdsLogger.logEvent("FULLSCREEN", " DIALOG SHOWED");
            return;
        }
    }
}
