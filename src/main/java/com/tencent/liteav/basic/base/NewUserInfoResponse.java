/*
 * Wraps the user profile under user beside the shared envelope; userId, userName, nickName and
 * avatar are Strings that read null until set.
 */
package com.tencent.liteav.basic.base;

/**
 * Current user (getInfo); the payload is under user, not data.
 */
public class NewUserInfoResponse extends BaseResponseModel {
    /**
     * user is null when no user object was set, so getUser() is read with a null check.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * userName and nickName are two separate fields. Choosing which one to show, or falling back
     * when one is null, is left to the caller.
     */
    public static class UserBean {
        private String userId;
        private String userName;
        private String nickName;
        private String avatar;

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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
