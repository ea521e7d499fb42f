/* Stand-in for JVerification internals (cn.jiguang.verifysdk.core): one preLogin / login / verify
   call. Its listener gets (code, operator, result or errorMessage) each time a result is notified,
   until release(). */
package cn.jiguang.verifysdk.core;

import android.content.Context;

import cn.jiguang.verifysdk.api.VerifyListener;

public class VerifyRequest {

    public Context        context;
    public String         errorMessage;
    public LoginConfig    loginConfig;
    /** "CM" / "CU" / "CT" or "". */
    public String         operator;
    /** Phone number or token on success. */
    public String         result;
    /** The code this call reports when it fails. */
    public final int      failCode;
    public VerifyListener listener;
    private volatile int  code;

    public VerifyRequest(Context context, int failCode) {
        this.context = context;
        this.failCode = failCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void notifyError(int code) {
        this.code = code;
        deliver();
    }

    public void notifyVerifyResult() {
        deliver();
    }

    public void notifyLoginResult() {
        deliver();
    }

    public void notifyPreLoginResult() {
        deliver();
    }

    public void release() {
        listener = null;
    }

    private void deliver() {
        VerifyListener l = listener;
        if (l != null) {
            l.onResult(code, operator, result != null ? result : errorMessage);
        }
    }

    @Override
    public String toString() {
        return "VerifyRequest{code=" + code + ", operator=" + operator + ", error=" + errorMessage + "}";
    }
}
