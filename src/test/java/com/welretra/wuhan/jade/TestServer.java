package com.welretra.wuhan.jade;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrilio.helper.http.Http;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.ShopBackend;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

/**
 * The stand-in shop server shared by the tests (the app's API objects read its address once), emptied
 * for each test, and
 * a wait that runs the main looper while requests go out on background threads.
 */
public final class TestServer {

    private static ShopBackend backend;
    private static Object application;
    /** The threads of the app's Rx requests (io() and newThread()), so that settle() can wait for them. */
    private static final ThreadPoolExecutor REQUESTS = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    public static synchronized ShopBackend get() {
        if (backend == null) {
            backend = new ShopBackend();
            Scheduler requests = Schedulers.from(REQUESTS);
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> requests);
            RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> requests);
            try {
                backend.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // each test has an application of its own: it starts with no answers and no requests
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            backend.reset();
            // a test with its own @Config runs in another sandbox, whose server took the setting
            String url = backend.url("/");
            System.setProperty(ShopBackend.SETTING, url.substring(0, url.length() - 1));
            forgetSnackbars();
        }
        return backend;
    }

    /** A snackbar still showing when a test ended would hold back every later one. */
    private static void forgetSnackbars() {
        try {
            Class<?> type = Class.forName("com.google.android.material.snackbar.SnackbarManager");
            Method getInstance = type.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Object manager = getInstance.invoke(null);
            for (String name : new String[]{"currentSnackbar", "nextSnackbar"}) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(manager, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until every request of the test that ran last has its answer handed to the main looper
     * (its Rx thread or OkHttp call is done), so that no answer reaches the screens of the next one.
     */
    static void settle() throws ReflectiveOperationException, InterruptedException {
        Field field = Http.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(Http.getInstance());
        while (REQUESTS.getActiveCount() > 0 || client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until the condition holds (at most 15 s, for slow machines). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("condition not reached in 15 s");
    }

    private TestServer() {
    }
}
