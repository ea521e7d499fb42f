/* Stand-in for PictureSelector v2 API (com.luck.picture.lib): only what the app calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static ImageEngine imageEngine;
    static int maxSelectNum;
    static int mimeType;
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** Full-screen pager over the pictures, starting at position; a tap closes it. */
    public void externalPicturePreview(int position, final List<LocalMedia> medias, int directoryOrAnimation) {
        // directoryOrAnimation is ignored here, while the library uses it as the preview's enter
        // animation.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                String path = medias.get(index).getPath();
                if (imageEngine != null) imageEngine.loadImage(activity, path, image);
                else if (path != null) image.setImageURI(Uri.parse(path));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    /**
     * Reads the picker's result: the data Uri or every ClipData Uri, up to the requested count.
     * path is the Uri; realPath and cutPath are a local file (a content Uri is copied to the cache).
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (uri == null) continue;
            if (maxSelectNum > 0 && result.size() >= maxSelectNum) break;
            LocalMedia media = new LocalMedia();
            media.setPath(uri.toString());
            media.setMimeType(mimeTypeOf(uri));
            String local = localPath(uri, media.getMimeType(), result.size());
            media.setRealPath(local);
            media.setCutPath(local);
            media.setChooseModel(mimeType);
            result.add(media);
        }
        return result;
    }

    private static String mimeTypeOf(Uri uri) {
        String type = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && appContext != null) {
            type = appContext.getContentResolver().getType(uri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (extension != null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        if (type == null) type = mimeType == PictureMimeType.ofVideo() ? "video/mp4" : "image/jpeg";
        return type;
    }

    private static String localPath(Uri uri, String type, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        if (appContext == null) return uri.toString();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + (extension == null ? "" : "." + extension));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return uri.toString();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return uri.toString();
        }
    }
}
