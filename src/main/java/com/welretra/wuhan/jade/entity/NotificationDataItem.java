package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class NotificationDataItem implements Serializable {
    /**
     * id, receiverId and consultantImg start empty. title, content, file and the other strings
     * start null.
     */
    public String id = ""; //主键id
    public String receiverId = ""; //用户id
    public String title; //标题
    public String content; //内容
    public String file; //图片
    public int type; //类型 1：文章资讯 2：文字海报 3：图片海报
    public int status; //状态 1：未阅读 2：阅读
    public String createTime; //时间
    public String goodsId;
    public String consultantName;
    public String consultantImg = "";
    public int goodsType;
}
