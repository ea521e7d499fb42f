/*
 * Runs once local initialisation reports back. It queues a task from VerifyTaskBuilder on the
 * verification executor, starts SdkStarter for the context and registers the lifecycle callback,
 * ignoring the code.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import cn.jiguang.verifysdk.startup.SdkStarter;
import cn.jiguang.verifysdk.task.VerifyTaskBuilder;

class LocalInitCallback implements RequestCallback {
    final VerifySDK sdk;
    final Context context;
    LocalInitCallback(VerifySDK sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void onResult(int code, Object result) {
        startServices(code, (Void) result);
    }

    public void startServices(int code, Void val) {
        sdk.VERIFYCATION_EXECUTOR.execute(new VerifyTaskBuilder().build());
        SdkStarter.start(context);
        sdk.registerLifeCircleCallback(context);
    }
}
