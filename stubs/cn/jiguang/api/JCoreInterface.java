/* Stand-in for JCore (cn.jiguang.api): only the background executor the verify SDK uses. */
package cn.jiguang.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class JCoreInterface {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "JCore-async");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void asyncExecute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
