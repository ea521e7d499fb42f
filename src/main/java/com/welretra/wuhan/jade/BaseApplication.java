package com.welretra.wuhan.jade;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import cn.jiguang.verifysdk.api.VerifySDK;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welretra.wuhan.jade.eventbus.NetWorkEvent;
import com.welretra.wuhan.jade.qy.DemoCache;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: the saved preferences, the open screens, and the outside SDKs started after the
 * user accepts the agreement.
 */
public class BaseApplication extends Application {

    public static BaseApplication INSTANCE;
    public static BaseApplication sInstance;
    public static BasePreferences basePreferences;
    public static IWXAPI api;
    public static Dialog loadingDialog;
    /** Folder under the app's external files where posters are saved. */
    public static String FILE_PATH = "poster";

    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        sInstance = this;
        basePreferences = new BasePreferences(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Each connectivity change lets the open screens refresh their no-network banner.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EventBus.getDefault().post(new NetWorkEvent());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // After the agreement was accepted once, the SDKs start with the app.
        if (basePreferences.readIsAgreement()) {
            initSDK(this);
        }
    }

    public static BaseApplication getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return INSTANCE;
    }

    /**
     * Starts the outside SDKs; called only after the user accepted the agreement.
     */
    public static void initSDK(Context context) {
        DemoCache.context = context;
        VerifySDK.getInstance().init(context, null);
        if (DemoCache.ysfOptions == null) {
            DemoCache.ysfOptions = new YSFOptions();
        }
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Finishes every open screen except those of the given class.
     */
    public static void retainActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The same for Kotlin callers that reach it through INSTANCE.
     */
    public void retainActivity(Class<?>... cls) {
        List<Class<?>> keep = Arrays.asList(cls);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!keep.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
