package com.welretra.wuhan.jade.utils;

import android.content.Context;

/**
 * Screen properties that layouts adapt to.
 */
public class PropertyUtils {

    /** The status bar's height in pixels, 0 when unknown. */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
