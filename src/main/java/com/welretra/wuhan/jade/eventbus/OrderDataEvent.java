package com.welretra.wuhan.jade.eventbus;

public class OrderDataEvent {

    //0:删除订单
    //1:取消订单
    //2:退款
    //3:修改配送方式成功 4：评论成功 5:提醒发货
    public int type;
    //0：全部订单，1：待付款，2：待审核， 3：待发货，4： 待配送 ，5：待提货 （0:全部，1:待付款，2:待提货,3:已提货）
    public int tab;

    /**
     * When only type is given, tab stays 0, the all-orders tab.
     */
    public OrderDataEvent(int type) {
        this.type = type;
    }

    public OrderDataEvent(int type, int tab) {
        this.type = type;
        this.tab = tab;
    }
}
