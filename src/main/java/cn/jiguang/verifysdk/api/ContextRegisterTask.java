/*
 * Runnable that initialises the shared VerifyController with the SDK's context, reached through
 * the given ContextRegistrar rather than a ContextHolder.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyController;

class ContextRegisterTask implements Runnable {
    final VerifySDK.ContextRegistrar owner;
    ContextRegisterTask(VerifySDK.ContextRegistrar registrar) {
        this.owner = registrar;
    }

    @Override
    public void run() {
        VerifyController.getInstance().init(owner.sdk.context);
    }
}
