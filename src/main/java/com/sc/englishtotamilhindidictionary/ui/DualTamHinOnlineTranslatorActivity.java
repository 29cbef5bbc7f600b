/*
 * onCreate builds one Retrofit client on baseUrl and wires the button. Each translation then fires
 * two independent asynchronous requests, and each writes into its own TextView through a callback
 * from showResult. The results may arrive in either order, and an error in one leaves the other
 * result untouched.
 */
package com.sc.englishtotamilhindidictionary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sc.englishtotamilhindidictionary.R;
import com.sc.englishtotamilhindidictionary.e.TranslatorApi;

import org.json.JSONObject;

import java.util.Scanner;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Translates the English text, prefilled from the "headtranslation" extra, into Tamil and into
 * Hindi through TranslatorApi, and shows both results.
 */
public class DualTamHinOnlineTranslatorActivity extends AppCompatActivity {

    /** Address of the translation server. */
    public static String baseUrl = "http://203.0.113.10:3005";
    /**
     * Sent only with the Hindi request; the Tamil call carries no key.
     */
    public static String apiKey = "YOUR_TRANSLATOR_KEY";

    EditText translateEdit;
    TextView tamilView;
    TextView hindiView;
    TranslatorApi translatorApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_translator);
        translateEdit = findViewById(R.id.edtTranslate);
        tamilView = findViewById(R.id.txtTamilTranslation);
        hindiView = findViewById(R.id.txtHindiTranslation);
        // baseUrl is read once here, so changing the static field later affects only screens
        // created afterwards.
        translatorApi = new RestAdapter.Builder().setEndpoint(baseUrl).build().create(TranslatorApi.class);
        translateEdit.setText(getIntent().getStringExtra("headtranslation"));
        findViewById(R.id.btnTranslate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translate();
            }
        });
        // Text handed in by the caller is translated without a tap. A missing extra leaves the
        // field empty, and the screen waits for the button.
        if (!TextUtils.isEmpty(translateEdit.getText())) {
            translate();
        }
    }

    private void translate() {
        String text = translateEdit.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Enter a text to translate", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each endpoint is given its language pair in its own form, a bar for translatePair and a
        // hyphen for translate. The boolean tells showResult which JSON shape to expect.
        translatorApi.translatePair(text, "en|ta", showResult(tamilView, true));
        translatorApi.translate(apiKey, text, "en-hi", showResult(hindiView, false));
    }

    /**
     * translatePair answers {"responseData":{"translatedText":…}}, translate answers {"text":[…]}.
     */
    private Callback<Response> showResult(final TextView resultView, final boolean pair) {
        return new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                try {
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole body as one string. An empty body makes next() throw, and the catch
                    // turns that into an error text.
                    JSONObject json = new JSONObject(new Scanner(result.getBody().in(), "UTF-8").useDelimiter("\\A").next());
                    // For {"text":["a","b"]} the view shows a; later elements are ignored.
                    resultView.setText(pair ? json.getJSONObject("responseData").getString("translatedText")
                            : json.getJSONArray("text").getString(0));
                } catch (Exception e) {
                    resultView.setText("Error: " + e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Retrofit runs these callbacks on Android's main thread, so the view can be set
                // directly.
                resultView.setText("Error: " + error.getMessage());
            }
        };
    }
}
