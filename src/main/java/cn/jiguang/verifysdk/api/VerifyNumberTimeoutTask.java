/*
 * Runs the SDK's VerifyNumberTask for an operator, token and request on the timeout executor and
 * waits for it up to a fixed 30 seconds.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyRequest;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Token校验超时任务
 */
class VerifyNumberTimeoutTask implements Runnable {
    final VerifySDK sdk;
    final String operator;
    final String token;
    final VerifyRequest session;

    VerifyNumberTimeoutTask(VerifySDK sdk, String operator, String token, VerifyRequest session) {
        this.sdk = sdk;
        this.operator = operator;
        this.token = token;
        this.session = session;
    }

    @Override
    public void run() {
        FutureTask<Void> task = new FutureTask<>(sdk.new VerifyNumberTask(operator, token, session));
        try {
            sdk.TIMEOUT_EXECUTOR.execute(task);
            task.get(30000, TimeUnit.MILLISECONDS);
        } catch (TimeoutException through) {
            // A timeout cancels the task with interruption and reports nothing to the request from
            // here.
            task.cancel(true);
        } catch (Throwable ignored) {
            // A rejected submit, an interrupted wait or an exception from the task all report code
            // 2001.
            session.notifyError(2001);
        }
    }
}
