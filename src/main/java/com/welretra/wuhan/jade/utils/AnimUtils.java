/*
 * Plays one combined scale-and-rotate animation on a view and returns at once, so the shake runs
 * asynchronously. Both scale and rotation end at their rest values of 1 and 0, which puts the view
 * back where it began.
 */
package com.welretra.wuhan.jade.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Shakes a view (an input row with a wrong value).
 */
public class AnimUtils {

    public static void startShakeByPropertyAnim(View view, float scaleSmall, float scaleLarge,
                                                float shakeDegrees, long duration) {
        // A null view is ignored rather than animated.
        if (view == null) {
            return;
        }
        // Each holder spreads its keyframes evenly over the animation. With duration 400 ms, the
        // three scale legs take about 133 ms each, and the five rotation swings (for example 0,
        // -5, 5, -5, 5, 0 degrees) take 80 ms each.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scaleSmall, scaleLarge, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scaleSmall, scaleLarge, 1f);
        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat(View.ROTATION, 0f, -shakeDegrees,
                shakeDegrees, -shakeDegrees, shakeDegrees, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate);
        animator.setDuration(duration);
        animator.start();
    }
}
