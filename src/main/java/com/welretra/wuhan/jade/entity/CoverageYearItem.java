/*
 * Serializable single year of a payment schedule, with its fee kept as a string.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class CoverageYearItem implements Serializable{

    /**
     *"year": "ANNUAL",    //保险产品中的年度
     *"positionId": 0, //year1 =1 ···
     */

    public String year;
    public int positionId;
    /**
     * The fee is a string, so it needs parsing before it can be summed across years.
     */
    public String annualpaymentfeeCost;


    private static final long serialVersionUID = -2746677864770684230L;
}
