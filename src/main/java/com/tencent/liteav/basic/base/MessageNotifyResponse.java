/*
 * Plain holder for one barrage message's fields, with no envelope and no logic. Each setter stores
 * its argument and each getter returns it, giving null for Strings and 0 for ints until set.
 */
package com.tencent.liteav.basic.base;

/**
 * JSON payload of a room barrage message (not an HTTP envelope). type selects the message kind;
 * list carries a user or preview id.
 */
public class MessageNotifyResponse {
    /**
     * type, goodType and check are int codes with no constants declared here. All of them read 0
     * until set, so a missing type is indistinguishable from type 0.
     */
    private int type;
    private int goodType;
    private int check;
    private String text;
    /**
     * list is a single String, not a collection.
     */
    private String list;
    private String userID;
    private String nickName;
    private String faceUrl;
    /**
     * otherPeople and otherPeopleID form a second user pair beside userID and nickName, and each
     * is a plain String.
     */
    private String otherPeople;
    private String otherPeopleID;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getOtherPeople() {
        return otherPeople;
    }

    public void setOtherPeople(String otherPeople) {
        this.otherPeople = otherPeople;
    }

    public String getOtherPeopleID() {
        return otherPeopleID;
    }

    public void setOtherPeopleID(String otherPeopleID) {
        this.otherPeopleID = otherPeopleID;
    }
}
