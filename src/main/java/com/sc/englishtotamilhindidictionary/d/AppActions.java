/*
 * Each method starts one outgoing intent from the held activity and returns at once. Share text
 * and the more-apps link come from PrefsHelper, the two category links from string resources, and
 * rating is left to AdsHelper.openAppPage.
 */
package com.sc.englishtotamilhindidictionary.d;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sc.englishtotamilhindidictionary.R;
import com.sc.englishtotamilhindidictionary.customutil.AdsHelper;
import com.sc.englishtotamilhindidictionary.customutil.PrefsHelper;

/**
 * The app's share, rate and store-page actions, started from the given activity.
 */
public class AppActions {

    private final Activity activity;

    public AppActions(Activity activity) {
        this.activity = activity;
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The shared body is just the stored app link, the same link the rate actions open in the
        // tests.
        intent.putExtra(Intent.EXTRA_TEXT, PrefsHelper.getString(PrefsHelper.appLink));
        activity.startActivity(Intent.createChooser(intent, "Share To.."));
    }

    public void rateApp() {
        AdsHelper.openAppPage(activity);
    }

    public void moreApps() {
        openLink(PrefsHelper.getString(PrefsHelper.moreAppKey));
    }

    public void showEducationApps() {
        openLink(activity.getString(R.string.education_apps_link));
    }

    public void showEntertainmentApps() {
        openLink(activity.getString(R.string.entertainment_apps_link));
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app can view the parsed
     * link.
     */
    private void openLink(String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
