/*
 * Ends a login authorisation: it caches the token on code 6000, marks login inactive, logs the
 * request and forwards the result to the caller.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyRequest;
import cn.jiguang.verifysdk.login.AuthFlags;
import cn.jiguang.verifysdk.login.LoginState;
import cn.jiguang.verifysdk.util.Logger;

 // 登录授权监听器
class LoginAuthListener implements VerifyListener {
    final VerifySDK sdk;
    final VerifyRequest session;
    final ListenerWrapper listener;
    LoginAuthListener(VerifySDK sdk, VerifyRequest session, ListenerWrapper listener) {
        this.sdk = sdk;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onResult(final int code, final String operator, final String phoneNumber) {
        if (code == 6000) {
            sdk.tokenMap.put(operator, phoneNumber);
        }
        LoginState.setActive(false);
        Logger.debug("JVerificationInterface", "loginAuth verifyCall done:" + session);
        listener.safetyCallback(code, operator, phoneNumber);
        // While AuthFlags still shows an authorisation in progress, the request and isLoginRunning
        // are kept, so the session outlives this callback; otherwise both are released here.
        if (!AuthFlags.authInProgress.get()) {
            session.release();
            sdk.isLoginRunning.set(false);
        }
    }
}
