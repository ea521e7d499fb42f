package com.fenrilio.helper.scale;

import android.content.res.Resources;

/**
 * Scales sizes given on a 375-wide design to pixels of the screen width.
 */
public class ScaleScreenHelperFactory {

    private static final float DESIGN_WIDTH = 375f;
    private static final ScaleScreenHelperFactory INSTANCE = new ScaleScreenHelperFactory();

    public static ScaleScreenHelperFactory getInstance() {
        return INSTANCE;
    }

    /** designPx on the design width, in pixels of this screen. */
    public int getWidthHeight(int designPx) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        return Math.round(designPx * width / DESIGN_WIDTH);
    }
}
