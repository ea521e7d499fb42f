/*
 * Keeps one process-wide UserModel reference in an eagerly created singleton; setUserModel
 * replaces it while holding the instance lock.
 */
package com.tencent.liteav.basic;

/**
 * Holds the IM user of this process.
 */
public class UserModelManager {
    private static final UserModelManager INSTANCE = new UserModelManager();
    private UserModel userModel;

    public static UserModelManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserModel(UserModel model) {
        userModel = model;
    }
}
