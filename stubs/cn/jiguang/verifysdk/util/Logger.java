/* Stand-in for JVerification internals (cn.jiguang.verifysdk.util): the SDK log, written to android.util.Log. */
package cn.jiguang.verifysdk.util;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
