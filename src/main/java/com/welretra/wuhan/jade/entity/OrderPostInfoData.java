/*
 * Serializable order request carrying a goods choice with quantity and specification ids, cart ids
 * and items with an is_car flag, the address and a total price.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;
import java.util.List;

public class OrderPostInfoData implements Serializable {
    public String goods_id = "";
    public String quantity = "";
    public String specificationoneId = "";
    public String specificationtowId = "";

    public boolean is_car;
    public String car_id;
    /**
     * Serializing this object also requires the runtime list implementations to be serializable.
     */
    public List<String>  carIdList;
    public List<CarGoodItem> commoditys;

    public AddressDataItem address;
    public String totalPrice;
}
