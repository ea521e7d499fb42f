package com.welretra.wuhan.jade.eventbus;

/**
 * 评论app后关联的
 * 待办事项数量减一的EventBus
 */
public class PendingEvent {
}
