package com.welretra.wuhan.jade.eventbus;

/**
 * 设置预约项目 关联的EventBus
 */
public class SetAppointmentEvent {
}
