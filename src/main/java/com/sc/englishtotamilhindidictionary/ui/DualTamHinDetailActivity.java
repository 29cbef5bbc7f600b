/*
 * Shows one dictionary entry received through the intent. The screen holds the English word, its
 * Hindi and Tamil meaning lists, and a definition with synonyms and antonyms looked up in the
 * local database. onCreate reads the extras and then runs setupToolbar and setupContent.
 * setupContent starts text-to-speech, loads an ad, opens the database and wires the favourite,
 * share, copy and speak buttons. The favourite toggle writes "1" or "0" back to the database.
 * onDestroy releases the speech engine and the database helper.
 */
package com.sc.englishtotamilhindidictionary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.google.android.gms.ads.MobileAds;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.sc.englishtotamilhindidictionary.R;
import com.sc.englishtotamilhindidictionary.database.DbHelper;
import com.sc.englishtotamilhindidictionary.model.DictionaryEntry;
import com.sc.englishtotamilhindidictionary.model.WordDetail;
import com.sc.englishtotamilhindidictionary.d.AdHelper;
import com.sc.englishtotamilhindidictionary.d.AppActions;
import com.sc.englishtotamilhindidictionary.d.ClipboardHelper;

import java.io.IOException;
import java.util.Locale;

/**
 * Implements OnInitListener so that the TextToSpeech engine created in setupContent reports back
 * through onInit.
 */
public class DualTamHinDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {


    TextView dictNameView;
    TextView wordNameView;
    TextView synonymView;
    TextView antonymView;
    TextView selectedWordView;
    TextView toolbarWord;

    ImageView voiceImage;
    ImageView copyImage;
    ImageView shareImage;

    ShineButton favouriteButton;

    ListView meaningList;
    ListView tamilMeaningList;

    DictionaryEntry wordItem;
    String word;
    Toolbar toolbar;
    AppActions menuActions;

    /**
     * Created in setupContent and shut down in onDestroy; speakWord depends on onInit having set
     * its language.
     */
    private TextToSpeech tts;

    DbHelper dbHelper;

    private void setupContent() {
        // Engine start-up is asynchronous: onInit runs later, and the voice button is enabled only
        // there.
        tts = new TextToSpeech(this, this);
        FrameLayout flAdplaceholder = findViewById(R.id.flAdsDetail);
        new AdHelper(this).loadAd(flAdplaceholder);

        // The helper gets the application context; it is closed in onDestroy.
        this.dbHelper = new DbHelper(this.getApplicationContext());

        try {
            // The database file must exist before it is opened. An IOException is only printed,
            // and findWord below still runs.
            this.dbHelper.createDatabaseIfMissing();
            boolean opened = this.dbHelper.openDatabase();
            if (opened == false) {
                Log.d("db", "=>" + opened);

            } else {
                Log.d("db", "=>" + opened);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        /************TAmil English details************/

        this.dictNameView = findViewById(R.id.txtDname);
        this.wordNameView = findViewById(R.id.txtname);
        this.synonymView = findViewById(R.id.txtDSyanon);
        this.antonymView = findViewById(R.id.txtDAntonm);

        // Appending "" turns a null "worddemo" extra into the string "null", which is then looked
        // up.
        WordDetail wordDetail = this.dbHelper.findWord(word + "");

        // Concatenation with "" makes a null field read "null", which the equalsIgnoreCase checks
        // below treat as missing.
        final String txtName = wordDetail.getWord() + "";
        final String synonm = wordDetail.getSynonyms() + "";

        final String antonm = wordDetail.getAntonyms() + "";

        // With no matching word, both the word and the definition views are hidden.
        if (txtName.equalsIgnoreCase("null")) {
            this.wordNameView.setVisibility(TextView.GONE);
            this.dictNameView.setVisibility(TextView.GONE);
        } else {
            this.wordNameView.setText("" + wordDetail.getWord());
            String meaning = wordDetail.getMeaning();
            // Rewrites three colour codes inside the definition HTML before parsing; for example
            // "#000000" becomes "#757575". A null meaning throws here.
            String newMeaning = meaning.replace("2e7d32", "757575");
            newMeaning = newMeaning.replace("#000000", "#757575");
            newMeaning = newMeaning.replace("0B8FD6", "00897B");
            Spanned mHTML = HtmlCompat.fromHtml("" + newMeaning, HtmlCompat.FROM_HTML_MODE_LEGACY);

            this.dictNameView.setText(mHTML);

        }

        // A missing synonym or antonym shows "NA" instead of leaving the view empty.
        if (synonm.equalsIgnoreCase("null")) {
            this.synonymView.setText("NA");

        } else {
            this.synonymView.setText("" + wordDetail.getSynonyms());
        }

        Log.e("synonm....", "" + wordDetail.getSynonyms());

        if (antonm.equalsIgnoreCase("null")) {
            this.antonymView.setText("NA");

        } else {
            this.antonymView.setText(wordDetail.getAntonyms());
        }

        Log.e("word1", "" + wordDetail.getWord());

        /**************Tamil English detail end*********************************/

        selectedWordView = findViewById(R.id.selected_word_txt);
        selectedWordView.setText(wordItem.english);

        voiceImage = findViewById(R.id.voice_img);

        copyImage = findViewById(R.id.copy_img);

        shareImage = findViewById(R.id.share_img);

        favouriteButton = findViewById(R.id.shinebtn);
        meaningList = findViewById(R.id.meaingList);
        favouriteButton.init(DualTamHinDetailActivity.this);
        // Only a favourite value of exactly "1" checks the button and shows the meaning list;
        // null, empty or "0" leave both in their layout state.
        boolean showFavButton = !TextUtils.isEmpty(wordItem.favorite)
                && wordItem.favorite.equals("1");

        if (showFavButton) {
            favouriteButton.setChecked(true);
            meaningList.setVisibility(View.VISIBLE);

        }


        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the entry with "1" or "0" taken from the button's checked state and
                // writes it through a new DbHelper, not the field. wordItem itself keeps its old
                // favourite value.
                DbHelper dbHelper = new DbHelper(DualTamHinDetailActivity.this);
                boolean checked = favouriteButton.isChecked();
                DictionaryEntry entry;
                if (checked) {
                    entry = new DictionaryEntry(wordItem.id, wordItem.english, wordItem.hindi,wordItem.tamil, "1");
                } else {
                    entry = new DictionaryEntry(wordItem.id, wordItem.english, wordItem.hindi,wordItem.tamil, "0");
                }
                dbHelper.updateEntry(entry);
            }
        });

