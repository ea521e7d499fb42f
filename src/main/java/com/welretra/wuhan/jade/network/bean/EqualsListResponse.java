/*
 * Models a list response whose rows each describe one item: an id, a name, a picture list, three
 * price strings and an int discount-display field. Data reaches callers only through the rows list
 * and each RowsBean's accessors. Nothing is derived, so choosing between the three prices is left
 * to the caller.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class EqualsListResponse extends BaseResponseModel {
    /**
     * Null until setRows runs; an empty list and a missing one are distinct states for callers.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String id;
        private List<PictureListBean> pictureList;
        private String goodsName;
        /**
         * Stored as a raw int with no named constants here; unset reads as 0.
         */
        private int displayDiscountType;
        /**
         * Prices are Strings, so comparing or summing them needs parsing; compared as text, "10"
         * sorts before "9".
         */
        private String newCustomerPrice;
        private String currentPrice;
        private String promotionPrice;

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

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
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

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        /**
         * Not the same type as GoCommentResponse's nested PictureListBean, even though both hold
         * one picture string, so lists of one cannot be assigned to the other.
         */
        public static class PictureListBean {
            private String picture;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
