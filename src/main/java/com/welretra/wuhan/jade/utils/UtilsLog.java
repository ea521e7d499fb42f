package com.welretra.wuhan.jade.utils;

import android.util.Log;

/**
 * All levels log under one fixed tag, and the parameter named tag is the message text.
 */
public class UtilsLog {

    /**
     * Public and mutable. It defaults to true, so everything logs until it is set to false.
     */
    public static boolean DEBUG_MODE = true;

    public static void d(String tag) {

        if (DEBUG_MODE) {
            Log.d("dqq", tag);
        }
    }

    public static void i(String tag) {

        if (DEBUG_MODE) {
            Log.i("dqq", tag);
        }
    }

    public static void e(String tag) {

        if (DEBUG_MODE) {
            Log.e("dqq", tag);
        }
    }

    public static void w(String tag) {

        if (DEBUG_MODE) {
            Log.w("dqq", tag);
        }
    }

    public static void v(String tag) {

        if (DEBUG_MODE) {
            Log.v("dqq", tag);
        }
    }

}
