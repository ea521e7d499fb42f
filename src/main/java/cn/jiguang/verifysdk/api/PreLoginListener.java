/*
 * Ends a pre-login request: it caches the token on code 6000, releases and logs the request,
 * forwards the result and then clears isPreLoginRunning.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyRequest;
import cn.jiguang.verifysdk.util.Logger;

// 预登录监听器
class PreLoginListener implements VerifyListener {
    final VerifySDK sdk;
    final VerifyRequest session;
    final ListenerWrapper listener;
    PreLoginListener(VerifySDK sdk, VerifyRequest session, ListenerWrapper listener) {
        this.sdk = sdk;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String operator, String phoneNumber) {
        if (code == 6000) {
            sdk.tokenMap.put(operator, phoneNumber);
        }
        session.release();
        Logger.debug("JVerificationInterface", "preLogin verifyCall done:" + session);
        listener.safetyCallback(code, operator, phoneNumber);
        // This flag is cleared only after the listener returns, so it still reads true while the
        // callback runs.
        sdk.isPreLoginRunning.set(false);
    }
}
