/*
 * Every getter reads the DisplayMetrics of the context's current Resources, so the values follow
 * that context's configuration.
 */
package com.welretra.wuhan.jade.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and density, from the context's display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenDensityDpi(Context context) {
        return metrics(context).densityDpi;
    }

    /**
     * Dereferences context directly, so a null context throws NullPointerException.
     */
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
