package com.welretra.wuhan.jade.entity;

import java.util.List;

public class PendingDetailItem {
    public int consultantsrushordersId; //采纳记录id
    public int consultantsrushordersType; //采纳订单是否完成类型 0--未完成，1--采纳完成
    public int consultantId; //顾问id
    public String hxNumber; //环信号码
    public String consultantName; //顾问名称
    public String insurancecompanyName; //公司名称
    public String consultantNumber; //顾问编号
    public String consultantImg; //顾问头像地址
    public int consultantExperience; //顾问的服务年限
    public int recordId; //转单id
    public int appointmentId; //预约id
    public int recommendCount; //推荐产品的数量
    /**
     * skills has no default and stays null when absent.
     */
    public List<String> skills; //服务技能

    /**
     * The score is a float here, while AdvisorTopItem stores its score as a double.
     */
    public float consultantComprehensiveScore; //顾问评分 五星评分制度

    public int state; //预约订单状态, 0--未预约，1--已预约
}
