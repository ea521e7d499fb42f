/*
 * Reply listing users in a data array instead of the rows array used by the other list beans, so
 * readers call getData, not getRows. Each entry has an avatar, nickname, city, user id and an int
 * follow flag.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class AttentionNewPeople extends BaseResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String avatar;
        private String nickName;
        private String cityPlace;
        /**
         * An int flag that reads 0 when missing. setFollow lets a list flip it locally after a
         * follow request without reloading.
         */
        private int follow;
        /**
         * A String id; use equals when matching it against other user ids.
         */
        private String userId;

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

        public String getCityPlace() {
            return cityPlace;
        }

        public void setCityPlace(String cityPlace) {
            this.cityPlace = cityPlace;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
