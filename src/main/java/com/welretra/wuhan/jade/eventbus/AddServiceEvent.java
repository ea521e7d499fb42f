package com.welretra.wuhan.jade.eventbus;

/**
 * 添加服务后，关联的EventBus
 */
public class AddServiceEvent {
}
