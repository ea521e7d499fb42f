/*
 * Favourite product: id, name, logo and a list of label strings.
 */
package com.welretra.wuhan.jade.entity;

import java.util.List;

public class FavouriteProductsItem {
    public int productId;
    public String productName;
    public String productLogoimg;

    public List<String> labels;
}
