/*
 * List reply whose rows each describe a user: avatar, nickname, user id, region and a ready-made
 * text field, holdInIntervalStr.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class AdvanceListResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String avatar;
        private String nickName;
        /**
         * Stored as ready text; this class parses no time or interval value from it.
         */
        private String holdInIntervalStr;
        /**
         * A String id, not a number, so comparisons must use equals rather than ==.
         */
        private String userId;
        /**
         * Free text for the user's region, kept exactly as the reply sends it.
         */
        private String userRegion;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHoldInIntervalStr() {
            return holdInIntervalStr;
        }

        public void setHoldInIntervalStr(String holdInIntervalStr) {
            this.holdInIntervalStr = holdInIntervalStr;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserRegion() {
            return userRegion;
        }

        public void setUserRegion(String userRegion) {
            this.userRegion = userRegion;
        }
    }
}
