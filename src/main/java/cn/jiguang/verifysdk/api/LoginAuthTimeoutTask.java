/*
 * Runs a SessionTask for the request on the timeout executor and waits a fixed 30 seconds for it
 * from this thread.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyRequest;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 固定 30 秒超时的会话任务
 */
class LoginAuthTimeoutTask implements Runnable {
    final VerifySDK sdk;
    final VerifyRequest session;
    LoginAuthTimeoutTask(VerifySDK sdk, VerifyRequest session) {
        this.sdk = sdk;
        this.session = session;
    }

    @Override
    public void run() {
        FutureTask<Void> task = new FutureTask<>(sdk.new SessionTask(session));
        try {
            sdk.TIMEOUT_EXECUTOR.execute(task);
            task.get(30000, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            // A timeout cancels the task with interruption and reports no error from here.
            task.cancel(true);
        } catch (Throwable ignored) {
            // An interrupted wait or an exception from the task reports code 2001.
            session.notifyError(2001);
        }
    }
}
