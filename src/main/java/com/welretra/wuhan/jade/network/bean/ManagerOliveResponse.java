/*
 * Holds one DataBean that wraps a list of ListBean rows; each row has an id, an isSelected flag
 * and a GoodsInfoBean with a name, specifications, three String prices, an int discount type and a
 * list of picture Strings. The path to a picture is getData(), getList(), a row, getGoodsInfo(),
 * getPictureList(), and any of those steps can be null until set. Because isSelected sits on the
 * row object, it lasts only as long as that same instance is kept.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class ManagerOliveResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; the rows are reached only through this list, not directly from data.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            // The row's own id, sent in "ids" by the batch delete and topping requests.
            private String id;
            /**
             * Null until set; a row can carry an id with no goodsInfo.
             */
            private GoodsInfoBean goodsInfo;
            // Selection state kept by the list screens; read and written directly.
            public boolean isSelected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public GoodsInfoBean getGoodsInfo() {
                return goodsInfo;
            }

            public void setGoodsInfo(GoodsInfoBean goodsInfo) {
                this.goodsInfo = goodsInfo;
            }

            public static class GoodsInfoBean {
                /**
                 * A primitive int that defaults to 0; no code here maps its values to the price
                 * fields below.
                 */
                private int displayDiscountType;
                /**
                 * The three prices are Strings, so comparing them, such as "9.5" against "10",
                 * needs parsing first; compared as text, "10" would sort before "9.5".
                 */
                private String newCustomerPrice;
                private String promotionPrice;
                /**
                 * Null until set, not an empty list; taking an element such as the first picture
                 * needs a size check.
                 */
                private List<PictureListBean> pictureList;
                private String goodsName;
                private String specifications;
                private String currentPrice;
                /**
                 * Separate from the enclosing ListBean id; nothing here keeps the two equal.
                 */
                private String id;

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
}
