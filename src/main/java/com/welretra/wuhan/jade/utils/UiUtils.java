package com.welretra.wuhan.jade.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Small view and resource helpers.
 */
public class UiUtils {

    /**
     * PNG bytes of the bitmap, e.g. the thumbnail of a WeChat share. With recycle the bitmap is
     * recycled afterwards and must not be used again.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
