/*
 * Holds one user's profile for display. The response wraps a single DataBean, reached through
 * getData, which carries avatar, nickname, location text, join day, signature, counters and two
 * int flags. Nothing here computes or checks values; each getter returns whatever its setter last
 * stored.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class PeopleUserInfoResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String avatar;
        private String nickName;
        private String ipPlace;
        /**
         * joinDay is a String, and no date format is checked.
         */
        private String joinDay;
        private String personalSignature;
        /**
         * likes, fans and follows are kept as Strings, not numbers, so callers that need
         * arithmetic must parse them and handle null or non-numeric text themselves.
         */
        private String likes;
        private String fans;
        private String follows;
        /**
         * sex is also free text here, and no set of allowed values is enforced.
         */
        private String sex;
        /**
         * Both blacklist fields are int, so an unset value reads as 0; this class gives no meaning
         * to any value.
         */
        private int blacklistBy;
        private int isBlacklist;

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

        public String getIpPlace() {
            return ipPlace;
        }

        public void setIpPlace(String ipPlace) {
            this.ipPlace = ipPlace;
        }

        public String getJoinDay() {
            return joinDay;
        }

        public void setJoinDay(String joinDay) {
            this.joinDay = joinDay;
        }

        public String getPersonalSignature() {
            return personalSignature;
        }

        public void setPersonalSignature(String personalSignature) {
            this.personalSignature = personalSignature;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getFollows() {
            return follows;
        }

        public void setFollows(String follows) {
            this.follows = follows;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getBlacklistBy() {
            return blacklistBy;
        }

        public void setBlacklistBy(int blacklistBy) {
            this.blacklistBy = blacklistBy;
        }

        public int getIsBlacklist() {
            return isBlacklist;
        }

        public void setIsBlacklist(int isBlacklist) {
            this.isBlacklist = isBlacklist;
        }
    }
}