        //share
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String appLink = getString(R.string.url_shortner);

                Uri playStoreUri = Uri.parse(appLink);

                // English "apple", Hindi "a1", Tamil "b1" gives "apple\n => a1\n=>b1". The
                // shortened link from R.string.url_shortner goes before it in the text and also
                // into the subject.
                String shareData = wordItem.english + "\n => " + wordItem.hindi + "\n=>"+wordItem.tamil;

                Intent intent = new Intent(Intent.ACTION_SEND);
                // setFlags replaces any earlier flags, and addFlags then sets NEW_TASK a second
                // time.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                // Subject is a fixed label, a newline and the link from R.string.url_shortner.
                intent.putExtra(Intent.EXTRA_SUBJECT, "DualTranslator \n" + playStoreUri);
                intent.putExtra(Intent.EXTRA_TEXT, playStoreUri + "\n" + shareData);
                startActivity(Intent.createChooser(intent, "Share To.."));
            }
        });

        //copy
        copyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String appLink = getString(R.string.url_shortner);
                Uri playStoreUri = Uri.parse(appLink);

                // Same layout as the share text, with the link on the first line; for "apple",
                // "a1", "b1" the copy reads link, "apple", " => a1", "=>b1" on four lines.
                String shareData = playStoreUri + "\n" + wordItem.english + "\n => " + wordItem.hindi + "\n=>"+wordItem.tamil;
                ClipboardHelper.copyText(getApplicationContext(), shareData);
            }
        });

        //voice
        voiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakWord();
            }
        });


        // Finds the same view that was already assigned above.
        meaningList = findViewById(R.id.meaingList);
        tamilMeaningList = findViewById(R.id.gujmeaingList);

        // Each comma-separated part becomes one row. "a, b" gives the rows "a" and " b" with the
        // space kept, text without a comma gives one row, and an empty string gives one empty row.
        String[] hindiMeanings = wordItem.hindi.split(",");
        ArrayAdapter hindiMeaningAdapter = new ArrayAdapter(getApplicationContext(), R.layout.simple_list_item, hindiMeanings);
        meaningList.setAdapter(hindiMeaningAdapter);

        String[] tamilMeanings = wordItem.tamil.split(",");
        ArrayAdapter tamilMeaningAdapter = new ArrayAdapter(getApplicationContext(), R.layout.simple_list_item, tamilMeanings);
        tamilMeaningList.setAdapter(tamilMeaningAdapter);

    }


    /**
     * Opens the store page for this app's package name; if no app handles the VIEW intent,
     * startActivity throws ActivityNotFoundException.
     */
    private void openPlayStore() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                + this.getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        startActivity(goToMarket);
    }

    private void setupToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // The built-in title is cleared because the toolbar's own TextView shows the word.
        this.getSupportActionBar().setTitle("");

        toolbarWord = toolbar.findViewById(R.id.selected_word_toolbar);
        toolbarWord.setText(wordItem.english);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    private void speakWord() {
        // QUEUE_FLUSH drops anything still queued, so repeated taps restart the word. Only the
        // English field is spoken.
        tts.speak(wordItem.english, TextToSpeech.QUEUE_FLUSH, null);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);

        Intent intent = getIntent();

        // The entry arrives as a Serializable extra. If it is missing, the log line below throws
        // NullPointerException.
        wordItem = (DictionaryEntry) intent.getSerializableExtra("word");
        word = intent.getStringExtra("worddemo");

        Log.i("selectedItem", "=>" + wordItem.favorite + wordItem.id + wordItem.english + wordItem.tamil + wordItem.hindi);

        //admob initialize
        MobileAds.initialize(this,getResources().getString(R.string.adinit));


        // Both setup methods read wordItem, so the extras must be read before them; setupToolbar
        // runs first.
        setupToolbar();
        setupContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        // Close the Text to Speech Library
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Asks for US English. Missing or unsupported language data leaves the voice button in
            // its layout state, and only success enables it.
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                voiceImage.setEnabled(true);
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A new AppActions instance is built on each menu selection.
        menuActions = new AppActions(this);

        switch (item.getItemId()) {
            case R.id.rate:
                // Rate opens the store directly here, while the favourites screen uses
                // AppActions.rateApp.
                openPlayStore();
                return true;
            case R.id.EntApp:
                menuActions.showEntertainmentApps();
                return true;
            case R.id.EduApp:
                menuActions.showEducationApps();
                return true;
            case R.id.share:
                menuActions.shareApp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
