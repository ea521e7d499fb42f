/*
 * Flat record holding both post fields (title, text, location, media, counts, flags) and
 * consultation transaction fields (consultant, consult type, closing time). Fields a given source
 * does not fill stay at null or zero.
 */
package com.welretra.wuhan.jade.entity;

public class DealItem {
    public String id;
    public String title;
    public String context;
    /**
     * Coordinates are strings and must be parsed before any numeric use.
     */
    public String longitude;
    public String latitude;
    public String postType;
    public String avatar;
    public String coverPic;
    public int comments;
    public int likes;
    public String remark;
    public String publishDate;
    public int visits;
    public String device;
    public int status;
    public String extendInfo;
    public int delFlag;
    public String hxNumber;
    public String userName;

    public String topicName;
    public int transactionrecordId;
    public int consultantId;
    /**
     * This zero-based coding differs from ConfirmAppointmentItem, where 0 is a placeholder.
     */
    public int consultType; //用户咨询方式 0 文字、1 语音、2 电话 3面谈
    public String consultantImg;
    public String consultantName;
    public String numberCode;
    public String policyclosingCreationtime;
    public int topping;
    public int evaluateCount;//咨询记录数量

    public int excellentPost;   //是否为精华帖 0 否 1是
    /**
     * Only when this is 1 does scheduledTime carry a send time.
     */
    public int scheduledRelease; //是否为定时发送 0 否 1是
    public String scheduledTime; //定时发送时间
}
