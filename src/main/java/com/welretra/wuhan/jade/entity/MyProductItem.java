/*
 * Product with id, name, logo and a list of label pairs.
 */
package com.welretra.wuhan.jade.entity;

import java.util.List;

public class MyProductItem {
    public int productId;
    public String productName;
    public String productLogoimg;
    public List<LablesBean> lables;

    /**
     * Static nested, so labels can be created without an enclosing MyProductItem.
     */
    public static class LablesBean {
        public int id;
        public String name;
    }
}
