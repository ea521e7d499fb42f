/*
 * Coupon under audit. Start, end and activation times are strings and auditStatus is an int.
 */
package com.welretra.wuhan.jade.entity;

public class ProcessingCouponItem {
    public String id;
    public String couponName;
    public String couponInfo;
    public String mycouponStarttime;
    public String mycouponEndtime;
    public String activateTime;
    public int auditStatus; //审核状态 0 待激活 1撤销 2成功 3 失败
}
