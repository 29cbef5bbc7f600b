/*
 * onCreate opens the camera or the gallery straight away. onActivityResult turns the answer into a
 * Bitmap, runs the Vision text recogniser over it and shows the joined text. The button hands
 * whatever the text view holds to DualTamHinOnlineTranslatorActivity as headtranslation, and that
 * screen translates it on arrival.
 */
package com.sc.englishtotamilhindidictionary.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.sc.englishtotamilhindidictionary.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a picture from the camera ("data" = "camera") or the gallery ("gallery"), shows the text
 * recognised in it, and sends that text on to the online translation.
 */
public class DualTamHinScanActivity extends AppCompatActivity {

    /**
     * Request codes for onActivityResult; any code other than CAMERA_REQUEST is read as a gallery
     * answer.
     */
    static final int CAMERA_REQUEST = 1;
    static final int GALLERY_REQUEST = 2;

    TextView scannedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        scannedText = findViewById(R.id.txtScanned);
        findViewById(R.id.btnScanTranslate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DualTamHinScanActivity.this, DualTamHinOnlineTranslatorActivity.class)
                        .putExtra("headtranslation", scannedText.getText().toString()));
            }
        });
        // Only a fresh start opens a picker, so recreating the screen, for example on rotation,
        // does not launch a second one.
        if (savedInstanceState != null) {
            return;
        }
        // Any other value, including a missing extra, opens the gallery.
        if ("camera".equals(getIntent().getStringExtra("data"))) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            Toast.makeText(this, "No picture was taken", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap picture;
        if (requestCode == CAMERA_REQUEST) {
            // No output URI was given to the camera, so the answer holds only a small thumbnail
            // Bitmap under the data extra.
            picture = (Bitmap) data.getExtras().get("data");
        } else {
            // The stream is closed by try-with-resources. A picture that cannot be read or decoded
            // leaves picture null and is handled as no text.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                picture = null;
            }
        }
        StringBuilder text = new StringBuilder();
        if (picture != null) {
            SparseArray<TextBlock> blocks = new TextRecognizer.Builder(this).build()
                    .detect(new Frame.Builder().setBitmap(picture).build());
            for (int i = 0; i < blocks.size(); i++) {
                // Each block gets a newline: blocks "Hello" and "World" give "Hello\nWorld\n",
                // which is trimmed to "Hello\nWorld" for display.
                text.append(blocks.valueAt(i).getValue()).append("\n");
            }
        }
        // No picture, or no readable text, only shows a toast and keeps whatever text was shown
        // before.
        if (text.toString().trim().isEmpty()) {
            Toast.makeText(this, "No text found in the picture", Toast.LENGTH_SHORT).show();
        } else {
            scannedText.setText(text.toString().trim());
        }
    }
}
