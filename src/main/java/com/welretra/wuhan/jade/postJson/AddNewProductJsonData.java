/*
 * Holds the details of one traded insurance product: payment method and frequency, insured person,
 * owner, company, product type, name, guaranteed amount, term, actual payment and next due date,
 * plus a list of AddNewProductItem entries. It has no behaviour; every field is public and set
 * directly by the caller.
 */
package com.welretra.wuhan.jade.postJson;

import com.welretra.wuhan.jade.entity.AddNewProductItem;

import java.util.List;

public class AddNewProductJsonData {
    public String clinchPaymentmethod; //付款方式
    public String clinchPaymentFrequency;//付款频率

    public String clinchProductnumber;
    public String clinchTime;
    public String lifeInsured;

    /**
     * The int IDs read as 0 and every String and the append list read as null until assigned.
     */
    public int insurancecompanyId;
    public String productOwner; //产品所有权人
    public int transactionrecordId;
    public String insurancecompanyName;
    public int recordoftradedproductsId;
    public String clinchProducttype;
    public String clinchProductname;
    public String clinchProductguaranteeamount;
    public String clinchProducttime;
    public String clinchProductlifeguarantee;//保险期间
    public String clinchActualpaymentamount;
    public String clinchProductnextpaymentduedate;
    public List<AddNewProductItem> append;

}
