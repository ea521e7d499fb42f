/*
 * Models a list response of user rows, each with a name, a signature, an avatar, two user id
 * strings and an int twoWay field. Rows are exposed as the stored list itself, and every value is
 * returned exactly as it was set.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class FanseResponse extends BaseResponseModel {
    /**
     * Null until setRows runs; callers should check before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String userName;
        private String personalSignature;
        private String avatar;
        /**
         * Primitive int with no named constants here; unset reads as 0.
         */
        private int twoWay;
        /**
         * followedUserId and userId are separate fields, with no check here that they differ or
         * are non-null.
         */
        private String followedUserId;
        private String userId;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPersonalSignature() {
            return personalSignature;
        }

        public void setPersonalSignature(String personalSignature) {
            this.personalSignature = personalSignature;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getTwoWay() {
            return twoWay;
        }

        public void setTwoWay(int twoWay) {
            this.twoWay = twoWay;
        }

        public String getFollowedUserId() {
            return followedUserId;
        }

        public void setFollowedUserId(String followedUserId) {
            this.followedUserId = followedUserId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
