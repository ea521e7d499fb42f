/* Stand-in for JVerification internals (cn.jiguang.verifysdk.core): holds the SDK context and
   readies each call. */
package cn.jiguang.verifysdk.core;

import android.content.Context;

import cn.jiguang.verifysdk.util.Logger;

public class VerifyController {

    private static final VerifyController INSTANCE = new VerifyController();

    /** The verify types the stand-in handles (each then fails at the carrier). */
    private final LoginConfig loginConfig = new LoginConfig("logintoken_info", "prelogin_info");
    private volatile Context  context;

    public static VerifyController getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

    /**
     * Before init the call fails with its failCode ("sdk not init") and false is returned; otherwise
     * the request gets the SDK context and, if asked for, the login config.
     */
    public boolean prepare(boolean withLoginConfig, String verifyType, VerifyRequest request) {
        Logger.debug("VerifyController", "prepare " + verifyType);
        if (context == null) {
            request.errorMessage = "sdk not init";
            request.notifyError(request.failCode);
            return false;
        }
        if (request.context == null) {
            request.context = context;
        }
        if (withLoginConfig) {
            request.loginConfig = loginConfig;
        }
        return true;
    }
}
