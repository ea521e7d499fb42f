/*
 * Serializable traded product: id, company image and product name.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class ProductDataItem implements Serializable {
    public int recordoftradedproductsId;
    public String insurancecompanyImg;
    public String clinchProductname;
}
