/*
 * Serializable sale-return entry whose four string fields default to empty strings, not null.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class SaleReturnItem implements Serializable {
    public String goodsId="";
    public String origin="";
    public String tempDataId="";
    public String remark="";
}
