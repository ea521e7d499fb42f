package com.welretra.wuhan.jade.utils;

import android.content.Context;

/**
 * Unit conversion for text sizes.
 */
public class ViewUtils {

    /** sp to pixels, for setTextSize(TypedValue.COMPLEX_UNIT_PX, ...). */
    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
