/* Stand-in for PictureSelector v2 API (com.luck.picture.lib): only what the app calls. */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads a picture (file path, content Uri or URL) into an ImageView; used by the preview. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
