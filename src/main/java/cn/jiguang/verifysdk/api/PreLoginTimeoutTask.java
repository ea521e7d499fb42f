/*
 * Runs the SDK's PreLoginTask for a request on the timeout executor and waits for it up to the
 * given number of milliseconds.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyRequest;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 预登录超时处理任务
 */
class PreLoginTimeoutTask implements Runnable {
    final VerifySDK sdk;
    final VerifyRequest session;
    final int timeoutMillis;
    PreLoginTimeoutTask(VerifySDK sdk, VerifyRequest session, int timeoutMillis) {
        this.sdk = sdk;
        this.session = session;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        FutureTask<Void> task = new FutureTask<>(sdk.new PreLoginTask(session));
        // The submit sits outside the try, so a rejection from the executor propagates out of run
        // and is not turned into an error code.
        sdk.TIMEOUT_EXECUTOR.execute(task);
        try {
            task.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException through) {
            task.cancel(true);
        } catch (Throwable ignored) {
            // An interrupted wait or a failure inside PreLoginTask reports 7001, while a timeout
            // only cancels the task.
            session.notifyError(7001);
        }
    }
}
