/*
 * Serializable cart line that mixes server fields with screen state such as selection, edit count,
 * single flag and list position.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class CarGoodItem implements Serializable {
    public int shoppingcartQuantity; // : 1,  "购物车内商品数量"
    public String shoppingcartId; // : "shoppingcartId",   "购物车id"
    public String commodityId; // : "commodityId",     "商品id"
    public String commodityName;// : "商品1", "商品名称(别名)"
    /**
     * Picture, image and specification strings start empty rather than null, unlike the class
     * names and price.
     */
    public String commodityPicture = "";// "图片URL"
    public String commodityImg = "";
    public String specificationNameOne = "";// : "规格one",  "商品规格1"
    public String specificationNameTwo = "";//  商品规格2 ;
    public String specificationClassNameOne;
    public String specificationClassNameTwo;
    public String commodityPrice; // : 999,        "商品单价"
    public boolean isSelected; //是否被选中

    public int edit_num; //编辑数量
    /**
     * The total is a double while commodityPrice is a string, so the price must be parsed before
     * any arithmetic.
     */
    public double amount; // : 999  "当前加入购物车的商品总价"
    public int commodityCount;
    public boolean isSingle;
    public int position;
    public String specificationOneName = "";
    public String specificationTwoName = "";

    public String attr = "";
}
