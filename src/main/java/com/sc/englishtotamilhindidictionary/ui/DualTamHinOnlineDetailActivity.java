/*
 * Fills three text views in onCreate from the serialized "word" extra, which must be loaded before
 * setupViews reads its favorite flag. setupViews then creates a TextToSpeech engine, shows an
 * AdHelper native ad, and wires four buttons that all read the same wordItem. The engine reports
 * readiness through onInit, and onDestroy stops and releases it. Favourite changes are written
 * straight to the database as a new DictionaryEntry with the same id.
 */
package com.sc.englishtotamilhindidictionary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.sc.englishtotamilhindidictionary.R;
import com.sc.englishtotamilhindidictionary.database.DbHelper;
import com.sc.englishtotamilhindidictionary.model.DictionaryEntry;
import com.sc.englishtotamilhindidictionary.d.AdHelper;
import com.sc.englishtotamilhindidictionary.d.ClipboardHelper;

import java.util.Locale;

/**
 * Shows a DictionaryEntry received as "word": English, Hindi and Tamil text. Offers speech of
 * the English text, copy, share and a favourite toggle.
 */
public class DualTamHinOnlineDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    DictionaryEntry wordItem;
    ImageView voiceButton;
    ImageView copyButton;
    ImageView shareButton;
    ShineButton favouriteButton;
    Toolbar toolbar;
    FrameLayout adPlaceholder;
    private TextToSpeech textToSpeech;
    /**
     * Filled once in onCreate from wordItem and not refreshed afterwards.
     */
    TextView englishView,hindiView,tamilView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_detail);
        englishView = findViewById(R.id.totranslationtxt);
        hindiView = findViewById(R.id.fromtranslationtxt);
        tamilView = findViewById(R.id.fromtranslationHinditxt);
        RelativeLayout adContainer = findViewById(R.id.fbad);
        setupToolbar();
        // Every handler in setupViews reads this entry, so it is loaded before setupViews is
        // called.
        wordItem = (DictionaryEntry) getIntent().getSerializableExtra("word");
        englishView.setText(wordItem.english);
        hindiView.setText(wordItem.hindi);
        tamilView.setText(wordItem.tamil);
        setupViews();


    }

    private void setupViews() {
        textToSpeech = new TextToSpeech(this, this);
        adPlaceholder = findViewById(R.id.fl_adplaceholder_detail);
        new AdHelper(this).showNativeAd(adPlaceholder);
        voiceButton = findViewById(R.id.voice_img);
        copyButton = findViewById(R.id.copy_img);
        shareButton = findViewById(R.id.share_img);
        favouriteButton = findViewById(R.id.shinebtn);
        // A stored favorite of "2" marks the entry as favourited. A null, empty or other value
        // leaves the button unchecked.
        if (!TextUtils.isEmpty(wordItem.favorite) && wordItem.favorite.equals("2")) {
            favouriteButton.setChecked(true);
        }

        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DbHelper dbHelper = new DbHelper(DualTamHinOnlineDetailActivity.this);
                // Writes a copy of wordItem with favorite "2" when the button reads checked and
                // "0" otherwise. wordItem itself keeps its old flag, so the check at startup is
                // not repeated here.
                dbHelper.updateEntry(favouriteButton.isChecked() ? new DictionaryEntry(wordItem.id, wordItem.english, wordItem.hindi, wordItem.tamil, "2") : new DictionaryEntry(wordItem.id, wordItem.english, wordItem.hindi, wordItem.tamil, "0"));

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Uri uri = Uri.parse(getString(R.string.url_shortner));
                // The shared text puts English, Hindi and Tamil on separate lines, followed by the
                // link from R.string.url_shortner.
                String str = wordItem.english + "\n => "+wordItem.hindi+"\n => "+wordItem.tamil;

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "@SampleWordsStudio");
                share.putExtra(Intent.EXTRA_TEXT, str + "\n" + uri.toString() + "\n");
                startActivity(Intent.createChooser(share, "Share To.."));
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the three texts on one line, joined by " => ", with the same link on a
                // second line.
                String str = wordItem.english + " => "+wordItem.hindi + " => "+wordItem.tamil;
                Uri uri = Uri.parse(getString(R.string.url_shortner));
                ClipboardHelper.copyText(getApplicationContext(), str + "\n" + uri.toString());
            }
        });
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakWord();
            }
        });
    }

    private void setupToolbar(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Save Online Translator");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            // The voice button is enabled only when US English data is available. Otherwise the
            // error is logged and the button is left as it was.
            int result = textToSpeech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                Log.e("TTS", "This Language is not supported");
            } else {
                voiceButton.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }
    private void speakWord() {
        if (!TextUtils.isEmpty(wordItem.english)) {
            // QUEUE_FLUSH drops any speech still playing, so repeated taps restart the word.
            textToSpeech.speak(wordItem.english, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            Toast.makeText(this, "Speech is Not Ready Yet", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {

        // Stops any speech and shuts the engine down before super.onDestroy, which releases its
        // connection to the speech service.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

}
