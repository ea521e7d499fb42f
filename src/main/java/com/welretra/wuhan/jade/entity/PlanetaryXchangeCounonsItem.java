/*
 * Coupon entry for exchange, with quantity and creation time held as strings.
 */
package com.welretra.wuhan.jade.entity;

public class PlanetaryXchangeCounonsItem {
    //优惠券id
    public int couponId;
    //优惠券数量
    public String couponQuantity;
    //优惠券名称
    public String couponName;
    //优惠券信息
    public String couponInfo;
    public String couponCreationtime;
}
