/*
 * Coupon holding entry; the count and end time are kept as strings.
 */
package com.welretra.wuhan.jade.entity;

public class InventoryCouponsItem {
    public int consultantcouponId;
    public String consultantcouponCount;
    public String couponName;
    public String couponInfo;
    public String consultantcouponEndtime;
}
