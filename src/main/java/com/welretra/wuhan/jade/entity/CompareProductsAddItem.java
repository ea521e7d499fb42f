/*
 * Serializable product entry used for comparison, with a selection flag.
 */
package com.welretra.wuhan.jade.entity;

import java.io.Serializable;

public class CompareProductsAddItem implements Serializable {

    public int productId;
    public String productName;
    public String insurancecompanyImg;


    public boolean isSelect;

    /**
     * A fixed id keeps stored forms readable across builds while the fields stay compatible.
     */
    private static final long serialVersionUID = -3515388342269611905L;
}
