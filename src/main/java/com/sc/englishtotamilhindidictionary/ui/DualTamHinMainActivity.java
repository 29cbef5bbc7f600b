/*
 * Runs the app's home screen. onCreate starts the ad SDKs and the AdHelper preloads, opens the
 * bundled word database through DbHelper, and then wires every button, the search toolbar and the
 * bottom navigation. Each change to the search text queries wordDatabase and rebuilds the result
 * list. Tapping a result, the word-of-day button or a scan option starts another screen, passing
 * the chosen entry or mode as an extra. The listeners share the wordDatabase, searchEdit and
 * adManager fields, so onCreate must assign these before any user input arrives. Back clears a
 * non-empty query first and only then opens the exit dialog, and each creation advances a stored
 * counter that can bring up the rate dialog.
 */
package com.sc.englishtotamilhindidictionary.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sc.englishtotamilhindidictionary.R;
import com.sc.englishtotamilhindidictionary.a.WordListAdapter;
import com.sc.englishtotamilhindidictionary.database.DbHelper;
import com.sc.englishtotamilhindidictionary.model.DictionaryEntry;
import com.sc.englishtotamilhindidictionary.customutil.AdsHelper;
import com.sc.englishtotamilhindidictionary.d.AdHelper;
import com.sc.englishtotamilhindidictionary.d.AppActions;
import com.sc.englishtotamilhindidictionary.d.RateCounter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener only for the voice-search icon. Every other view gets its own
 * anonymous listener in onCreate or initSearch.
 */
