/*
 * Serializable order: an id with its detail lines.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderItemData implements Serializable {
    public String orderId ;//订单id
    /**
     * The list starts empty and type starts at 1, so a fresh object is a non-null, empty order of
     * the first kind.
     */
    public List<OrderGoodsItemData> orderDetails  = new ArrayList<>();//订单详情
    // 1 --我的订单
    // 2 --返现订单
    public int type = 1;
}
