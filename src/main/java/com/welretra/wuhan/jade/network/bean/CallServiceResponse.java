/*
 * List reply of users who can be contacted, each with an id, nickname, avatar, signature and an
 * int receptionNum count.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class CallServiceResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String userId;
        private String nickName;
        /**
         * An int counter that reads 0 when absent, so a missing value and a real zero look the
         * same.
         */
        private int receptionNum;
        private String avatar;
        /**
         * Free text shown as given; it may be null when the user has none.
         */
        private String personalSignature;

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

        public int getReceptionNum() {
            return receptionNum;
        }

        public void setReceptionNum(int receptionNum) {
            this.receptionNum = receptionNum;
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
    }
}
