/*
 * Holds a list of rows, each pairing a promotion text with a nested goods record whose pictures
 * sit in a further nested list, three levels down. Every level is a mutable holder with plain
 * getters and setters and no checks, so unset references stay null and each list getter hands out
 * the same list object that was stored. Reaching one picture means going rows, then
 * goodsInfoExtend, then pictureList, then picture, and any link in that chain may be null.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class NewPeopleResponse extends BaseResponseModel {
    /**
     * Null until set; getRows returns this same list rather than a copy, so a change a caller
     * makes to it is seen by everyone else holding this response.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String promotionDesc;
        private GoodsInfoExtendBean goodsInfoExtend;

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public GoodsInfoExtendBean getGoodsInfoExtend() {
            return goodsInfoExtend;
        }

        public void setGoodsInfoExtend(GoodsInfoExtendBean goodsInfoExtend) {
            this.goodsInfoExtend = goodsInfoExtend;
        }

        /**
         * Price and discount are kept as String, not numbers, so any arithmetic or formatting
         * needs parsing by the caller, which must cope with null or non-numeric text.
         */
        public static class GoodsInfoExtendBean {
            private List<PictureListBean> pictureList;
            private String discount;
            private String newCustomerPrice;
            private String id;

            public List<PictureListBean> getPictureList() {
                return pictureList;
            }

            public void setPictureList(List<PictureListBean> pictureList) {
                this.pictureList = pictureList;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getNewCustomerPrice() {
                return newCustomerPrice;
            }

            public void setNewCustomerPrice(String newCustomerPrice) {
                this.newCustomerPrice = newCustomerPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
        }
    }
}
