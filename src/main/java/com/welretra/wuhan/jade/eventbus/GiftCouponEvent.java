package com.welretra.wuhan.jade.eventbus;

/**
 * 赠送会员优惠券
 */
public class GiftCouponEvent {
}
