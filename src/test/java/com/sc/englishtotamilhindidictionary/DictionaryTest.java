/*
 * Robolectric tests that drive the home, detail, favourites and online-detail screens on the
 * bundled word database. They check what is shown and which intents leave each screen. Screens are
 * opened by replaying the intent another screen started, so the extras match what the app sends.
 * Favourites are changed through the heart buttons and read back with DbHelper, and the tests that
 * add one toggle it off again before ending.
 */
package com.sc.englishtotamilhindidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sc.englishtotamilhindidictionary.customutil.AdsHelper;
import com.sc.englishtotamilhindidictionary.customutil.PrefsHelper;
import com.sc.englishtotamilhindidictionary.d.RateCounter;
import com.sc.englishtotamilhindidictionary.database.DbHelper;
import com.sc.englishtotamilhindidictionary.model.DictionaryEntry;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinDetailActivity;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinFavouritListActivity;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinMainActivity;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinOnlineDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen and the screens it opens, on the shipped dictionary database. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    private DualTamHinMainActivity home;
    private EditText search;
    private ListView results;

    @Before
    public void startHome() {
        // RateCounter's default is static, so it is reset before each home screen is built.
        RateCounter.defaultRateCount = 0;
        // applySettings fills PrefsHelper's ad keys before any screen reads them.
        AdsHelper.applySettings();
        home = Robolectric.buildActivity(DualTamHinMainActivity.class).setup().get();
        search = home.findViewById(R.id.searchEdt);
        results = home.findViewById(R.id.wordList);
    }

    @Test
    public void searchListsUpToTenEntriesStartingWithTheTextAndClearingShowsTheEmptyState() {
        // Search runs on every text change, with no button. The list is capped at ten rows, each
        // starting with the typed text.
        search.setText("b");
        assertEquals(10, results.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            assertTrue(((DictionaryEntry) results.getAdapter().getItem(i)).english.startsWith("b"));
        }
        search.setText("man");
        // A prefix search: "man" gives two entries, the first being man itself, and while results
        // show the empty-state view is gone.
        assertEquals(2, results.getAdapter().getCount());
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("man", ((TextView) row.findViewById(R.id.txtEnglish)).getText().toString());
        // Each meaning column shows the stored comma-joined string as it is.
        assertEquals("आदमी,पुरुष", ((TextView) row.findViewById(R.id.txtHindi)).getText().toString());
        assertEquals("மனிதன்,ஆண்", ((TextView) row.findViewById(R.id.txtTamil)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.relative).getVisibility());

        // The clear icon hides the list and brings the empty-state view back.
        home.findViewById(R.id.image_clear).performClick();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.relative).getVisibility());
    }

    @Test
    public void tappingAResultShowsThatWordsDetailNotAWordItBegins() {
        search.setText("man");
        // Clicks the first row with no real row view; the started intent is then replayed into a
        // new detail activity.
        results.performItemClick(null, 0, 0);
        DualTamHinDetailActivity detail = open(DualTamHinDetailActivity.class, shadowOf(home).getNextStartedActivity());

        // The detail is for man itself, even though the search also listed another word. Its
        // comma-joined meanings are split into separate list rows.
        assertEquals("man", text(detail, R.id.selected_word_toolbar));
        assertEquals("man", text(detail, R.id.txtname));
        assertTrue(text(detail, R.id.txtDname).contains("An adult male human being."));
        assertEquals("gentleman", text(detail, R.id.txtDSyanon));
        assertEquals("woman", text(detail, R.id.txtDAntonm));
        assertEquals(Arrays.asList("आदमी", "पुरुष"), rows(detail, R.id.meaingList));
        assertEquals(Arrays.asList("மனிதன்", "ஆண்"), rows(detail, R.id.gujmeaingList));
    }

    @Test
    public void detailShowsNaWithoutSynonymsAndSharesCopiesAndSpeaksTheWord() {
        // apple has no synonyms or antonyms, so both show NA.
        DualTamHinDetailActivity detail = openDetail("apple");
        assertEquals("NA", text(detail, R.id.txtDSyanon));
        assertEquals("NA", text(detail, R.id.txtDAntonm));

        detail.findViewById(R.id.share_img).performClick();
        // Share starts a chooser, and the real share intent sits in its EXTRA_INTENT. Its text
        // ends with the word and the Hindi and Tamil meanings on separate lines.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("apple\n => सेब\n=>ஆப்பிள்"));

        // Copy puts the same text on the clipboard and confirms with a toast.
        detail.findViewById(R.id.copy_img).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("apple\n => सेब\n=>ஆப்பிள்"));
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        // The speaker speaks the English word; the TextToSpeech shadow records the last spoken
        // text.
        detail.findViewById(R.id.voice_img).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("apple", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void heartOnTheDetailFavouritesTheWordAndTheFavouritesListOpensItsDetail() {
        // The detail heart stores the word with favorite "1" and the online-detail heart with "2".
        // The favourites list opens the matching kind of screen for each.
        openDetail("book").findViewById(R.id.shinebtn).performClick();
        DualTamHinFavouritListActivity favourites = Robolectric.buildActivity(DualTamHinFavouritListActivity.class).setup().get();
        ListView list = favourites.findViewById(R.id.favlist);
        assertEquals(View.GONE, favourites.findViewById(R.id.notext).getVisibility());
        DictionaryEntry entry = (DictionaryEntry) list.getAdapter().getItem(0);
        assertEquals("book", entry.english);
        assertEquals("1", entry.favorite);
        list.performItemClick(null, 0, 0);
        assertEquals(DualTamHinDetailActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());

        // The heart on a freshly opened detail of the same word removes it, so the favourites list
        // shows its empty-state text again.
        DualTamHinDetailActivity detail = openDetail("book");
        detail.findViewById(R.id.shinebtn).performClick();
        assertTrue(new DbHelper(home).getFavorites().isEmpty());
        favourites = Robolectric.buildActivity(DualTamHinFavouritListActivity.class).setup().get();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.notext).getVisibility());
    }

    @Test
    public void onlineDetailShowsTheEntryAndItsHeartSavesItForTheOnlineDetail() {
        DictionaryEntry tree = new DbHelper(home).searchByEnglish("tree").get(0);
        DualTamHinOnlineDetailActivity online = open(DualTamHinOnlineDetailActivity.class, new Intent().putExtra("word", tree));
        // On this screen totranslationtxt holds the English word, fromtranslationtxt the Hindi and
        // fromtranslationHinditxt the Tamil.
        assertEquals("tree", text(online, R.id.totranslationtxt));
        assertEquals("पेड़,वृक्ष", text(online, R.id.fromtranslationtxt));
        assertEquals("மரம்", text(online, R.id.fromtranslationHinditxt));

        online.findViewById(R.id.shinebtn).performClick();
        DictionaryEntry saved = new DbHelper(home).getFavorites().get(0);
        assertEquals("tree", saved.english);
        assertEquals("2", saved.favorite);
        DualTamHinFavouritListActivity favourites = Robolectric.buildActivity(DualTamHinFavouritListActivity.class).setup().get();
        ((ListView) favourites.findViewById(R.id.favlist)).performItemClick(null, 0, 0);
        assertEquals(DualTamHinOnlineDetailActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());

        // A second tap on the same screen removes the favourite.
        online.findViewById(R.id.shinebtn).performClick();
        assertTrue(new DbHelper(home).getFavorites().isEmpty());

        online.findViewById(R.id.copy_img).performClick();
        ClipboardManager clipboard = (ClipboardManager) online.getSystemService(Context.CLIPBOARD_SERVICE);
        // The online copy joins the three on one line with " => ", unlike the detail's multi-line
        // text.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("tree => पेड़,वृक्ष => மரம்"));
    }

    @Test
    public void wordOfTheDayOpensTheDetailOfARandomEntry() {
        // Word of the day passes a random English word with the wod flag. Exactly one entry has
        // that exact spelling, and the detail opened from the intent shows it.
        home.findViewById(R.id.llwod).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("wod", false));
        String word = intent.getStringExtra("worddemo");
        assertEquals(1, new DbHelper(home).searchByEnglish(word).stream().filter(e -> e.english.equals(word)).count());
        assertEquals(word, text(open(DualTamHinDetailActivity.class, intent), R.id.txtname));
    }

    @Test
    public void microphoneSearchesTheFirstRecognisedTextOrToastsWithoutARecognizer() {
        home.findViewById(R.id.image_voice).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // The speech answer has two hypotheses, and only the first, mango, goes into the search,
        // which finds one entry.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("mango", "man"))));
        assertEquals("mango", search.getText().toString());
        assertEquals(1, results.getAdapter().getCount());

        // checkActivities(true) makes starting an intent that nothing resolves throw, as on a
        // device without a speech recogniser, and home answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.image_voice).performClick();
        assertEquals(home.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appActionsOpenTheShareChooserAndTheStorePages() {
        // Share, rate, the settings tab and the favourites rate item all use the stored app link;
        // more apps opens the moreAppKey value.
        String appLink = PrefsHelper.getString(PrefsHelper.appLink);
        home.findViewById(R.id.llShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(appLink, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.fbRate).performClick();
        assertEquals(appLink, shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.llMore).performClick();
        assertEquals(PrefsHelper.getString(PrefsHelper.moreAppKey), shadowOf(home).getNextStartedActivity().getDataString());
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_setting);
        assertEquals(appLink, shadowOf(home).getNextStartedActivity().getDataString());

        DualTamHinDetailActivity detail = openDetail("apple");
        // The detail menu's category items open links from string resources.
        shadowOf(detail).clickMenuItem(R.id.EntApp);
        assertEquals(home.getString(R.string.entertainment_apps_link), shadowOf(detail).getNextStartedActivity().getDataString());
        shadowOf(detail).clickMenuItem(R.id.EduApp);
        assertEquals(home.getString(R.string.education_apps_link), shadowOf(detail).getNextStartedActivity().getDataString());
        DualTamHinFavouritListActivity favourites = Robolectric.buildActivity(DualTamHinFavouritListActivity.class).setup().get();
        shadowOf(favourites).clickMenuItem(R.id.rate);
        assertEquals(appLink, shadowOf(favourites).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateDialogShowsOnTheRateCounterthStartOnly() {
        // rate_counter is the threshold. A stored count one above it shows no dialog on the next
        // start, a count one below it does, and showing the dialog resets the count to 0.
        int threshold = Integer.parseInt(home.getString(R.string.rate_counter));
        RateCounter.setRateCount(RateCounter.rateCounterKey, threshold + 1);
        Robolectric.buildActivity(DualTamHinMainActivity.class).setup();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        RateCounter.setRateCount(RateCounter.rateCounterKey, threshold - 1);
        Robolectric.buildActivity(DualTamHinMainActivity.class).setup();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(0, RateCounter.getRateCount(RateCounter.rateCounterKey));
        rate.findViewById(R.id.iv_rate_now).performClick();
        // Rate now starts the store page for this package from the application context, not from
        // home.
        assertTrue(shadowOf(home.getApplication()).getNextStartedActivity().getDataString().endsWith("id=" + home.getPackageName()));
    }

    @Test
    public void backClearsTheSearchFirstThenAsksBeforeExiting() {
        search.setText("man");
        // With text in the search, back only clears it and opens no dialog.
        home.onBackPressed();
        assertEquals("", search.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Closing the exit dialog keeps home open; the exit button of a new dialog finishes it.
        exit.findViewById(R.id.iv_close).performClick();
        assertTrue(!exit.isShowing() && !home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_exit).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Opens a detail for the first database match, passing both the entry and its English text as
     * extras.
     */
    private DualTamHinDetailActivity openDetail(String word) {
        DictionaryEntry entry = new DbHelper(home).searchByEnglish(word).get(0);
        return open(DualTamHinDetailActivity.class, new Intent().putExtra("word", entry).putExtra("worddemo", entry.english));
    }

    /**
     * setup runs the whole start-up sequence through resume, so views are built before any
     * assertion.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> rows(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads each adapter item through toString, so the rows compare as plain strings.
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }
}
