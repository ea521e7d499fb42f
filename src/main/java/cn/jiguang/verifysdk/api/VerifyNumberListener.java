/*
 * Receives the token for a number check. Any code other than 2000 ends the check and reports to
 * the caller. On 2000 the operator and token go to a VerifyNumberRunnable run through
 * JCoreInterface.asyncExecute.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.core.VerifyRequest;

/**
 * Token校验结果监听
 */
class VerifyNumberListener implements VerifyListener {
    final VerifySDK sdk;
    final String phoneNumber;
    final VerifyRequest session;
    final ListenerWrapper listener;
    VerifyNumberListener(VerifySDK sdk, String phoneNumber, VerifyRequest session, ListenerWrapper listener) {
        this.sdk = sdk;
        this.phoneNumber = phoneNumber;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, final String operator, final String token) {
        // Failure path: the busy flag and the request are released before the caller's listener
        // sees the code.
        if (code != 2000) {
            sdk.isVerifyRunning = false;
            session.release();
            listener.safetyCallback(code, operator, token);
        } else {
            // 执行校验流程
            JCoreInterface.asyncExecute(new VerifyNumberRunnable(this, operator, token));
        }
    }
}
