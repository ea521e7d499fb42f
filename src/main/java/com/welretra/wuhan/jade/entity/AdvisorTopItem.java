/*
 * Serializable consultant summary: id, picture, name, score as a double, experience as an int,
 * plus an hxNumber and a count.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class AdvisorTopItem implements Serializable {

    public int consultantId;
    public String consultantImg;   // 顾问头像
    public String consultantName;   // 顾问姓名
    public double consultantComprehensiveScore;    // 顾问综合评分
    public int consultantExperience;      // 顾问工作经验时间
    public String hxNumber;
    public int count;
}
