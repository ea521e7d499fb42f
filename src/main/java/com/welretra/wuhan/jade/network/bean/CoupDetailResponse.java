/*
 * Carries a list of product entries, each with a type code, an id, a name, price text and its own
 * list of picture holders. The outer data field is a List rather than a single bean, so callers
 * iterate it and must handle null or empty. Getters and setters only store and return references.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class CoupDetailResponse extends BaseResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so it reads 0 when never set.
         */
        private int productType;
        private String id;
        private String goodsName;
        /**
         * Price is text, and nothing here parses or formats it.
         */
        private String price;
        private List<PicturesFileListBean> picturesFileList;

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<PicturesFileListBean> getPicturesFileList() {
            return picturesFileList;
        }

        public void setPicturesFileList(List<PicturesFileListBean> picturesFileList) {
            this.picturesFileList = picturesFileList;
        }

        /**
         * Holds one picture string per entry of picturesFileList.
         */
        public static class PicturesFileListBean {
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
