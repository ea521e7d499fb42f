package com.welretra.wuhan.jade.eventbus;

/**
 * 评论顾问后关联的EventBus
 * 服务中心 预约审批 评价
 * 服务中心 我的预约 评价
 */
public class RateConsultantEvent {
}
