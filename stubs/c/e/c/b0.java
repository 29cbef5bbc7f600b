package c.e.c;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c.e.c.c1.c_2;
import c.e.c.f1.o;

/**
 * Stand-in for the IronSource SDK (not served here), under the name the app calls: it initialises,
 * and answers every interstitial load later, on the main thread, with "no fill".
 */
public class b0 {
    private static o listener;

    /** init */
    public static void a(Activity activity, String appKey) {
        Log.i("IronSource", "init " + appKey);
    }

    /** The advertising id: there is none. */
    public static String a(Context context) {
        return "";
    }

    /** onPause */
    public static void a(Activity activity) {
    }

    /** setUserId */
    public static void a(String userId) {
    }

    /** setInterstitialListener */
    public static void a(o interstitialListener) {
        listener = interstitialListener;
    }

    /** isInterstitialReady */
    public static boolean a() {
        return false;
    }

    /** loadInterstitial */
    public static void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(new c_2("No fill"));
                }
            }
        });
    }

    /** showInterstitial */
    public static void c() {
        if (listener != null) {
            listener.b(new c_2("No ad is ready"));
        }
    }
}
