/* Stand-in for PictureSelector v2 API (com.luck.picture.lib): only what the app calls. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
