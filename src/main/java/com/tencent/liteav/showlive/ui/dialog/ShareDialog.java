package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Share helpers for posters: a snapshot of a view and the folder the posters are saved in.
 */
public class ShareDialog {

    /**
     * Draws the view, as laid out now, into a new bitmap of its size on a white background.
     */
    public static Bitmap testViewSnapshot(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Name of the app's folder under Pictures: the app's label. */
    public static String getAppFodler(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
