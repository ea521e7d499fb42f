/* Stand-in for JVerification internals (cn.jiguang.verifysdk.startup): starts the JCore services,
   of which the stand-in has none besides its executor. */
package cn.jiguang.verifysdk.startup;

import android.content.Context;

import cn.jiguang.verifysdk.util.Logger;

public class SdkStarter {

    public static void start(Context context) {
        Logger.debug("SdkStarter", "start: no JCore services in this stand-in");
    }
}
