/*
 * Registers the app's Glide module through the annotation and turns off Glide's scan of the
 * manifest for modules.
 */
package com.welretra.wuhan.jade.view;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
