/*
 * Starts a login token request. VerifyController must first prepare the request for the login
 * type, then the login config must allow login. Only then is callLogin made with the current
 * network operator.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyController;
import cn.jiguang.verifysdk.core.VerifyRequest;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.NetworkUtils;

/**
 * 登录 token 获取任务
 */
class LoginTokenTask implements Runnable {
    final VerifySDK sdk;
    final VerifyRequest session;
    LoginTokenTask(VerifySDK sdk, VerifyRequest session) {
        this.sdk = sdk;
        this.session = session;
    }

    @Override
    public void run() {
        // If preparation fails, the task just stops and raises no error from here.
        if (!VerifyController.getInstance().prepare(true, "logintoken_info", session)) {
            return;
        }

        // 检查appkey是否支持登录
        if (!session.loginConfig.supports("logintoken_info")) {
            session.errorMessage = "appkey is not support login";
            session.notifyError(4033);
            return;
        }

        String netOperator = NetworkUtils.getNetOperator(session.context);
        Logger.debug("JVerificationInterface", "android get net operator=" + netOperator);

        // The operator string comes from NetworkUtils for the request's context and is only logged
        // before it is passed on.
        sdk.callLogin(session.loginConfig, netOperator, session);
    }
}
