/*
 * Holds one nested detail record under the fields inherited from BaseResponseModel: a goods name,
 * several price strings, counts, descriptive text, a list of attributes and a list of pictures.
 * Callers reach everything through getData(), which is null until setData runs, and then through
 * the record's getters. Attributes nest two levels deep: each GoodsAttributesBean holds a name and
 * a RadioValueBean whose single string is the value. Reading one therefore takes
 * getGoodsAttributes().get(i).getRadioValue().getValue(). Prices are strings and the int fields
 * default to 0; nothing here parses, validates or copies.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class ShopDetailResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String goodsName;
        /**
         * This int defaults to 0. The class gives its values no meaning, so any branching on it
         * happens in the calling code.
         */
        private int displayDiscountType;
        /**
         * The fields from here through marketPrice are all strings. A caller comparing them, for
         * example "99.00" against "120.00", must parse both first, because comparing them as text
         * would order "99.00" after "120.00".
         */
        private String newCustomerPrice;
        private String promotionDiscountAmount;
        private String promotionPrice;
        private String currentPrice;
        private String marketPrice;
        /**
         * This count is held as a string, unlike stock below, which is an int.
         */
        private String saleCount;
        private String goodsSubTitle;
        private String serviceAssuranceDesc;
        private String deliveryTime;
        private String transferCostTypeDesc;
        /**
         * The list elements nest a RadioValueBean rather than a plain value string. A null
         * radioValue must be checked before calling getValue().
         */
        private List<GoodsAttributesBean> goodsAttributes;
        private List<PictureListBean> pictureList;
        /**
         * This is a primitive int defaulting to 0, so an unset stock and an explicit 0 read the
         * same.
         */
        private int stock;
        private int goodsType;
        private String description;
        /**
         * The identifier is kept as a string and is null until set.
         */
        private String id;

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

        public String getPromotionDiscountAmount() {
            return promotionDiscountAmount;
        }

        public void setPromotionDiscountAmount(String promotionDiscountAmount) {
            this.promotionDiscountAmount = promotionDiscountAmount;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
        }

        public String getGoodsSubTitle() {
            return goodsSubTitle;
        }

        public void setGoodsSubTitle(String goodsSubTitle) {
            this.goodsSubTitle = goodsSubTitle;
        }

        public String getServiceAssuranceDesc() {
            return serviceAssuranceDesc;
        }

        public void setServiceAssuranceDesc(String serviceAssuranceDesc) {
            this.serviceAssuranceDesc = serviceAssuranceDesc;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getTransferCostTypeDesc() {
            return transferCostTypeDesc;
        }

        public void setTransferCostTypeDesc(String transferCostTypeDesc) {
            this.transferCostTypeDesc = transferCostTypeDesc;
        }

        public List<GoodsAttributesBean> getGoodsAttributes() {
            return goodsAttributes;
        }

        public void setGoodsAttributes(List<GoodsAttributesBean> goodsAttributes) {
            this.goodsAttributes = goodsAttributes;
        }

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureListBean> pictureList) {
            this.pictureList = pictureList;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Pairs one attribute name with a nested value holder; both fields are null until set.
         */
        public static class GoodsAttributesBean {
            private String attributeName;
            private RadioValueBean radioValue;

            public String getAttributeName() {
                return attributeName;
            }

            public void setAttributeName(String attributeName) {
                this.attributeName = attributeName;
            }

            public RadioValueBean getRadioValue() {
                return radioValue;
            }

            public void setRadioValue(RadioValueBean radioValue) {
                this.radioValue = radioValue;
            }

            /**
             * This innermost holder has a single string and adds one level of indirection between
             * an attribute and its value.
             */
            public static class RadioValueBean {
                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * Holds one picture string per element. It is a separate class from the same-named nested
         * classes in the other response types, so instances cannot be passed between them.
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
