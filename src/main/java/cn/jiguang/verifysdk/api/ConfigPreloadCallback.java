/*
 * Bridges two asynchronous steps: whatever code arrives, it starts the SDK's config preload and
 * passes itself to an InitCallback, which reports back through the stored callback.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

class ConfigPreloadCallback implements RequestCallback {
    final VerifySDK sdk;
    final Context context;
    final RequestCallback callback;
    ConfigPreloadCallback(VerifySDK sdk, Context context, RequestCallback callback) {
        this.sdk = sdk;
        this.context = context;
        this.callback = callback;
    }

    public void handlePreload(int code, Void val) {
        sdk.configPreload(context, new InitCallback(this));
    }

    @Override
    public void onResult(int code, Object result) {
        // Void has no instances, so any result other than null would fail this cast.
        handlePreload(code, (Void) result);
    }
}
