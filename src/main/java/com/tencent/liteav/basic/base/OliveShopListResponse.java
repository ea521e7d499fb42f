/*
 * Wraps a list of goods rows beside the shared envelope. A row can carry goods fields at two
 * levels: its own goodsName, prices and pictureList, and a nested GoodsInfoBean that repeats these
 * and adds stock, rank, market price and deposit fields. A reader therefore picks the level, for
 * example goodsInfo.getGoodsName() when goodsInfo is non-null and the row's own getGoodsName()
 * otherwise. Prices are Strings and codes are ints with no constants declared here.
 */
package com.tencent.liteav.basic.base;

import java.util.List;

/**
 * Goods rows of the live room. Rows of a live record carry the goods in goodsInfo; mall rows carry
 * the goods fields themselves.
 */
public class OliveShopListResponse extends BaseResponseModel {
    /**
     * rows stays null until set. The getter returns the stored list itself, not a copy, so
     * toggling isSelected on a row is seen by every holder of that list.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Each of these objects is one goods row. id, productId and liveRecordId are separate Strings,
     * and nothing here links productId to the nested goodsInfo id.
     */
    public static class RowsBean {
        private String id;
        private String productId;
        private String liveRecordId;
        /**
         * type and state are int codes with no constants declared here; both read 0 until set.
         */
        private int type;
        private int state;
        /**
         * addTimeStr is text as received, not a parsed time.
         */
        private String addTimeStr;
        /**
         * goodsInfo is null on rows that carry the goods fields at top level, so it is checked
         * before any read through it.
         */
        private GoodsInfoBean goodsInfo;
        private String goodsName;
        /**
         * displayDiscountType reads 0 until set. currentPrice, newCustomerPrice and promotionPrice
         * are Strings, so choosing the lower price needs parsing: as text, "9.9" sorts after "10"
         * because '9' comes after '1'.
         */
        private int displayDiscountType;
        private String currentPrice;
        private String newCustomerPrice;
        private String promotionPrice;
        /**
         * These are the row's own pictures; GoodsInfoBean keeps a separate pictureList of the same
         * type.
         */
        private List<PictureListBean> pictureList;
        /** Client-side selection flag, read and written directly; not part of the JSON. */
        public boolean isSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getLiveRecordId() {
            return liveRecordId;
        }

        public void setLiveRecordId(String liveRecordId) {
            this.liveRecordId = liveRecordId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getAddTimeStr() {
            return addTimeStr;
        }

        public void setAddTimeStr(String addTimeStr) {
            this.addTimeStr = addTimeStr;
        }

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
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

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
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

        /**
         * This is the nested goods record. It repeats the row's goodsName, displayDiscountType and
         * price fields, and adds marketPrice, depositAmount, restAmount, specifications, stock,
         * rank, nikeName, userAvatar and flashRemark.
         */
        public static class GoodsInfoBean {
            private String id;
            private String goodsName;
            private int goodsType;
            /**
             * goodsType and chargeType are int codes with no constants declared here, and they
             * read 0 until set.
             */
            private int chargeType;
            private int displayDiscountType;
            private String currentPrice;
            private String marketPrice;
            private String newCustomerPrice;
            private String promotionPrice;
            /**
             * depositAmount and restAmount are separate Strings, and nothing here derives one from
             * the other.
             */
            private String depositAmount;
            private String restAmount;
            /**
             * specifications is one String kept unparsed.
             */
            private String specifications;
            /**
             * stock and rank are primitive ints, so an absent stock reads 0, the same as an
             * explicit 0.
             */
            private int stock;
            private int rank;
            private String nikeName;
            private String userAvatar;
            private String flashRemark;
            /**
             * These are the nested record's pictures, separate from the row's own pictureList;
             * either list may be null.
             */
            private List<PictureListBean> pictureList;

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

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public int getChargeType() {
                return chargeType;
            }

            public void setChargeType(int chargeType) {
                this.chargeType = chargeType;
            }

            public int getDisplayDiscountType() {
                return displayDiscountType;
            }

            public void setDisplayDiscountType(int displayDiscountType) {
                this.displayDiscountType = displayDiscountType;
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

            public String getDepositAmount() {
                return depositAmount;
            }

            public void setDepositAmount(String depositAmount) {
                this.depositAmount = depositAmount;
            }

            public String getRestAmount() {
                return restAmount;
            }

            public void setRestAmount(String restAmount) {
                this.restAmount = restAmount;
            }

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getNikeName() {
                return nikeName;
            }

            public void setNikeName(String nikeName) {
                this.nikeName = nikeName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getFlashRemark() {
                return flashRemark;
            }

            public void setFlashRemark(String flashRemark) {
                this.flashRemark = flashRemark;
            }

            public List<PictureListBean> getPictureList() {
                return pictureList;
            }

            public void setPictureList(List<PictureListBean> pictureList) {
                this.pictureList = pictureList;
            }
        }

        /**
         * This single-field image entry is shared by the row and its GoodsInfoBean, and picture is
         * a String stored as given. Reading a first image means checking that the list is non-null
         * and non-empty before calling get(0).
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
