/*
 * Holds one nested record with a text description and a list of goods entries, under the fields
 * inherited from BaseResponseModel. Data is read through getData(), then getGoodsInfoList(), then
 * each entry's getters and its own picture list. Each level may be null until its setter has been
 * called. Values are stored as given, with no parsing or copying.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class ShopPlanResponseList extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String promotionDesc;
        /**
         * The list reference is stored as passed, so changes the caller later makes to that list
         * show through the getter.
         */
        private List<GoodsInfoListBean> goodsInfoList;

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public List<GoodsInfoListBean> getGoodsInfoList() {
            return goodsInfoList;
        }

        public void setGoodsInfoList(List<GoodsInfoListBean> goodsInfoList) {
            this.goodsInfoList = goodsInfoList;
        }

        public static class GoodsInfoListBean {
            private String goodsName;
            private String serviceAssuranceDesc;
            /**
             * This price and the discount amount below are both strings. Arithmetic between them,
             * for example 80.00 and 20.00, requires parsing each first, and parsing throws on null
             * or non-numeric text.
             */
            private String promotionPrice;
            private String promotionDiscountAmount;
            /**
             * Each element wraps a single picture string in its own nested class, which is a
             * different type from the picture classes in other responses.
             */
            private List<PictureListBean> pictureList;
            /**
             * The identifier is kept as a string and is null until setId runs.
             */
            private String id;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getServiceAssuranceDesc() {
                return serviceAssuranceDesc;
            }

            public void setServiceAssuranceDesc(String serviceAssuranceDesc) {
                this.serviceAssuranceDesc = serviceAssuranceDesc;
            }

            public String getPromotionPrice() {
                return promotionPrice;
            }

            public void setPromotionPrice(String promotionPrice) {
                this.promotionPrice = promotionPrice;
            }

            public String getPromotionDiscountAmount() {
                return promotionDiscountAmount;
            }

            public void setPromotionDiscountAmount(String promotionDiscountAmount) {
                this.promotionDiscountAmount = promotionDiscountAmount;
            }

            public List<PictureListBean> getPictureList() {
                return pictureList;
            }

            public void setPictureList(List<PictureListBean> pictureList) {
                this.pictureList = pictureList;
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
