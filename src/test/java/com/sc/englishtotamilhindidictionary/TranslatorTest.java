/*
 * Checks the online translator against the local translation server: a home-screen search handed
 * on and translated into both languages, a click with no text, and a request to an address that
 * fails. Results arrive after the main looper has run, so each test waits while running it before
 * reading the result views.
 */
package com.sc.englishtotamilhindidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sc.englishtotamilhindidictionary.ui.DualTamHinMainActivity;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinOnlineTranslatorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The online translation, through the translation stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    @Before
    public void pointAtTheStandIn() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void theSearchedTextIsTranslatedIntoTamilAndHindi() throws Exception {
        DualTamHinMainActivity home = Robolectric.buildActivity(DualTamHinMainActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.searchEdt)).setText("good book");
        home.findViewById(R.id.llOnlineTranslate).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("good book", intent.getStringExtra("headtranslation"));

        // Started with the intent the home screen produced, the translator translates its
        // "headtranslation" at once, without a click.
        DualTamHinOnlineTranslatorActivity translator = Robolectric.buildActivity(DualTamHinOnlineTranslatorActivity.class, intent).setup().get();
        TextView tamil = translator.findViewById(R.id.txtTamilTranslation);
        TextView hindi = translator.findViewById(R.id.txtHindiTranslation);
        TestSupport.waitFor(() -> tamil.length() > 0 && hindi.length() > 0);
        assertEquals("நல்ல புத்தகம்", tamil.getText().toString());
        assertEquals("अच्छा किताब", hindi.getText().toString());
    }

    @Test
    public void anEmptyTextGetsAMessageInsteadOfARequest() throws Exception {
        DualTamHinOnlineTranslatorActivity translator = Robolectric.buildActivity(DualTamHinOnlineTranslatorActivity.class).setup().get();
        translator.findViewById(R.id.btnTranslate).performClick();
        assertEquals("Enter a text to translate", ShadowToast.getTextOfLatestToast());
        // The pause and idle give any stray request time to answer, so an empty Tamil view shows
        // that no request was made.
        Thread.sleep(300);
        shadowOf(translator.getMainLooper()).idle();
        assertEquals(0, ((TextView) translator.findViewById(R.id.txtTamilTranslation)).length());
    }

    @Test
    public void aFailedRequestShowsItsError() throws Exception {
        // A port where the request is expected to fail; the translator writes the error, prefixed
        // "Error: ", into the Tamil view.
        DualTamHinOnlineTranslatorActivity.baseUrl = "http://127.0.0.1:1";
        DualTamHinOnlineTranslatorActivity translator = Robolectric.buildActivity(DualTamHinOnlineTranslatorActivity.class,
                new Intent().putExtra("headtranslation", "water")).setup().get();
        TextView tamil = translator.findViewById(R.id.txtTamilTranslation);
        TestSupport.waitFor(() -> tamil.length() > 0);
        assertTrue(tamil.getText().toString().startsWith("Error: "));
    }
}
