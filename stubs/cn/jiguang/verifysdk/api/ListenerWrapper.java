/* Stand-in for JVerification (cn.jiguang.verifysdk.api): calls the user's listener on the main
   thread and keeps its exceptions away from the SDK. */
package cn.jiguang.verifysdk.api;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.verifysdk.util.Logger;

class ListenerWrapper {

    private final VerifyListener listener;

    ListenerWrapper(VerifyListener listener) {
        this.listener = listener;
    }

    void safetyCallback(final int code, final String operator, final String content) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onResult(code, operator, content);
                } catch (Throwable t) {
                    Logger.warn("JVerificationInterface", "listener failed: " + t);
                }
            }
        });
    }
}
