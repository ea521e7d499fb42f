package com.fenrilio.helper.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads images with Glide. The corner radius and the GIF switch are shared settings: they hold for
 * every later load until set again. A null or empty url shows the placeholder.
 */
public class GlideLoader {

    private static final GlideLoader INSTANCE = new GlideLoader();

    /** Corner radius in dp; 0 = square. */
    private int corner;
    /** true = GIFs animate; false = only their first frame is shown. */
    private boolean gifLoad;

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public void setGifLoad(boolean gifLoad) {
        this.gifLoad = gifLoad;
    }

    public void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0, 0);
    }

    public void load(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder, placeholder);
    }

    public void load(Context context, String url, ImageView imageView, int placeholder, int error) {
        RequestManager manager = with(context, imageView);
        RequestBuilder<?> builder = gifLoad ? manager.load(empty(url)) : manager.asBitmap().load(empty(url));
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder).fallback(placeholder);
        }
        if (error != 0) {
            builder = builder.error(error);
        }
        if (corner > 0) {
            float density = imageView.getResources().getDisplayMetrics().density;
            builder = builder.transform(new RoundedCorners(Math.max(1, Math.round(corner * density))));
        }
        builder.into(imageView);
    }

    /** Plays an animated GIF from a drawable resource. */
    public void loadImgGifId(Context context, int resId, ImageView imageView) {
        with(context, imageView).asGif().load(resId).into(imageView);
    }

    public void resume(Context context) {
        Glide.with(context).resumeRequests();
    }

    public void stop(Context context) {
        Glide.with(context).pauseRequests();
    }

    private static RequestManager with(Context context, ImageView imageView) {
        return context != null ? Glide.with(context) : Glide.with(imageView);
    }

    private static String empty(String url) {
        return url == null || url.isEmpty() ? null : url;
    }
}
