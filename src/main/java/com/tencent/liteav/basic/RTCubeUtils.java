package com.tencent.liteav.basic;

import android.content.Context;

/**
 * Tells whether the running app is Tencent's RT-Cube demo, which alone needs the real-name check.
 */
public class RTCubeUtils {
    private static final String RTCUBE_PACKAGE = "com.tencent.trtc";

    public static boolean isRTCubeApp(Context context) {
        return RTCUBE_PACKAGE.equals(context.getPackageName());
    }
}
