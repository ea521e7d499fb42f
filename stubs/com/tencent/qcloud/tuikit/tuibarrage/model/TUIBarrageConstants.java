/* Stand-in for Tencent TUIKit TUIBarrage (model): constants the display view reads. */
package com.tencent.qcloud.tuikit.tuibarrage.model;

public class TUIBarrageConstants {

    /** Color resource ids for user names (framework colors: the module's own R is generated). */
    public static final int[] MESSAGE_USERNAME_COLOR = {
            android.R.color.holo_blue_light,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_purple,
            android.R.color.holo_red_light
    };
}
