/*
 * Event object with a single int payload, zero unless set.
 */
package com.welretra.wuhan.jade.eventbus;

public class ActivityMessageEvent {

    //消息对应列表的位置
    public int message;
}
