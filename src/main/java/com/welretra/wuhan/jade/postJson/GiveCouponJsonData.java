/*
 * Pairs a user ID with a coupon ID, both set through the constructor, for issuing a coupon.
 */
package com.welretra.wuhan.jade.postJson;

//发放优惠券
public class GiveCouponJsonData {
    public String userId;
    public String couponId;

    public GiveCouponJsonData(String userId, String couponId) {
        this.userId = userId;
        this.couponId = couponId;
    }
}
