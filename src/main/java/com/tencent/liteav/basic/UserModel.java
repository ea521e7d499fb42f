/*
 * Mutable holder for the logged-in user's id, name, avatar and userSig. Each setter stores its
 * argument as is, and each getter returns null until its field is set.
 */
package com.tencent.liteav.basic;

/**
 * The IM user logged in on this device.
 */
public class UserModel {
    private String userId;
    private String userName;
    private String userAvatar;
    /**
     * userSig is kept as a plain String alongside the profile fields; nothing here checks it.
     */
    private String userSig;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
