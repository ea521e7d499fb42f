package com.welretra.wuhan.jade.eventbus;

/**
 * 有网情况下的EventBus
 */
public class NetWorkEvent {
}
