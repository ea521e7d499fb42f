/*
 * Carries the goods shown on the room's top card. DataBean holds two pairs of name and price
 * fields, name with totalAmount and goodsName with currentPrice, plus a first picture and a
 * picture list. Which pair is filled depends on the endpoint that answered, so code that shows the
 * card should check both pairs. Prices and names stay strings and are never converted here.
 */
package com.tencent.liteav.basic.base;

import java.util.List;

/**
 * Goods shown in the room's top card (goods item or mall goods, depending on the endpoint).
 */
public class ShopDetailResponse extends BaseResponseModel {
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Set together with totalAmount for one kind of goods; goodsName and currentPrice are the
         * other kind.
         */
        private String name;
        private String firstPic;
        /**
         * A string as received, so any formatting or arithmetic is up to the reader.
         */
        private String totalAmount;
        private String goodsName;
        private String currentPrice;
        /**
         * Null or empty when the goods have no extra pictures; firstPic is separate and may be set
         * when this list is empty.
         */
        private List<PictureListBean> pictureList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureListBean> pictureList) {
            this.pictureList = pictureList;
        }

        /**
         * Each entry wraps one picture string.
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
