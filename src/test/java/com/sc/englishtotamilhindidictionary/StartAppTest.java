/*
 * Launches whatever activity the manifest marks as launcher while TestSupport's local servers run,
 * then builds each activity that screen starts until no further explicit one appears. It waits for
 * the ads settings to be stored before following the screens, prints the visible texts of the
 * final screen, and expects that screen to be DualTamHinMainActivity.
 */
package com.sc.englishtotamilhindidictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sc.englishtotamilhindidictionary.customutil.PrefsHelper;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, from the manifest's launcher activity, with the stand-in servers
 * on this machine, follows the screens it opens, and prints the screen it reaches with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherReachesHomeThroughTheSplash() throws Exception {
        TestSupport.startServers();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Goes on only once the ads settings server's reply has been stored, which shows as
        // "items" in the saved sponsor value.
        TestSupport.waitFor(() -> PrefsHelper.getString(PrefsHelper.sponsorValueKey).contains("items"));
        Intent next;
        // Stops when nothing more was started or when the intent has no component, since only an
        // explicit class can be built here; each idle runs the new screen's pending main-thread
        // work so that any start it posts is recorded.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null && next.getComponent() != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + texts);
        assertEquals(DualTamHinMainActivity.class, screen.getClass());
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE hides its whole subtree, and
     * each non-empty TextView, buttons and edit fields included, adds one indented line.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
