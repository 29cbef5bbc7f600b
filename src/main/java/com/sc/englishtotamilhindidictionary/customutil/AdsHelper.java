/*
 * Fetches ad and sponsor settings from the server, keeps the raw JSON answer in preferences under
 * sponsorValueKey, and copies its fields into separate preference keys. requestAds checks the
 * network and posts the package and publisher id. On a good answer it stores the answer and calls
 * showOffer; on failure it clears it, and applySettings writes built-in defaults.
 * showFullScreenAd, loadSingleAd and loadNativeAds parse the same stored JSON later, so they show
 * items only after a successful request. Network and VPN checks, a no-internet dialog and a
 * version-driven update prompt complete it.
 */
package com.sc.englishtotamilhindidictionary.customutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sc.englishtotamilhindidictionary.R;
import com.sc.englishtotamilhindidictionary.d.AdConstants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsHelper {

    /**
     * Both values go into every settings request body, as "package" and "publisher_id".
     */
    public static String packageName = "com.sc.englishtotamilhindidictionary";
    public static String publisherId = "40";

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED. A missing
     * ConnectivityManager or a null array yields false.
     */
    public static boolean hasConnectedNetwork(Context context) {

        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }

        return connected;
    }

    /**
     * Requires isNetworkUsable, so with a VPN-like interface up it shows the no-internet dialog
     * instead of requesting. The callback runs later, so the stored settings change asynchronously
     * after this method returns. Every exception thrown while building the request, such as a
     * JSONException, is caught and printed.
     */
    public static void requestAds(final Context context) {

        try {

            AdsLogger.log("APICALL", "API CALL START SUCCESSFULLY");
            if (isNetworkUsable(context)) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("package", packageName);
                jsonObject.put("publisher_id", publisherId);
                // The body is the JSON text with two string members, for example
                // {"package":"com.sc.englishtotamilhindidictionary","publisher_id":"40"}.
                RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                AdsConfig.createService().fetchAdsSettings(requestbody).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            // Retrofit gives a null body for an error status, so this line throws
                            // and is caught below. The second block then throws too, which ends in
                            // applySettings writing the defaults.
                            AdsLogger.log("APICALL", "::" + response.body().toString());
                            JSONObject mainjson = new JSONObject(response.body().toString());
                            String statusvalue = mainjson.getString("status");
                            // Status "0" returns from onResponse at once, so the second block
                            // below is skipped and the earlier stored answer and preferences stay
                            // untouched.
                            if (statusvalue.equals("0")){
                                return;
                            }

                            // The raw answer must be stored before showOffer, because showOffer
                            // reads it back from preferences rather than taking it as an argument.
                            PrefsHelper.putString(PrefsHelper.sponsorValueKey, response.body().toString());
                            Log.e("CUSTOMADS SPONSERVALUE", "native ads---" + response.body().toString());
                            showOffer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Stores the response again and retries; falls back to the defaults on failure.
                        try {
                            PrefsHelper.putString(PrefsHelper.sponsorValueKey, response.body().toString());
                            Log.e("CUSTOMADS After SPONSER", "native ads---" + response.body().toString());
                            showOffer();

                        } catch (Exception es) {
                            es.printStackTrace();
                            // Clearing the stored answer makes applySettings take its empty-value
                            // branch and write the defaults.
                            PrefsHelper.putString(PrefsHelper.sponsorValueKey,"");
                            applySettings();
                        }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Log.d("response", t.getLocalizedMessage() + "");
                    // Same fallback as in onResponse: an empty stored answer leads applySettings
                    // to the defaults.
                    PrefsHelper.putString(PrefsHelper.sponsorValueKey, "");
                    applySettings();
                }
            })
            ;
                // Logged right after enqueue, before any answer has arrived.
                AdsLogger.logEvent("request", jsonObject.toString());
            } else {
                showNoInternetDialog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between the stored answer and built-in defaults. A stored answer with status "1" is
     * copied by showOffer. An empty or null value gets the defaults below. A non-empty value with
     * another status, without a status or with unparsable JSON falls through both branches, so
     * preferences keep whatever they held.
     */
    public static void applySettings() {

        String sponsorValue = PrefsHelper.getString(PrefsHelper.sponsorValueKey);
        try {
            try{
                JSONObject mainjson = new JSONObject(sponsorValue);
                    String statusvalue= mainjson.getString("status");
                    if (statusvalue.equals("1")){
                        showOffer();
                        return;

                    }
            } catch(JSONException e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for an empty value because new JSONObject("") throws a JSONException, and for
        // null because the NullPointerException lands in the outer catch.
        if (TextUtils.isEmpty(sponsorValue)) {
            AdsLogger.log("data","Entry");
            PrefsHelper.putBoolean(PrefsHelper.admobStatusKey, true);
            PrefsHelper.putBoolean(PrefsHelper.fbStatusKey, true);
            PrefsHelper.putBoolean(PrefsHelper.inmobiStatusKey, true);
            PrefsHelper.putInt(PrefsHelper.countKey, 7);
            PrefsHelper.putString(PrefsHelper.admobInterstitialKey, AdConstants.admobInterstitialId);
            PrefsHelper.putString(PrefsHelper.admobBannerKey, AdConstants.admobBannerId);
            PrefsHelper.putString(PrefsHelper.admobRewardedKey, AdConstants.admobRewardedId);
            PrefsHelper.putString(PrefsHelper.admobNativeKey, AdConstants.admobNativeId);
            PrefsHelper.putString(PrefsHelper.admobNativeInterKey, AdConstants.admobNativeInterId);

            PrefsHelper.putString(PrefsHelper.fbInterstitialKey, AdConstants.fbInterstitialId);
            PrefsHelper.putString(PrefsHelper.fbIdKey, AdConstants.fbBannerPrimaryId);
            PrefsHelper.putString(PrefsHelper.fbBannerKey, AdConstants.fbBannerSecondaryId);
            PrefsHelper.putString(PrefsHelper.fbRectBannerKey, AdConstants.fbNativeId);
            PrefsHelper.putString(PrefsHelper.fbBannerNativeKey, AdConstants.fbNativeInterId);
            PrefsHelper.putString(PrefsHelper.fbNativeKey, "YOUR_FB_NATIVE_PLACEMENT_ID");
            PrefsHelper.putString(PrefsHelper.fbNativeInterKey, "YOUR_FB_NATIVE_INTER_PLACEMENT_ID");
            PrefsHelper.putString(PrefsHelper.fbNativeInterKey, "YOUR_FB_NATIVE_INTER_PLACEMENT_ID");

            PrefsHelper.putString(PrefsHelper.appnextIdKey, AdConstants.appKey);
            PrefsHelper.putString(PrefsHelper.moreAppKey, "https://play.google.com/store/apps/developer?id=Example+Developer");

            // The default version "8" equals the number checkVersion compares against, and 8 < 8
            // is false, so the defaults never show the update dialog.
            PrefsHelper.putString(PrefsHelper.appVersionKey, "8");
            PrefsHelper.putString(PrefsHelper.privacyPolicyKey, "https://sites.google.com/view/exampledeveloper/");

            PrefsHelper.putString(PrefsHelper.appLink, "https://play.google.com/store/apps/details?id=com.sc.englishtotamilhindidictionary");
        }
    }

    /**
     * Opens FullScreenAdActivity only when the stored answer parses with status "1". An empty
     * value only logs. Status "0", or any parse failure or missing status that throws, shows
     * nothing.
     */
    public static void showFullScreenAd(final Context context) {

        AdsLogger.logEvent("FULLSCREEN"," DIALOG SHOW");

        try {
            String sponsorValue = PrefsHelper.getString(PrefsHelper.sponsorValueKey);
            AdsLogger.log("CUSTOMADS", "::OFFER" + sponsorValue);

            try{
                JSONObject mainjson = new JSONObject(sponsorValue);
                String statusvalue= mainjson.getString("status");
                if (statusvalue.equals("0")){
                    return;
                }
            } catch(JSONException e){
                e.printStackTrace();
            }

            // Reached even when the JSONObject parse above failed. Gson then parses the same text
            // again, and its exception is caught by the outer catch.
            if (!TextUtils.isEmpty(sponsorValue)) {
                AdResponse moreAppModel = new Gson().fromJson(sponsorValue, AdResponse.class);
                String status= moreAppModel.getStatus();
                if (status.equals("1")) {
                    Intent fullScreen = new Intent(context, FullScreenAdActivity.class);
                    fullScreen.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    context.startActivity(fullScreen);
                }
            }else{
                AdsLogger.logEvent("FULLSCREEN"," NOT LOADED");
            }
        } catch (Exception e) {
        e.printStackTrace();
        }
    }

    /**
     * Copies every setting from the stored answer into its own preference key, overwriting earlier
     * values. Status "0" returns early. Unparsable JSON only prints a stack trace here, and Gson's
     * parse below then throws, or getData yields null, and the exception propagates. Both callers
     * catch it: requestAds in its first try and applySettings in its outer catch.
     */
    public static void showOffer() {
        String sponsorValue = PrefsHelper.getString(PrefsHelper.sponsorValueKey);
        AdsLogger.log("CUSTOMADS", "::OFFER" + sponsorValue);
        try{
            JSONObject mainjson = new JSONObject(sponsorValue);
            String statusvalue= mainjson.getString("status");
            if (statusvalue.equals("0")){
                return;
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
        // Booleans and COUNT missing from the JSON arrive as false and 0, and missing strings as
        // null; all are written as they are.
        AdResponse.AdData adData = new Gson().fromJson(sponsorValue, AdResponse.class).getData();
        PrefsHelper.putBoolean(PrefsHelper.admobStatusKey, adData.isActive());
        PrefsHelper.putBoolean(PrefsHelper.fbStatusKey, adData.fbStatus);
        PrefsHelper.putBoolean(PrefsHelper.inmobiStatusKey, adData.inmobiStatus);
        PrefsHelper.putInt(PrefsHelper.countKey, adData.count);
        PrefsHelper.putString(PrefsHelper.admobInterstitialKey, adData.admobInterstitialId);
        PrefsHelper.putString(PrefsHelper.admobBannerKey, adData.admobBannerId);
        PrefsHelper.putString(PrefsHelper.admobRewardedKey, adData.admobRewardedId);
        PrefsHelper.putString(PrefsHelper.admobNativeKey, adData.admobNativeId);
        PrefsHelper.putString(PrefsHelper.admobNativeInterKey, adData.admobNativeInterId);
        PrefsHelper.putString(PrefsHelper.fbInterstitialKey, adData.fbInterstitialId);
        PrefsHelper.putString(PrefsHelper.fbIdKey, adData.fbId);
        PrefsHelper.putString(PrefsHelper.fbBannerKey, adData.fbBannerId);
        PrefsHelper.putString(PrefsHelper.fbRectBannerKey, adData.fbRectBannerId);
        PrefsHelper.putString(PrefsHelper.fbBannerNativeKey, adData.fbBannerNativeId);
        PrefsHelper.putString(PrefsHelper.fbNativeKey, adData.fbNativeId);
        PrefsHelper.putString(PrefsHelper.fbNativeInterKey, adData.fbNativeInterId);
        PrefsHelper.putString(PrefsHelper.appnextIdKey, adData.appnextId);
        PrefsHelper.putString(PrefsHelper.moreAppKey, adData.moreApp);
        PrefsHelper.putString(PrefsHelper.appVersionKey, adData.appVersion);
        PrefsHelper.putString(PrefsHelper.privacyPolicyKey, adData.privacyPolicy);
        PrefsHelper.putString(PrefsHelper.appLink, adData.appLink);
    }

    /**
     * Shows only the first sponsor item in the custom_single_ads layout. An empty item list makes
     * subList(0, 1) throw; the exception is caught, and the group keeps its old content. An empty
     * stored answer also leaves the group untouched.
     */
    public static void loadSingleAd(final Activity context, final ViewGroup viewGroup) {
        AdsLogger.log("CUSTOMADS", "::loadNativeAds");
        String moreAppValue = PrefsHelper.getString(PrefsHelper.sponsorValueKey);
        AdsLogger.logEvent("CUSTOMADS", "::loadNativeAds" + moreAppValue);
        if (!TextUtils.isEmpty(moreAppValue)) {
            try {
                // Inflated with no parent, so the root's layout attributes are ignored until
                // showItems adds the view to the group.
                View adView = context.getLayoutInflater().inflate(R.layout.custom_single_ads, null);
                AdResponse moreAppModel = new Gson().fromJson(moreAppValue, AdResponse.class);
                showItems(context, viewGroup, adView, moreAppModel.getData().getItems().subList(0, 1));
                } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }


    /**
     * Same flow as loadSingleAd but with every sponsor item in the custom_banner_ads_1 layout. An
     * empty stored answer, or an exception from a missing data object, leaves the group as it was.
     */
    public static void loadNativeAds(final Activity context, final ViewGroup viewGroup) {
        AdsLogger.log("CUSTOMADS", "::loadNativeAds");
        String moreAppValue = PrefsHelper.getString(PrefsHelper.sponsorValueKey);
        AdsLogger.log("CUSTOMADS", "::loadNativeAds" + moreAppValue);
        if (!TextUtils.isEmpty(moreAppValue)) {
            try {
                View adView = context.getLayoutInflater().inflate(R.layout.custom_banner_ads_1, null);
                AdResponse moreAppModel = new Gson().fromJson(moreAppValue, AdResponse.class);
                showItems(context, viewGroup, adView, moreAppModel.getData().getItems());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Lists the sponsor items in the house-ad view and puts it in place of whatever the group held.
     */
    private static void showItems(Activity context, ViewGroup viewGroup, View adView, List<AdResponse.AdItem> items) {
        RecyclerView recycler = adView.findViewById(R.id.sponserRecycler);
        recycler.setAdapter(new SponsorAdapter(context, items));
        // Removing first keeps a single ad view in the group, even when this is called repeatedly
        // on the same group.
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
    }

    /**
     * Returns true when the name of an interface that is up contains tun, ppp or pptp, for example
     * "tun0". A SocketException while listing interfaces gives false.
     */
    public static boolean isVpnActive() {
        try {
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            String iFaceName = "";
            for (NetworkInterface networkInterface : networkInterfaceList) {
                if (networkInterface.isUp())
                    iFaceName = networkInterface.getName();
                if (iFaceName.contains("tun") || iFaceName.contains("ppp") || iFaceName.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Non-cancelable dialog announcing new words. The close image and cancel button dismiss it.
     * The update button opens the stored app link and leaves the dialog showing.
     */
    public static void showUpdateDialog(final Context context) {
        Dialog showUpdateDialog = new Dialog(context);
        showUpdateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showUpdateDialog.setCancelable(false);
        showUpdateDialog.setContentView(R.layout.custom_dailog_app_update);
        final Button btnYes = showUpdateDialog.findViewById(R.id.cancel_button);
        final ImageView imgClose = showUpdateDialog.findViewById(R.id.close_img);
        final TextView dialogdetails = showUpdateDialog.findViewById(R.id.app_details_txt);
        final Button btnOK = showUpdateDialog.findViewById(R.id.update_bttn);

        // The message is built in code around the app name, not taken from the stored answer.
        dialogdetails.setText("Dear Users, \n" + context.getString(R.string.app_name) + " Added Some more words in daily Uses !!");

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdateDialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdateDialog.dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(context);
            }
        });

        showUpdateDialog.show();
    }


    /**
     * Opens the link stored under PrefsHelper.appLink with ACTION_VIEW. A null link or no activity
     * to handle it throws, and the exception is caught and printed.
     */
    public static void openAppPage(final Context mContext) {

        try {
            String appLink = PrefsHelper.getString(PrefsHelper.appLink);
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Usable means that some network is connected and no VPN-like interface is up. Failing either
     * check gives false.
     */
    public static boolean isNetworkUsable(Context context) {
        if (hasConnectedNetwork(context)) {
            if (isVpnActive()) {
                return false;
            }

        } else {
            return false;
        }
        return true;
    }

    /**
     * Non-cancelable dialog that requestAds shows when the network is unusable. It looks up the
     * same view ids as the update dialog, in its own layout.
     */
    public static void showNoInternetDialog(final Context context) {
        Dialog noInternetDialog = new Dialog(context);
        noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noInternetDialog.setCancelable(false);
        noInternetDialog.setContentView(R.layout.custom_no_internet_found_dialog);
        AdsLogger.logEvent("DAILOG","INTERNET CONNECTION");

        final Button btnYes = noInternetDialog.findViewById(R.id.cancel_button);
        final ImageView imgClose = noInternetDialog.findViewById(R.id.close_img);
        final TextView dialogdetails = noInternetDialog.findViewById(R.id.app_details_txt);
        final Button btnOK = noInternetDialog.findViewById(R.id.update_bttn);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noInternetDialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noInternetDialog.dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noInternetDialog.dismiss();
                // Opens wireless settings only when the network is still unusable at the time of
                // the tap; otherwise the tap just closes the dialog. No new request is made.
                if (!isNetworkUsable(context)) {
                    context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        });

        noInternetDialog.show();
    }

    /**
     * Shows the update dialog when the stored app version parses to an integer above 8. For
     * example, "9" shows it and "8" does not. A null or non-numeric value makes parseInt throw
     * inside the try, including in the log line, and the exception is ignored.
     */
    public static void checkVersion(Context context) {

        String version =  PrefsHelper.getString(PrefsHelper.appVersionKey);
        try {
            AdsLogger.log("check_version", version +"::"+8+" :: "+( 8 < Integer.parseInt(version)));
            if(8 < Integer.parseInt(version)){
                showUpdateDialog(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
