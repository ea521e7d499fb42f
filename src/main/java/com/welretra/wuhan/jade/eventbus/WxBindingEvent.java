package com.welretra.wuhan.jade.eventbus;

/**
 * 微信绑定关联的EventBus
 */
public class WxBindingEvent {
}
