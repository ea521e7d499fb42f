package com.welretra.wuhan.jade.utils.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyHideShow {

    /** Shows the soft keyboard when hidden, hides it when shown. */
    public static void HideShowSoftKey(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
