/*
 * Serializable purchase state for one goods item. It covers ids, names and images, the chosen
 * attributes, order type, quantity and address, purchase limits and stock, prices, group size and
 * the attribute groups to choose from.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfoAttrData implements Serializable {
    public String cart_id = "";  //购物车ID
    public String goods_id = "";  //商品ID
    public String goods_name = "";  //商品名称
    public String store_id = "";  //商品所属部分的ID
    public String store_name = "";  //所属部分名称
    public String file = "";  //产品图片
    public String cart_file = "";  //购物车产品图片
    public String products_id = "";  //拼单商品ID
    public String goods_attr = "";  //商品属性
    public String goods_attr_set = "";  // 所选属性组
    /**
     * The order type is a string, so comparisons must use text such as "1" rather than an int.
     */
    public String order_type = "1";  //订单类型--- 普通购买类型订单
    /*
        订单类型 1 普通购买订单 2 拼单发起订单 3 拼单跟单订单
        4 砍价订单
     */

    public int car_number = 1;  //购物车选择数量
    /**
     * Both this field and group_activity_id start as empty strings, not null.
     */
    public String member_address_id = "";  //购买选中地址ID
    public String group_activity_id = "";  //参与拼单id


    public boolean isOpenGroup;  //商品是否开团
    public boolean isCut;  //商品是否砍价
    /**
     * Limits and stock are plain ints with no checks here. Keeping car_number within
     * buy_cum_limit, limit_number and goods_number is left to callers; for example, with a minimum
     * of 2 and stock of 5, car_number should stay between 2 and 5.
     */
    public int limit_purchase; //是否限购 1-否 2-是
    public int limit_number; //商品限购数量/人
    public int buy_cum_limit; //最低起购数
    public int goods_number; //商品库存
    public String market_price; //市场价
    public String shop_price; // 商品价格  以下是拼单数据
    public int group_num; // 几人拼

    public boolean isCar;//是否是购物车数据跳转详情

    /**
     * Each entry is an AttributeData whose AttrValues carry their own isSelected flags.
     */
    public List<AttributeData> attr = new ArrayList<>();

    /**
     * Prints only the goods id, order type, limit fields, group and cut flags and stock. Names,
     * prices and attributes are left out.
     */
    @Override
    public String toString() {
        return "GoodsInfoAttrData{" +
                "goods_id='" + goods_id + '\'' +
                ", order_type='" + order_type + '\'' +
                ", limit_purchase=" + limit_purchase +
                ", limit_number=" + limit_number +
                ", buy_cum_limit=" + buy_cum_limit +
                ", isOpenGroup=" + isOpenGroup +
                ", isCut=" + isCut +
                ", goods_number=" + goods_number +
                '}';
    }
}
