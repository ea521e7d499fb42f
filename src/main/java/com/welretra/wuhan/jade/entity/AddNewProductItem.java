/*
 * Plain holder for one additional benefit. The id is an int and all amounts, names, numbers and
 * types are strings.
 */
package com.welretra.wuhan.jade.entity;

public class AddNewProductItem {
    public int additionalbenefitsId;
    public String additionalbenefitsInsuranceamount;
    public String additionalbenefitsPaymentamount;
    public String additionalbenefitsProductname;
    public String additionalbenefitsProductnumber;
    public String additionalbenefitsProducttype;
}
