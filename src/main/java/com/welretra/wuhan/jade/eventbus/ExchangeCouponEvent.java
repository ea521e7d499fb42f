package com.welretra.wuhan.jade.eventbus;

/**
 * 我的优惠券
 * 本月可兑换次数  useableCount 和 unreceivedCount 大于0 的 电子优惠券
 * 添加优惠券下面的统计次数计算
 */
public class ExchangeCouponEvent {
}
