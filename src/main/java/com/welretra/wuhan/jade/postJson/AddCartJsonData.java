/*
 * Holds the values for adding a commodity to the cart; the two specification ID fields start as
 * empty strings and the quantity starts as "1" unless a caller overwrites them.
 */
package com.welretra.wuhan.jade.postJson;

public class AddCartJsonData {
    public String commodityId;
    public String specificationoneIds = "";
    public String specificationtwoIds = "";
    public String shoppingcartQuantity = "1";
}
