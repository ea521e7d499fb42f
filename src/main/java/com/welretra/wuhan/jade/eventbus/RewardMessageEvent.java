package com.welretra.wuhan.jade.eventbus;

/**
 * 消息修改为已读后
 * 工分相关消息小红点计数减一
 */
public class RewardMessageEvent {

    //消息对应列表的位置
    public int message;
}
