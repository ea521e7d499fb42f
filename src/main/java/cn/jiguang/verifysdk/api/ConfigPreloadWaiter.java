/*
 * Waits on a preload future and turns its Boolean outcome into a result code for the callback. A
 * true result gives 8000 and a timeout gives 8005. A false result, an interruption or a failure
 * leaves 8004.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.util.Logger;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// 等待预加载完成并处理结果
class ConfigPreloadWaiter implements Runnable {
    final VerifySDK sdk;
    final FutureTask future;
    final RequestCallback callback;

    ConfigPreloadWaiter(VerifySDK sdk, FutureTask future, RequestCallback callback) {
        this.sdk = sdk;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean result = false;
        // Default code, kept when the future yields false or fails in any way other than timing
        // out.
        int code = 8004;
        try {
            // Blocks the running thread for at most 3000 ms while the preload finishes.
            result = (Boolean) future.get(3000, TimeUnit.MILLISECONDS);
            if (result) {
                code = 8000;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            Logger.warn("JVerificationInterface", "[configPreload] TimeoutException.");
            code = 8005;
        }
        if (callback != null) {
            // The result stays false after any exception, so codes 8004 and 8005 always arrive
            // with false.
            callback.onResult(code, result);
        }
    }
}
