/*
 * Checks whether the Activity behind a Context is still alive, so work tied to it can be skipped
 * once it is finishing or gone.
 */
package com.welretra.wuhan.jade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    /**
     * 判断Context所属的Activity是否仍可用
     *
     * @param context context
     * @return true:未销毁, false:已销毁
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper)context;
            // Only one wrapper level is unwrapped; deeper wrappers and contexts that are not tied
            // to an Activity, such as the application, fall through to true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }

        return true;
    }

    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null ) {
            return true;
        }

        // A finishing Activity counts as destroyed too, so the check fails as soon as finish has
        // been called.
        return mActivity.isFinishing() || mActivity.isDestroyed();

    }
}
