/* Stand-in for PictureSelector v2 API (com.luck.picture.lib): only what the app calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

/**
 * Opens the system picker for result. The system picker has no WeChat style, list animation,
 * minimum count or crop step, so those settings are accepted and not applied; the pictures come
 * back uncropped.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        PictureSelector.imageEngine = engine;
        return this;
    }

    /**
     * The style is dropped here; the library applies it to the window animations of its own picker
     * screens.
     */
    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public PictureSelectionModel setRecyclerAnimationMode(int mode) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (mimeType == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // With EXTRA_ALLOW_MULTIPLE the system picker sets no upper count, so a maxSelectNum above
        // 1 is only enforced later, when obtainMultipleResult reads the result and drops extra
        // picks (max 3 and 5 picked gives the first 3). The library's own gallery stops selection
        // at the limit instead.
        int max = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        PictureSelector.maxSelectNum = max;
        PictureSelector.mimeType = mimeType;
        activity.startActivityForResult(intent, requestCode);
    }
}
