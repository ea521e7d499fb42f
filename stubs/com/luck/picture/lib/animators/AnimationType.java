/* Stand-in for PictureSelector v2 API (com.luck.picture.lib): only what the app calls. */
package com.luck.picture.lib.animators;

public final class AnimationType {
    public static final int DEFAULT_ANIMATION = -1;
}
