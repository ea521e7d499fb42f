/*
 * Runnable that initialises the shared VerifyController with the context of the SDK instance
 * reached through the given ContextHolder.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyController;

class ContextInitTask implements Runnable {
    final VerifySDK.ContextHolder owner;
    ContextInitTask(VerifySDK.ContextHolder contextHolder) {
        this.owner = contextHolder;
    }

    @Override
    public void run() {
        VerifyController.getInstance().init(owner.sdk.context);
    }
}
