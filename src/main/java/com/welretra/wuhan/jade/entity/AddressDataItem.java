/*
 * Serializable receiving address with a selection flag used alongside the address data.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class AddressDataItem implements Serializable {
    public String receivingaddressId; //收货地址Id
    public int receivingaddressDefault; //收货地址是否为默认地址
    public String consigneeName ; //收货人姓名
    public String consigneeAddress; //收货人地址
    public String consigneePhone; //收货人电话
    public boolean isSelected;//是否被选中

    /**
     * The id and name start as empty strings and the default flag starts at 1. The address and
     * phone stay null until assigned.
     */
    public AddressDataItem() {
        this.receivingaddressId = "";
        this.consigneeName = "";
        this.receivingaddressDefault = 1;
    }
}
