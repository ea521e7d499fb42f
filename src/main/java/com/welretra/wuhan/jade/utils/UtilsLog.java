package com.welretra.wuhan.jade.utils;

import android.util.Log;

/**
 * All levels log under one fixed tag, and the parameter named message is the message text.
 */
public class UtilsLog {

    /**
     * Public and mutable. It defaults to true, so everything logs until it is set to false.
     */
    public static boolean DEBUG_MODE = true;

    public static void d(String message) {

        if (DEBUG_MODE) {
            Log.d("dqq", message);
        }
    }

    public static void i(String message) {

        if (DEBUG_MODE) {
            Log.i("dqq", message);
        }
    }

    public static void e(String message) {

        if (DEBUG_MODE) {
            Log.e("dqq", message);
        }
    }

    public static void w(String message) {

        if (DEBUG_MODE) {
            Log.w("dqq", message);
        }
    }

    public static void v(String message) {

        if (DEBUG_MODE) {
            Log.v("dqq", message);
        }
    }

}
