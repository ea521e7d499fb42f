/*
 * Shows the text as a short toast, and does nothing when the context is null.
 */
package com.welretra.wuhan.jade.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void makeText(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
