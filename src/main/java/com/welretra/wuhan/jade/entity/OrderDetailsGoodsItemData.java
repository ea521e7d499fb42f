/*
 * Serializable order detail line. Quantity is an int and price is a string, so a line total needs
 * parsing: quantity 11 at "100" gives 1100.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class OrderDetailsGoodsItemData implements Serializable {
    public String orderdetailsId;//:"1",    "订单详情id"
    public int orderdetailsQuantity;//:11,    "商品数量"
    public String commodityId;//:"1",    "商品id"
    public String commodityName;//:"1",    "商品名称"
    public String commodityImg;//:"1231",    "商品图片"
    public String specificationNameOne;//:"1",   "商品规格1"
    public String specificationNameTwo;//:"11",   "商品规格2"
    public String commodityPrice;//:"100"    "商品单价"
}
