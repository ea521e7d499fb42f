/* Stand-in for JVerification (cn.jiguang.verifysdk.api): the SDK core that the api classes of the
   project call back into, and that the app inits and asks for a login token. Sign-in stand-in: no
   carrier and no verification server can be reached, so init reports "init failed." (8004) and
   loginAuth reports failure (6001) through the project's listener classes. */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.core.LoginConfig;
import cn.jiguang.verifysdk.core.VerifyController;
import cn.jiguang.verifysdk.core.VerifyRequest;
import cn.jiguang.verifysdk.login.LoginState;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.NetworkUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public class VerifySDK {

    private static final String     TAG             = "JVerificationInterface";
    private static final String     NO_CARRIER      = "no carrier reachable in this stand-in";
    private static final int        LOGIN_FAILED    = 6001;
    private static final int        VERIFY_FAILED   = 2001;
    private static final VerifySDK  INSTANCE        = new VerifySDK();

    Context                   context;
    final Executor            TIMEOUT_EXECUTOR      = Executors.newCachedThreadPool(daemon("verify-timeout"));
    final Executor            VERIFYCATION_EXECUTOR = Executors.newSingleThreadExecutor(daemon("verify-task"));
    /** Phone number or token per operator, from successful calls. */
    final Map<String, String> tokenMap              = Collections.synchronizedMap(new HashMap<String, String>());
    /** "logintoken_info" or "prelogin_info": which flow a code sent with message 12 belongs to. */
    volatile String           verifyType;
    final AtomicBoolean       configInit            = new AtomicBoolean();
    final AtomicBoolean       localInit             = new AtomicBoolean();
    final AtomicBoolean       isLoginRunning        = new AtomicBoolean();
    final AtomicBoolean       isPreLoginRunning     = new AtomicBoolean();
    volatile boolean          isGetTokenRunning;
    volatile boolean          isVerifyRunning;
    private VerifyMessageHandler handler;

    public static VerifySDK getInstance() {
        return INSTANCE;
    }

    /** callback gets 8000 "init success" once both local and config init succeeded, otherwise a failure. */
    public void init(Context context, RequestCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        JCoreInterface.asyncExecute(new ContextInitTask(new ContextHolder(this)));
        new LocalInitCallback(this, this.context).onResult(0, null);
        localInit.set(true);
        new ConfigPreloadCallback(this, this.context, callback).onResult(0, null);
    }

    public void loginAuth(VerifyListener listener) {
        verifyType = "logintoken_info";
        isLoginRunning.set(true);
        LoginState.setActive(true);
        VerifyRequest session = new VerifyRequest(context, LOGIN_FAILED);
        session.listener = new LoginAuthListener(this, session, new ListenerWrapper(listener));
        JCoreInterface.asyncExecute(new LoginAuthTimeoutTask(this, session));
    }

    /** Fetches the app key's configuration; there is no configuration server, so the answer is false. */
    void configPreload(Context context, RequestCallback callback) {
        FutureTask<Boolean> fetch = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Logger.warn(TAG, "[configPreload] no configuration server in this stand-in");
                return false;
            }
        });
        TIMEOUT_EXECUTOR.execute(fetch);
        JCoreInterface.asyncExecute(new ConfigPreloadWaiter(this, fetch, callback));
    }

    /** The controller only needs the application context, so it is registered once. */
    void registerLifeCircleCallback(Context context) {
        JCoreInterface.asyncExecute(new ContextRegisterTask(new ContextRegistrar(this)));
    }

    /** The carrier's login / pre-login call: it cannot be reached. */
    void callLogin(LoginConfig loginConfig, String netOperator, VerifyRequest session) {
        session.operator = netOperator;
        session.errorMessage = NO_CARRIER;
        send(12, session.failCode, session);
    }

    /** China Unicom's token call (main thread): it cannot be reached. */
    void cuGetToken(VerifyRequest session) {
        session.errorMessage = NO_CARRIER;
        session.setCode(session.failCode);
        session.notifyVerifyResult();
    }

    /** The verification server's check of phone number and token: it cannot be reached. */
    void realVerifyNumber(String operator, String phoneNumber, String token, VerifyRequest session) {
        session.operator = operator;
        session.result = null;
        session.errorMessage = "no verification server in this stand-in";
        send(11, VERIFY_FAILED, session);
    }

    private synchronized void send(int what, int code, VerifyRequest session) {
        if (handler == null) {
            handler = new VerifyMessageHandler(this, Looper.getMainLooper());
        }
        handler.obtainMessage(what, code, 0, session).sendToTarget();
    }

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    /** Login and token calls. */
    class SessionTask implements Callable<Void> {
        final VerifyRequest session;

        SessionTask(VerifyRequest session) {
            this.session = session;
        }

        @Override
        public Void call() {
            new LoginTokenTask(VerifySDK.this, session).run();
            return null;
        }
    }

    class PreLoginTask implements Callable<Void> {
        final VerifyRequest session;

        PreLoginTask(VerifyRequest session) {
            this.session = session;
        }

        @Override
        public Void call() {
            if (VerifyController.getInstance().prepare(false, "prelogin_info", session)) {
                callLogin(session.loginConfig, NetworkUtils.getNetOperator(session.context), session);
            }
            return null;
        }
    }

    /** With a token the check goes on (2000, then realVerifyNumber); without one the carrier is asked. */
    class VerifyNumberTask implements Callable<Void> {
        final String        operator;
        final String        token;
        final VerifyRequest session;

        VerifyNumberTask(String operator, String token, VerifyRequest session) {
            this.operator = operator;
            this.token = token;
            this.session = session;
        }

        @Override
        public Void call() {
            if (!VerifyController.getInstance().prepare(false, "verify_info", session)) {
                return null;
            }
            session.operator = operator;
            if (!TextUtils.isEmpty(token)) {
                session.result = token;
                send(11, 2000, session);
            } else if ("CU".equals(operator)) {
                send(10, 0, session);
            } else {
                session.errorMessage = NO_CARRIER;
                send(11, VERIFY_FAILED, session);
            }
            return null;
        }
    }

    static class ContextHolder {
        final VerifySDK sdk;

        ContextHolder(VerifySDK sdk) {
            this.sdk = sdk;
        }
    }

    static class ContextRegistrar {
        final VerifySDK sdk;

        ContextRegistrar(VerifySDK sdk) {
            this.sdk = sdk;
        }
    }
}
