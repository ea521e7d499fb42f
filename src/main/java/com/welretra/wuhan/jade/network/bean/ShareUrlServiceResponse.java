/*
 * Holds one nested record under the fields inherited from BaseResponseModel. The record has a
 * link, a goods name, a description, price and specification text, and a list of picture entries.
 * Callers use getData() and then the record's getters, and every reference starts as null until
 * its setter runs.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class ShareUrlServiceResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String shareUrl;
        private String goodsName;
        private String description;
        /**
         * Each element wraps a single picture string. The list reference is stored as given, not
         * copied, and is null until set.
         */
        private List<PictureListBean> pictureList;
        /**
         * The price is held as a string, so formatting or arithmetic needs the caller to parse it
         * first.
         */
        private String currentPrice;
        private String specifications;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureListBean> pictureList) {
            this.pictureList = pictureList;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        /**
         * This wrapper has one text field, so the picture list holds objects rather than strings.
         * Reading a value takes getPictureList().get(i).getPicture().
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