public class DualTamHinMainActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout galleryScanLayout;
    ListView wordList;
    EditText searchEdit;
    RelativeLayout emptyStateLayout;
    ImageView clearButton;
    /**
     * Holds the list from the latest searchByEnglish call. Each non-empty keystroke replaces it,
     * and the item click handler reads it by position.
     */
    List<DictionaryEntry> searchResults;
    DbHelper wordDatabase;
    /**
     * Recreated from searchResults on every non-empty text change, so it matches the list
     * currently shown.
     */
    WordListAdapter wordAdapter;
    LinearLayout onlineTranslateLayout;
    LinearLayout cameraScanLayout;
    FloatingActionButton fabShare;
    FloatingActionButton fabRate;
    FloatingActionButton fabMore;
    LinearLayout shareLayout;
    LinearLayout rateLayout;
    LinearLayout moreLayout;
    LinearLayout favouriteLayout;
    LinearLayout wordOfDayLayout;
    /**
     * Created once in onCreate and reused on this screen for the native, exit-dialog and
     * interstitial ads.
     */
    AdHelper adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls find no views.
        setContentView(R.layout.activity_main);
        initializeAdsSDK();
        onlineTranslateLayout = findViewById(R.id.llOnlineTranslate);
        favouriteLayout = findViewById(R.id.llFavourite);
        shareLayout = findViewById(R.id.llShare);
        rateLayout = findViewById(R.id.llRate);
        moreLayout = findViewById(R.id.llMore);
        wordOfDayLayout = findViewById(R.id.llwod);
        cameraScanLayout = findViewById(R.id.llcamera_scan);
        galleryScanLayout = findViewById(R.id.llgallery_scan);
        // adManager must exist before the showNativeAd and preload calls that follow.
        adManager = new AdHelper(this);
        ImageView voiceSearch = findViewById(R.id.image_voice);
        voiceSearch.setOnClickListener(this);
        emptyStateLayout = findViewById(R.id.relative);
        clearButton = findViewById(R.id.image_clear);
        fabShare = findViewById(R.id.fbShare);
        fabMore = findViewById(R.id.fbMore);
        fabRate = findViewById(R.id.fbRate);
        AudienceNetworkAds.initialize(getApplicationContext());
        AdsHelper.checkVersion(DualTamHinMainActivity.this);
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        adManager.showNativeAd(frameLayout);

        adManager.initAdSettings();
        adManager.preloadNativeAds();
        adManager.preloadBannerAds();
        adManager.preloadRewardedAds();
        adManager.preloadAppOpenAd();
        adManager.loadInterstitialAd();
        // Assigned before initSearch because the search watcher and openWordOfDay query this
        // helper.
        wordDatabase = new DbHelper(getApplicationContext());
        // If createDatabaseIfMissing or openDatabase throws IOException, the error is only printed.
        // onCreate still completes, and the search box keeps querying the same wordDatabase.
        try{
            wordDatabase.createDatabaseIfMissing();
            Log.d("db", "=>"+wordDatabase.openDatabase());
            }
        catch (IOException e){
            e.printStackTrace();
        }
        // Called only after wordOfDayLayout, clearButton and emptyStateLayout are found, because
        // initSearch attaches listeners to them and the watcher toggles them.
        initSearch();
        cameraScanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCameraScan();
            }
        });
        onlineTranslateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOnlineTranslator();
            }
        });
        galleryScanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGalleryScan();
            }
        });
        // Share, rate and more are reachable twice, from these layouts and from the floating
        // buttons. Each tap builds a fresh AppActions bound to this Activity.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions objAppActions = new AppActions(DualTamHinMainActivity.this);
                objAppActions.shareApp();
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions objAppActions = new AppActions(DualTamHinMainActivity.this);
                objAppActions.moreApps();
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions objAppActions = new AppActions(DualTamHinMainActivity.this);
                objAppActions.rateApp();
            }
        });
        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions objAppActions = new AppActions(DualTamHinMainActivity.this);
                objAppActions.shareApp();
            }
        });
        fabRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions objAppActions = new AppActions(DualTamHinMainActivity.this);
                objAppActions.rateApp();
            }
        });
        fabMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions objAppActions = new AppActions(DualTamHinMainActivity.this);
                objAppActions.moreApps();
            }
        });
        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = DualTamHinMainActivity.this;
                activity.startActivity(new Intent(activity, DualTamHinFavouritListActivity.class));
            }
        });
        // Runs on every onCreate, so each new creation of this screen, including one after a
        // configuration change, counts as one launch.
        checkRateCounter(this);

        setupBottomNavigation();
    }

    /**
     * Makes the toolbar the action bar and finds searchEdit inside it. It then wires the
     * query-driven list, the clear icon, result taps and the word-of-day button.
     */
    private void initSearch(){
        Toolbar searchToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(searchToolbar);
        wordList = findViewById(R.id.wordList);
        // Starts hidden so the empty-state layout shows until the first character is typed.
        wordList.setVisibility(View.GONE);
        searchEdit = searchToolbar.findViewById(R.id.searchEdt);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable searchQuery) {
                // A non-empty query shows the list and the clear icon and runs a fresh English
                // lookup. For example, typing "ca" and then "cat" issues two queries, and each one
                // replaces searchResults and the adapter.
                if(searchQuery.length() > 0){
                    clearButton.setVisibility(View.VISIBLE);
                    emptyStateLayout.setVisibility(View.GONE);
                    wordList.setVisibility(View.VISIBLE);
                    searchResults = wordDatabase.searchByEnglish(searchQuery.toString());
                    wordAdapter = new WordListAdapter(searchResults, getApplicationContext());
                    wordList.setAdapter(wordAdapter);
                    wordAdapter.notifyDataSetChanged();

                }
                else{
                    // Emptied text, including when clearButton or onBackPressed clears it, hides
                    // the list and restores the empty state without querying.
                    wordList.setVisibility(View.GONE);
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which does the hiding, so this handler
                // changes no views itself.
                searchEdit.setText("");
            }
        });
        wordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the current adapter. DualTamHinDetailActivity receives the
                // whole entry as "word" and its English text as "worddemo".
                DictionaryEntry selectedItem = (DictionaryEntry)wordAdapter.getItem(position);
                Activity activity = DualTamHinMainActivity.this;
                activity.startActivity(new Intent(activity, DualTamHinDetailActivity.class)
                        .putExtra("word", selectedItem)
                        .putExtra("worddemo", selectedItem.english));
                // Reads the same position from searchResults, the list the adapter was built from.
                Log.i("selectedItem", "=>"+(searchResults.get(position).english+searchResults.get(position).tamil+searchResults.get(position).hindi));
            }
        });
        wordOfDayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWordOfDay();
            }
        });
    }
    /**
     * Passes whatever is in the search box, possibly nothing, as "headtranslation". The
     * interstitial is requested only after the translator screen has been started.
     */
    private void openOnlineTranslator(){
        Intent i = new Intent(DualTamHinMainActivity.this, DualTamHinOnlineTranslatorActivity.class);
        i.putExtra("headtranslation", searchEdit.getText().toString());
        startActivity(i);
        adManager.showInterstitialAd();
    }
    /**
     * Asks an installed speech recognizer for free-form input in the device locale. The result
     * comes back to onActivityResult under request code 100.
     */
    private void startVoiceSearch(){
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException a) {
            // With no recognizer installed, startActivityForResult throws
            // ActivityNotFoundException, and the user only sees a toast.
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches startVoiceSearch. A cancelled recognition returns a non-OK result and
        // is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> listResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Takes the first, top-ranked match. Setting the text fires the search watcher, and
            // the cursor is then moved to the end.
            searchEdit.setText(listResult.get(0));
            searchEdit.setSelection(searchEdit.getText().length());
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing the query also resets the list through the watcher, so a second back press is
        // needed to reach the exit dialog.
        if(searchEdit.getText().toString().length()>0){
            searchEdit.setText("");
        }else{
            showExitDialog(DualTamHinMainActivity.this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.image_voice){
            startVoiceSearch();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 100 and 10 come from requestCameraPermissions, for camera and storage. These
        // branches only toast the outcome, so the user taps a scan option again to continue.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "STORAGE permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "STORAGE permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the scan screen in "camera" mode only when both camera and storage-read permissions
     * are held. Otherwise it requests the first missing permission.
     */
    public void openCameraScan() {

        int CameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int StoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (CameraPermission == PackageManager.PERMISSION_GRANTED && StoragePermission == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(this, DualTamHinScanActivity.class);
            intent.putExtra("data", "camera");
            startActivity(intent);

        }else{
            requestCameraPermissions();
        }
    }
    /**
     * Uses the same permission gate as openCameraScan but passes "gallery" as the mode.
     */
    public void openGalleryScan() {

        int CameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int StoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (CameraPermission == PackageManager.PERMISSION_GRANTED && StoragePermission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, DualTamHinScanActivity.class);
            intent.putExtra("data", "gallery");
            startActivity(intent);

        }else {
            requestCameraPermissions();
        }
    }


    /**
     * Requests one permission per call: camera first, and storage only once camera is granted, so
     * a user missing both needs two taps. Below API 23 nothing is requested, because those
     * platforms grant permissions at install time.
     */
    public void requestCameraPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * setCancelable(false) keeps back presses from dismissing this dialog, so only the rate or
     * cancel button closes it.
     */
    public void showRateDialog(final Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must come before setContentView, since a window feature cannot be
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_dialog);
        TextView rate = dialog.findViewById(R.id.iv_rate_now);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                final String appPackageName = getPackageName();
                // Opens the store page for this app's own package id through any handler of
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        TextView cancel = dialog.findViewById(R.id.iv_noway);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Picks a random entry from the database and opens it in the detail screen, with "wod" set to
     * true.
     */
    public void openWordOfDay() {
        DictionaryEntry objWod = wordDatabase.getRandomEntry();
        startActivity(new Intent(DualTamHinMainActivity.this, DualTamHinDetailActivity.class).putExtra("word", objWod).putExtra("worddemo", objWod.english).putExtra("wod",true));
        // If either interstitial held in FullScreenHolderActivity is loaded, that screen is
        // started after the detail screen so it appears on top. The next interstitial is then
        // requested.
        if(FullScreenHolderActivity.googleInterstitialAd != null || FullScreenHolderActivity.facebookInterstitialAd != null) {
            startActivity(new Intent(DualTamHinMainActivity.this, FullScreenHolderActivity.class));
            adManager.loadInterstitialAd();
        }
    }



    // For Rate counter

    public void checkRateCounter(Activity activity) {
        // Loads the stored count, adds one and saves it. When the saved value equals the integer
        // in R.string.rate_counter, the dialog shows and the count resets to 0. For example, with
        // a value of 5, the 5th, 10th and 15th creations show it.
        RateCounter.defaultRateCount = RateCounter.getRateCount(RateCounter.rateCounterKey);
        RateCounter.defaultRateCount++;
        Log.e("Rate Counter : ", RateCounter.defaultRateCount + "");
        RateCounter.setRateCount(RateCounter.rateCounterKey, RateCounter.defaultRateCount);

        if (RateCounter.getRateCount(RateCounter.rateCounterKey) == Integer.parseInt(getResources().getString(R.string.rate_counter))) {
            showRateDialog(activity);
            RateCounter.setRateCount(RateCounter.rateCounterKey, 0);
        }
    }


    /**
     * Builds the exit dialog with its own native ad. Exit uses finishAffinity to finish this
     * activity and those below it in the task, Close only dismisses, and the third button opens
     * the store page as showRateDialog does.
     */
    public void showExitDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.exit_dialog);
        FrameLayout exitdialogAdPlaceHolder = dialog.findViewById(R.id.fl_adplaceholder_exit);
        adManager.showExitNativeAd(exitdialogAdPlaceHolder);
        TextView mExitBtn = dialog.findViewById(R.id.iv_exit);

        mExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAffinity();
            }
        });

        TextView mExitCancel = dialog.findViewById(R.id.iv_close);
        mExitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView rate = dialog.findViewById(R.id.fit);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                final String appPackageName = getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        dialog.show();

    }

    private void initializeAdsSDK() {

        MobileAds.initialize(this, getResources().getString(R.string.adinit));
    }

    // This method will set up the Bottom Navigation Menu

    public void setupBottomNavigation() {
        // Each tab maps to an existing action: the online translator, the favourites list, or the
        // rate flow through AppActions.
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.action_online:
                        openOnlineTranslator();
                        break;
                    case R.id.action_favorites:
                        Activity activity = DualTamHinMainActivity.this;
                        activity.startActivity(new Intent(activity, DualTamHinFavouritListActivity.class));
                        break;
                    case R.id.action_setting:
                        AppActions objAppActions = new AppActions(DualTamHinMainActivity.this);
                        objAppActions.rateApp();
                        break;
                }
                // Returning true marks the tapped item as selected, even for ids the switch does
                // not match.
                return true;
            }
        });
    }
}
