package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

/**
 * There is no serialVersionUID, so adding fields changes the computed stream id.
 */
public class BannerItem implements Serializable {
    public int bannerId; //首頁轮播id
    public String baneerImg; //首頁轮播图
    public int jumpType; //跳转方式 1-内政 2-外链 3-课程详情
    public String jumpUrl; //跳转地址
    public int correlationId; //关联Id
}
