package com.welretra.wuhan.jade.view.viewpager;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {

    /**
     * 将dp转换成px
     *
     * @param resources resources
     * @param dp        dp
     * @return 对应的px值
     */
    public static int dpToPx(Resources resources, int dp) {
        // The int cast truncates rather than rounds: 3 dp at density 1.5 gives 4.5, returned as 4.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()
        );
    }
}
