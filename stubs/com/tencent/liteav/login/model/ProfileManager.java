/* Stand-in for the Tencent demo module com.tencent.liteav.login: an in-process account list.
   register() adds an account (-2 if it exists); login() accepts a registered account with its
   password (-1 otherwise). */
package com.tencent.liteav.login.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ProfileManager {

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    private static final ProfileManager INSTANCE = new ProfileManager();

    /** Password per user name. */
    private final Map<String, String> mAccounts = new HashMap<>();

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String userName, String password, ActionCallback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onFailed(-3, "user name or password is empty");
        } else if (mAccounts.containsKey(userName)) {
            callback.onFailed(-2, "user already registered");
        } else {
            mAccounts.put(userName, password);
            callback.onSuccess();
        }
    }

    public synchronized void login(String userName, String password, ActionCallback callback) {
        if (userName != null && password != null && password.equals(mAccounts.get(userName))) {
            callback.onSuccess();
        } else {
            callback.onFailed(-1, "wrong user name or password");
        }
    }
}
