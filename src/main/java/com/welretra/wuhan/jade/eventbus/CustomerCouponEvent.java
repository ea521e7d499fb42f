/*
 * Event carrying one member coupon bean from the customer order response in field tab_pos, plus a
 * type string.
 */
package com.welretra.wuhan.jade.eventbus;

import com.welretra.wuhan.jade.network.bean.CustomerOrderResponse;

public class CustomerCouponEvent {
    public CustomerOrderResponse.DataBean.MemCouponInfoListBean tab_pos;
    public String type;//0:购物，1：优惠券
    public CustomerCouponEvent(CustomerOrderResponse.DataBean.MemCouponInfoListBean tab_pos, String type){
        this.tab_pos = tab_pos;
        this.type = type;
    }
}
