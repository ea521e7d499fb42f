package com.welretra.wuhan.jade.eventbus;

/**
 * 消息修改为已读后
 * 通知消息总数减一的EventBus
 */
public class MessageCountEvent {
}
