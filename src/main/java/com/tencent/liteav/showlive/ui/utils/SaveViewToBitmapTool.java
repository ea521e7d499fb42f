/*
 * Renders a View into a standalone Bitmap through its drawing cache and writes it as a PNG in the
 * app-specific external files folder, then asks the media scanner to index the file. saveBitmap
 * builds the folder path with getAppFodler, creates the folder when missing, names the file by the
 * current time and calls getViewBitmap with the view's measured size. getViewBitmap temporarily
 * changes the view's cache flag, cache background colour and alpha, and restores them on both its
 * success and null paths. getSDPath stands apart and chooses a storage root from mount state and
 * API level; getInstans returns a new instance on each call.
 */
package com.tencent.liteav.showlive.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveViewToBitmapTool {
    public SaveViewToBitmapTool() {

    }

    public static SaveViewToBitmapTool getInstans() {
        return new SaveViewToBitmapTool();
    }

    /**
     * The path ends with a separator so callers can append a file name; if getExternalFilesDir
     * returns null, string concatenation puts the text "null" at the front.
     */
    public static String getAppFodler(Context context) {
        String path = context.getExternalFilesDir(null) + File.separator + "acmeapp/image/";
        return path;
    }

    public static String getSDPath(Context context) {
        File sdDir;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // When external storage is not mounted the system root directory is returned, and on Q and
        // above the app-specific folder replaces the shared storage root.
        if (sdCardExist) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sdDir = context.getExternalFilesDir(null);
            } else {
                sdDir = Environment.getExternalStorageDirectory();
            }
        } else {
            sdDir = Environment.getRootDirectory();
        }
        Log.e("sdDir文件夹->", sdDir.toString());
        return sdDir.toString();
    }

    /**
     * 将view转换为bitmap
     */
    public Bitmap getViewBitmap(View view, int w, int h) {
        Bitmap bitmap = null;
        if (view != null) {
            // Clearing focus and pressed state keeps focus or press highlights out of the captured
            // image.
            view.clearFocus();
            view.setPressed(false);
            boolean willNotCache = view.willNotCacheDrawing();
            // 设置缓存
            view.setWillNotCacheDrawing(false);
            int color = view.getDrawingCacheBackgroundColor();
            view.setDrawingCacheBackgroundColor(0);
            float alpha = view.getAlpha();
            view.setAlpha(1.0f);
            // A non-zero background colour means any existing cache was drawn with that colour, so
            // it is destroyed to force a rebuild with the transparent colour set above.
            if (color != 0) {
                view.destroyDrawingCache();
            }
            // EXACTLY specs force a size of w by h whatever the layout params say; saveBitmap
            // passes the measured size, so a view never measured is laid out as 0 by 0.
            view.measure(View.MeasureSpec.makeMeasureSpec(w,
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, w, h);
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            // Alpha is restored right after the cache is built, because the cache already holds
            // the fully opaque rendering.
            view.setAlpha(alpha);
            if (cacheBitmap == null) {
                Log.e("view.ProcessImageToBlur", "failed getViewBitmap(" + view + ")", new RuntimeException());
                view.setWillNotCacheDrawing(willNotCache);
                view.setDrawingCacheBackgroundColor(color);
                return null;
            }
            // The copy keeps the pixels alive after destroyDrawingCache frees the cache on the
            // next line.
            bitmap = Bitmap.createBitmap(cacheBitmap);
            view.destroyDrawingCache();
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);


        }
        return bitmap;
    }

    /**
     * 将view保存为本地图片
     */
     public void saveBitmap(Context context, View haibaoView) {
         String path = getAppFodler(context);
         File file = new File(path);
         if (!file.exists()) {
             file.mkdirs();
         }
         // The name is epoch milliseconds, so two saves in the same millisecond open the same file
         // and the second truncates the first.
         String fileName = System.currentTimeMillis() + ".png";
         File bitamFile = new File(path, fileName);
         Log.e("路径path->", bitamFile.getAbsolutePath());
         FileOutputStream fos = null;
         try {
             fos = new FileOutputStream(bitamFile);
             // 将Bitmap压缩成PNG编码，质量为100%存储
             Bitmap bitmap = getViewBitmap(haibaoView, haibaoView.getMeasuredWidth(), haibaoView.getMeasuredHeight());
             if (bitmap == null) {
                 // Turning a null bitmap into an IOException sends control to the catch, which
                 // deletes the empty file the stream has already created.
                 throw new IOException("view produced no bitmap");
             }
             bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
             fos.flush();
             fos.close();
             ToastUtils.showShort("库存为空");
             // The broadcast asks the media scanner to index the new PNG.
             context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(bitamFile.getAbsolutePath()))));
         } catch (IOException e) {
             e.printStackTrace();
             bitamFile.delete();
         } finally {
             if (fos != null) {
                 try {
                     fos.close();
                 } catch (IOException ignored) {
                 }
             }
         }
     }
}
