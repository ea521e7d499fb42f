/*
 * Traded product record: id, company image, and product name, number and time.
 */
package com.welretra.wuhan.jade.entity;

//我的交易实体
public class MyDealsItem {
    public int recordoftradedproductsId;
    public String insurancecompanyImg;
    public String clinchProductname;
    public String clinchProductnumber;
    public String clinchProducttime;
}
