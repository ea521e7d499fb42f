/*
 * Ends a token request. On code 2000 it caches the token by operator, then clears the SDK's busy
 * flag, frees the request and forwards the result to the caller's listener.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyRequest;

// 令牌获取监听器
class GetTokenListener implements VerifyListener {
    final VerifySDK sdk;
    final VerifyRequest session;
    final ListenerWrapper listener;
    GetTokenListener(VerifySDK sdk, VerifyRequest session, ListenerWrapper listener) {
        this.sdk = sdk;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String operator, String phoneNumber) {
        if (code == 2000) {
            sdk.tokenMap.put(operator, phoneNumber);
        }

        // The flag and the request are reset before the listener runs, so that state is already
        // cleared when the caller sees the result.
        sdk.isGetTokenRunning = false;
        session.release();

        listener.safetyCallback(code, operator, phoneNumber);
    }
}
