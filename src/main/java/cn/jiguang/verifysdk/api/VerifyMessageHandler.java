/*
 * Dispatches messages on the given looper to steps of a request. Each message carries the
 * VerifyRequest in msg.obj and a result code in msg.arg1.
 */
package cn.jiguang.verifysdk.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import cn.jiguang.verifysdk.core.VerifyRequest;

class VerifyMessageHandler extends Handler {
    final VerifySDK sdk;
    VerifyMessageHandler(VerifySDK sdk, Looper looper) {
        super(looper);
        this.sdk = sdk;
    }

    @Override
    public void handleMessage(final Message msg) {
        final VerifyRequest session = (VerifyRequest) msg.obj;
        switch (msg.what) {
            // What 10 hands the request to the SDK's cuGetToken.
            case 10:
                sdk.cuGetToken(session);
                break;
            // What 11 stores arg1 as the code and delivers a verify result.
            case 11:
                session.setCode(msg.arg1);
                session.notifyVerifyResult();
                break;
            case 12:
                session.setCode(msg.arg1);
                // What 12 picks the callback by the SDK's current verifyType. For any other type
                // the code is stored but nothing is notified.
                if ("logintoken_info".equals(sdk.verifyType)) {
                    // 登录授权回调
                    session.notifyLoginResult();
                } else if ("prelogin_info".equals(sdk.verifyType)) {
                    // 预登录回调
                    session.notifyPreLoginResult();
                }
                break;
            default:
                break;
        }
    }
}
