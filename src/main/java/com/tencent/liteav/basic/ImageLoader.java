package com.tencent.liteav.basic;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Static Glide loading for the live module. The error drawable comes from the caller, so this
 * class needs no module resources.
 */
public class ImageLoader {

    /** Loads url into imageView, showing errorResId when the url is empty or fails. */
    public static void loadImage(Context context, ImageView imageView, String url, int errorResId) {
        Glide.with(context).load(url).error(errorResId).into(imageView);
    }
}
