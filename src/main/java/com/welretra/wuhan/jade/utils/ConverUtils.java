/*
 * Static helpers that resize views and set TextView text sizes from design values. The width and
 * height helpers halve their input and treat it as dp, the status-bar helper uses raw pixels, and
 * the two text helpers convert dp to pixels or halve a value before applying it.
 */
package com.welretra.wuhan.jade.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ConverUtils {

    /**
     * Halves widthValue, then converts it as dp. At density 3, 200 becomes 100 dp and then 300 px.
     * The view must already have layout params, because they are edited in place; setViewHeight
     * works the same way on the height.
     */
    public static void setViewWidth(Context context, View view, int widthValue) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthValue / 2f, context.getResources().getDisplayMetrics());
        view.setLayoutParams(layoutParams);
    }

    public static void setViewHeight(Context context, View view, int heightValue) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightValue / 2f, context.getResources().getDisplayMetrics());
        view.setLayoutParams(layoutParams);
    }

    /**
     * Applies heightValue as raw pixels, with no halving or density scaling.
     */
    public static void setStatusBarHeight(View view, int heightValue) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = heightValue;
        view.setLayoutParams(layoutParams);
    }

    public static void setTextSizePX(Context context, TextView view, float dpValue) {
        float px = dpValue * context.getResources().getDisplayMetrics().density;
        // Scaled by density and rounded, e.g. 14 at density 2 gives 28; setTextSize applies it as
        // pixels.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (px + 0.5f));
    }

    /**
     * Halves pxValue and truncates it to an int; setTextSize(float) treats that number as sp, so
     * 27 becomes 13 sp.
     */
    public static void setTextSizeDP(Context context, TextView view, float pxValue) {
        view.setTextSize((int) (pxValue / 2));
    }
}
