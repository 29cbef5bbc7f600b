/*
 * Copies a string to the system clipboard as plain text, then shows a short "Text Copied" toast
 * and logs a debug line.
 */
package com.sc.englishtotamilhindidictionary.d;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ClipboardHelper {

    public static void copyText(Context context, String text) {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null text throws NullPointerException here, before anything reaches the clipboard.
        ClipData clip = ClipData.newPlainText("label", text.toString());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();

        Log.d("copy buttn", "clicked copy btn");


    }
}
