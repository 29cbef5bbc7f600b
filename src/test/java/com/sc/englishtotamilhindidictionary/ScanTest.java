/*
 * Drives DualTamHinScanActivity under Robolectric with native graphics, so bitmaps drawn here hold
 * real pixels. Each scan test starts the activity with a "data" extra naming the source, takes the
 * pick or capture request the activity starts at once, and answers it through receiveResult. The
 * words then show in txtScanned and go on to the translator, or a toast explains why they could
 * not. The last test answers the home screen's permission requests by hand.
 */
package com.sc.englishtotamilhindidictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.sc.englishtotamilhindidictionary.ui.DualTamHinMainActivity;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinOnlineTranslatorActivity;
import com.sc.englishtotamilhindidictionary.ui.DualTamHinScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Text read from a camera or gallery picture, and the permissions the home screen asks first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    @Test
    public void printedWordsInACameraOrGalleryPictureAreShownAndSentToTranslation() throws Exception {
        DualTamHinScanActivity scan = startScan("gallery");
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A gallery answer carries a Uri, so the picture is saved as a PNG in the cache directory
        // and passed as a file Uri; PNG is lossless, so the quality of 100 is ignored.
        File file = new File(scan.getCacheDir(), "words.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture("GOOD MORNING").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Passing the recorded request intent back lets Robolectric match the answer to the
        // request code the activity used.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("GOOD MORNING", ((TextView) scan.findViewById(R.id.txtScanned)).getText().toString());
        scan.findViewById(R.id.btnScanTranslate).performClick();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(DualTamHinOnlineTranslatorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GOOD MORNING", next.getStringExtra("headtranslation"));

        scan = startScan("camera");
        ShadowActivity.IntentForResult capture = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A camera answer without an output Uri carries the bitmap itself in the "data" extra, and
        // that is the form sent here.
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture("RED TREE")));
        assertEquals("RED TREE", ((TextView) scan.findViewById(R.id.txtScanned)).getText().toString());
    }

    @Test
    public void aCancelledPickOrAPictureWithoutTextShowsAMessage() {
        DualTamHinScanActivity scan = startScan("camera");
        ShadowActivity.IntentForResult capture = shadowOf(scan).getNextStartedActivityForResult();
        // Both answers go to the same activity in turn: first a cancel with no data intent, then
        // an OK holding picture(""), a blank white bitmap, and each is checked by its toast.
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals("No picture was taken", ShadowToast.getTextOfLatestToast());
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture("")));
        assertEquals("No text found in the picture", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAsksForTheCameraThenStorageBeforeScanning() {
        DualTamHinMainActivity home = Robolectric.buildActivity(DualTamHinMainActivity.class).setup().get();
        home.findViewById(R.id.llcamera_scan).performClick();
        // Robolectric only records permission requests, so the test reads the request code and
        // calls onRequestPermissionsResult itself with the outcome it wants.
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());

        // With the camera granted, the gallery entry moves on to asking for storage with code 10,
        // which shows that the camera check comes first.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.llgallery_scan).performClick();
        assertEquals(10, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(10, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("STORAGE permission granted", ShadowToast.getTextOfLatestToast());

        // A grant reported through the callback only toasts and leaves the application's
        // permission state as it was, so storage is granted here before the last click opens the
        // scan screen.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.llgallery_scan).performClick();
        assertEquals("gallery", shadowOf(home).getNextStartedActivity().getStringExtra("data"));
    }

    private static DualTamHinScanActivity startScan(String source) {
        return Robolectric.buildActivity(DualTamHinScanActivity.class, new Intent().putExtra("data", source)).setup().get();
    }

    /**
     * Black anti-aliased text of size 64 on a white 700 by 160 bitmap, with its baseline at y 105,
     * leaves room for the glyphs above and descenders below.
     */
    private static Bitmap picture(String words) {
        Bitmap bitmap = Bitmap.createBitmap(700, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        canvas.drawText(words, 30, 105, paint);
        return bitmap;
    }
}
