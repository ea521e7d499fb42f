/*
 * Captures a view as a bitmap and writes it as a PNG into the app's folder on external storage.
 * saveBitmap gets the folder from getAppFodler and creates it if needed. It then opens a file
 * named by the current millisecond time and asks getViewBitmap for an image at the view's measured
 * size. On success it shows a toast and broadcasts a media-scanner request for the new file; on
 * failure it deletes the file. getSDPath picks a storage root by mount state and API level.
 */
package com.welretra.wuhan.jade.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 说明：截取view 图片 并 保存图片到 app文件夹
 * */
public class SaveViewToBitmapTool {
    public static SaveViewToBitmapTool getInstans() {
        return new SaveViewToBitmapTool();
    }

    /**
     * 说明：获取app 文件夹
     */
    public static String getAppFodler(Context context){

        return context.getExternalFilesDir(null) + File.separator+BaseApplication.FILE_PATH;
    }
    /**
     * When storage is mounted, API 29 and above get the app-specific external files directory and
     * older versions get the shared external root; unmounted storage falls back to the system root
     * directory.
     */
    public static String getSDPath(Context context) {

        File sdDir;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sdDir = context.getExternalFilesDir(null);
            }  else {
                sdDir = Environment.getExternalStorageDirectory();
            }
        } else {
            sdDir = Environment.getRootDirectory();
        }
        Log.e("sdDir文件夹->",sdDir.toString());
        return sdDir.toString();
    }
    /**
     * Temporarily forces caching on, a zero cache background and full opacity, then re-measures
     * and lays the view out at exactly width by height so the drawing cache matches that size.
     */
    public Bitmap getViewBitmap(View v, int width, int height) {
        if (v == null) {
            return null;
        }

        v.clearFocus();
        v.setPressed(false);

        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);

        float alpha = v.getAlpha();
        v.setAlpha(1.0f);

        // A non-zero background colour means an existing cache may have been drawn over it, so it
        // is dropped before rebuilding with the zero background.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, width, height);
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        v.setAlpha(alpha);
        if (cacheBitmap == null) {
            Log.e("view.ProcessImageToBlur", "failed getViewBitmap(" + v + ")",
                    new RuntimeException());
            // Alpha was already restored above, so only these two settings are put back on the
            // failure path.
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
            return null;
        }
        // The cache bitmap is destroyed just below, so a copy is returned to the caller.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    public void saveBitmap(Context context, View haibaoView) {

        String filePath = getAppFodler(context);
        /**
         * 文件夹不存在时创建
         * */
        if(!new File(filePath).exists()) {
            new File(filePath).mkdirs();
        }
        String name = System.currentTimeMillis()+ ".png";
        File file = new File(filePath, name);
        Log.e("路径path->",file.getAbsolutePath());
        FileOutputStream fos = null;
        try {
            // The stream is opened before the capture, so the file already exists even if the
            // capture fails; the catch block then deletes it.
            fos = new FileOutputStream(file);
            //保存图片
            Bitmap bitmap = getViewBitmap(haibaoView,haibaoView.getMeasuredWidth(),haibaoView.getMeasuredHeight());
            if (bitmap == null) {
                // Turning a failed capture into an IOException routes it to the same catch block
                // that deletes the empty file.
                throw new IOException("view produced no bitmap");
            }
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            MToastUtil.show(haibaoView,context.getResources().getString(R.string.Save_successfully));
            /**
             * 通知媒体库扫描新保存的图片
             * */
            BaseApplication.getInstance().getApplicationContext().
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(file.getAbsolutePath()))));

        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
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
