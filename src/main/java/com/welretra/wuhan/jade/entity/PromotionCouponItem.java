package com.welretra.wuhan.jade.entity;

/**
 * Coupon row. Every field, including the count and the start and end times, is kept as a String as
 * received.
 */
public class PromotionCouponItem {
    public String couponName; //优惠券名称
    public String couponNumber; //优惠券数量
    public String mycouponId; //我的优惠券ID
    public String mycouponState; //我的优惠券状态
    public String mycouponStarttime; //我的优惠券开始时间
    public String mycouponEndtime; //我的优惠券结束时间
    public String couponInfo; //使用说明
    public String planetId; //星球ID
}
