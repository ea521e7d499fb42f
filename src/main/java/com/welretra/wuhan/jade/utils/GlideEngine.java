/*
 * One lazily created instance is handed to PictureSelector as its image engine. loadImage passes
 * each URL straight to Glide, which loads it into the given view for the given context.
 */
package com.welretra.wuhan.jade.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image engine: the picker and its preview load pictures with Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Creates the instance on the first call, and each later call returns that same object.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) binds the request to that context, so a finished Activity context
        // must not be passed in.
        Glide.with(context).load(url).into(imageView);
    }
}
