/*
 * Holds a list of rows, each a flat goods entry with an id, a name, specification text, several
 * price strings, a category name, an int stock and an int display type. Each row also has a list
 * of pictures, a list of attribute pairs, and a public boolean flag with no accessors that starts
 * at false. Unlike ShopDetailResponse, attributes here hold the name and value as two plain
 * strings with no nested value holder.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class ShopSecondListResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String id;
        /**
         * The list is stored as the given reference and is null until set. Reading the first
         * picture takes getPictureList().get(0).getPicture(), which fails on a null or empty list.
         */
        private List<PictureListBean> pictureList;
        /**
         * This int defaults to 0. The class attaches no meaning to its values, so any branching on
         * it lives in the reading code.
         */
        private int displayDiscountType;
        /**
         * The price fields are strings. Ordering them as text would place "9.90" after "10.00", so
         * comparisons need numeric parsing first.
         */
        private String newCustomerPrice;
        private String promotionPrice;
        private String goodsName;
        private String specifications;
        private String currentPrice;
        // Selection state kept by the list screens; read and written directly.
        public boolean isSelected;
        private String categoryName1;
        /**
         * Each element holds an attribute name and its value as two strings, both null until set.
         */
        private List<GoodsAttributesBean> goodsAttributes;
        /**
         * This is a primitive int, so an absent stock reads as 0, the same as an explicit 0.
         */
        private int stock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureListBean> pictureList) {
            this.pictureList = pictureList;
        }

        public int getDisplayDiscountType() {
            return displayDiscountType;
        }

        public void setDisplayDiscountType(int displayDiscountType) {
            this.displayDiscountType = displayDiscountType;
        }

        public String getNewCustomerPrice() {
            return newCustomerPrice;
        }

        public void setNewCustomerPrice(String newCustomerPrice) {
            this.newCustomerPrice = newCustomerPrice;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getCategoryName1() {
            return categoryName1;
        }

        public void setCategoryName1(String categoryName1) {
            this.categoryName1 = categoryName1;
        }

        public List<GoodsAttributesBean> getGoodsAttributes() {
            return goodsAttributes;
        }

        public void setGoodsAttributes(List<GoodsAttributesBean> goodsAttributes) {
            this.goodsAttributes = goodsAttributes;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public static class PictureListBean {
            private String picture;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }

        /**
         * This is a flat name-value pair. It has a different shape from the attribute type in
         * ShopDetailResponse, so code written for one cannot take the other.
         */
        public static class GoodsAttributesBean {
            private String attributeName;
            private String attributeValue;

            public String getAttributeName() {
                return attributeName;
            }

            public void setAttributeName(String attributeName) {
                this.attributeName = attributeName;
            }

            public String getAttributeValue() {
                return attributeValue;
            }

            public void setAttributeValue(String attributeValue) {
                this.attributeValue = attributeValue;
            }
        }
    }
}
