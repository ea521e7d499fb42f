/*
 * Runs a SessionTask for the request on the timeout executor and waits for it for the caller's
 * timeoutMillis rather than a fixed limit.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyRequest;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 带可配置超时的会话任务
 */
class VerifyTimeoutTask implements Runnable {
    final VerifySDK sdk;
    final VerifyRequest session;
    final int timeoutMillis;
    VerifyTimeoutTask(VerifySDK sdk, VerifyRequest session, int timeoutMillis) {
        this.sdk = sdk;
        this.session = session;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        FutureTask<Void> task = new FutureTask<>(sdk.new SessionTask(session));
        try {
            sdk.TIMEOUT_EXECUTOR.execute(task);
            // A zero or negative timeout makes get time out at once unless the task has already
            // finished, and the task is then cancelled.
            task.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException through) {
            task.cancel(true);
        } catch (Throwable ignored) {
            // Any failure other than a timeout, whether from submitting, waiting or the task
            // itself, reports 2001.
            session.notifyError(2001);
        }
    }
}
