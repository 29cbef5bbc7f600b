/*
 * Shows the given string as a long-duration toast in the given context.
 */
package com.sc.englishtotamilhindidictionary.d;

import android.content.Context;
import android.widget.Toast;

/**
 *
 * Wrapper for toasts.
 */

public class ToastHelper {
    public static void showToast(Context context, String string){
        Toast.makeText(context,string,Toast.LENGTH_LONG).show();
    }

}
