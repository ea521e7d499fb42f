/*
 * Carries another user's public profile together with whether the current user follows them. The
 * strings come back unchanged, and isFollow stays the raw int from the reply, so any meaning
 * beyond 0 is decided by the code that reads it.
 */
package com.tencent.liteav.basic.base;

/**
 * Another user's profile, as seen by the current user (isFollow 0 = not followed).
 */
public class UserInfoResponse extends BaseResponseModel {
    /**
     * Null when the reply carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String userId;
        private String nickName;
        private String avatar;
        private String personalSignature;
        /**
         * A primitive int, so it is 0 until set, and 0 reads as not followed.
         */
        private int isFollow;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getPersonalSignature() {
            return personalSignature;
        }

        public void setPersonalSignature(String personalSignature) {
            this.personalSignature = personalSignature;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
