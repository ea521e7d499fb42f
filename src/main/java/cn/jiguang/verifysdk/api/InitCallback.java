/*
 * Last step of the init chain: it records the preload outcome in configInit and reports one code
 * and message to the callback held by the ConfigPreloadCallback.
 */
package cn.jiguang.verifysdk.api;

class InitCallback implements RequestCallback {
    final ConfigPreloadCallback preloadCallback;
    InitCallback(ConfigPreloadCallback preloadCallback) {
        this.preloadCallback = preloadCallback;
    }

    @Override
    public void onResult(int code, Object result) {
        handleInitResult(code, (Boolean) result);
    }

    public void handleInitResult(int code, Boolean val) {
        String msg;
        preloadCallback.sdk.configInit.set(val);
        // Success needs both localInit and configInit, and then the code is forced to 8000.
        // Otherwise code 8005 reads as a timeout and every other code as a failure.
        if (preloadCallback.sdk.localInit.get() && preloadCallback.sdk.configInit.get()) {
            code = 8000;
            msg = "init success";
        } else if (code == 8005) {
            msg = "init timeout";
        } else {
            msg = "init failed.";
        }

        if (preloadCallback.callback != null) {
            preloadCallback.callback.onResult(code, msg);
        }
    }
}
