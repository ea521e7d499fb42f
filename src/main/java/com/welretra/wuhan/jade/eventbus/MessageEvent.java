/*
 * Event naming a list position and a status code, which its only constructor requires.
 */
package com.welretra.wuhan.jade.eventbus;

public class MessageEvent {

    //消息对应列表的位置
    public int pos;

    //0：取消关注，1：添加关注，2：设为已读
    public int status;

    public MessageEvent(int pos, int status) {
        this.pos = pos;
        this.status = status;
    }

}
