/*
 * Holds one nested record under the fields inherited from BaseResponseModel. The record has name,
 * price and count strings, descriptive texts, a link, two ids, a list of picture entries and three
 * int fields. Callers go through getData(), which is null until setData runs, and then through the
 * record's getters. Nothing here parses, checks or copies; the int fields read 0 and the
 * references read null until their setters are called.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class StyleResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * This int defaults to 0. The class defines no values for it, so what each number selects
         * is up to the code that reads it.
         */
        private int chargeType;
        /**
         * The price and the counts that follow are strings. For example, raising likes from "41"
         * to "42" means parsing, adding one, and passing the new string to setLikes.
         */
        private String price;
        private String orderAmount;
        private String countConsult;
        private String likes;
        private String id;
        /**
         * This int sits beside the string likes count, but the two are set independently. Changing
         * one through its setter leaves the other as it was.
         */
        private int isLikes;
        private String serviceAssuranceDesc;
        private String label;
        private String customServiceTips;
        private String description;
        /**
         * Each element wraps one picture string. The list is stored as given and may be null, so
         * indexing it needs a null check and a size check.
         */
        private List<PicturesFileListBean> picturesFileList;
        /**
         * This is another int that defaults to 0. setShareUrl does not change it, and setting it
         * does not change shareUrl.
         */
        private int isGenerated;
        private String shareUrl;
        /**
         * This second identifier is kept apart from id. Both are strings, and neither is derived
         * from the other here.
         */
        private String detailId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getCountConsult() {
            return countConsult;
        }

        public void setCountConsult(String countConsult) {
            this.countConsult = countConsult;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsLikes() {
            return isLikes;
        }

        public void setIsLikes(int isLikes) {
            this.isLikes = isLikes;
        }

        public String getServiceAssuranceDesc() {
            return serviceAssuranceDesc;
        }

        public void setServiceAssuranceDesc(String serviceAssuranceDesc) {
            this.serviceAssuranceDesc = serviceAssuranceDesc;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCustomServiceTips() {
            return customServiceTips;
        }

        public void setCustomServiceTips(String customServiceTips) {
            this.customServiceTips = customServiceTips;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<PicturesFileListBean> getPicturesFileList() {
            return picturesFileList;
        }

        public void setPicturesFileList(List<PicturesFileListBean> picturesFileList) {
            this.picturesFileList = picturesFileList;
        }

        public int getIsGenerated() {
            return isGenerated;
        }

        public void setIsGenerated(int isGenerated) {
            this.isGenerated = isGenerated;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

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
