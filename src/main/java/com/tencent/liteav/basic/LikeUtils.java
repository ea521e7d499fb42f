package com.tencent.liteav.basic;

/**
 * Throttles the barrage sent for likes.
 */
public class LikeUtils {
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastTime;

    /**
     * True when at least MIN_INTERVAL_MS passed since the last call that returned true, so a burst
     * of likes sends one barrage per interval.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
