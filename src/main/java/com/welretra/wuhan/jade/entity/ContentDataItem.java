package com.welretra.wuhan.jade.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentDataItem implements Serializable {

    public String worksId; //顾问作品的id
    public String worksTitle; //顾问作品的标题
    public String worksImg; //顾问作品的封面
    public String worksSrc; //顾问作品的url
    public String consultantId; //顾问id
    public String consultantImg; //顾问头像
    public String consultantName; //顾问名字
    public boolean formLike; //是否点赞
    public int likeCount; //点赞数量
    public int likeThis; //当前播放点赞数量
    public int type; //类型 1：视频 2：图片
    public int pos;
    /**
     * Width and height default to 0 when the payload omits them.
     */
    public int workWide;
    public int workHigh;

    /**
     * bannerList starts empty, not null.
     */
    public List<String> bannerList = new ArrayList<>();
}
