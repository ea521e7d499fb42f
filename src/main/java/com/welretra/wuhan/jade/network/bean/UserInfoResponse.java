/*
 * Profile response with three customer id strings at top level, beside the inherited base fields,
 * and a nested UserBean holding contact, profile, counter and time fields. Getters and setters
 * only store and return values. Nothing is checked, derived or defaulted, so any field that is
 * never set reads as null for strings and 0 for ints.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class UserInfoResponse extends BaseResponseModel {
    /**
     * The three customer ids are kept as strings and are never parsed here, so their text passes
     * through unchanged.
     */
    private String customerIdExpert;
    private String customerIdMaterial;
    private String customerIdPattern;
    /**
     * Null until set, so callers of getUser() must handle a missing user before reading any
     * profile field.
     */
    private UserBean user;

    public String getCustomerIdExpert() {
        return customerIdExpert;
    }

    public void setCustomerIdExpert(String customerIdExpert) {
        this.customerIdExpert = customerIdExpert;
    }

    public String getCustomerIdMaterial() {
        return customerIdMaterial;
    }

    public void setCustomerIdMaterial(String customerIdMaterial) {
        this.customerIdMaterial = customerIdMaterial;
    }

    public String getCustomerIdPattern() {
        return customerIdPattern;
    }

    public void setCustomerIdPattern(String customerIdPattern) {
        this.customerIdPattern = customerIdPattern;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        /**
         * Held as text, so leading zeros or a leading plus sign survive.
         */
        private String phonenumber;
        private String avatar;
        private String nickName;
        private String sex;
        private String personalSignature;
        private String userId;
        /**
         * contentRec, advertisingRec and userType are ints, so an unset value reads as 0 and
         * cannot be told apart from an explicit 0. Nothing here fixes which numbers are allowed.
         */
        private int contentRec;
        private int advertisingRec;
        private int userType;
        /**
         * likes, fans and follows are counts held as strings, not ints. To show one through
         * MoneyUtils.getCommentNumber, it must first be parsed with Integer.parseInt, which throws
         * NumberFormatException on non-numeric text, on empty text, or on a value above
         * 2147483647.
         */
        private String likes;
        private String fans;
        private String follows;
        private String email;
        private String ipPlace;
        private String userName;
        /**
         * createTime and loginDate are raw strings. No parsing, format or time zone is applied
         * here, so comparing or formatting them is left to the caller.
         */
        private String createTime;
        private String loginDate;

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPersonalSignature() {
            return personalSignature;
        }

        public void setPersonalSignature(String personalSignature) {
            this.personalSignature = personalSignature;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getContentRec() {
            return contentRec;
        }

        public void setContentRec(int contentRec) {
            this.contentRec = contentRec;
        }

        public int getAdvertisingRec() {
            return advertisingRec;
        }

        public void setAdvertisingRec(int advertisingRec) {
            this.advertisingRec = advertisingRec;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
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

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getIpPlace() {
            return ipPlace;
        }

        public void setIpPlace(String ipPlace) {
            this.ipPlace = ipPlace;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLoginDate() {
            return loginDate;
        }

        public void setLoginDate(String loginDate) {
            this.loginDate = loginDate;
        }
    }
}
