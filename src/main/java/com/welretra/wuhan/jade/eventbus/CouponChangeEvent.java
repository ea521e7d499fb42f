/*
 * Event carrying one member coupon bean from the account price response in field tab_pos, plus a
 * type string.
 */
package com.welretra.wuhan.jade.eventbus;

import com.tencent.liteav.basic.base.AccountPricesResponse;

public class CouponChangeEvent {
    public AccountPricesResponse.DataBean.MemCouponInfoListBean tab_pos;
    public String type;//0:购物，1：优惠券
    public CouponChangeEvent(AccountPricesResponse.DataBean.MemCouponInfoListBean tab_pos, String type){
        this.tab_pos = tab_pos;
        this.type = type;
    }
}
