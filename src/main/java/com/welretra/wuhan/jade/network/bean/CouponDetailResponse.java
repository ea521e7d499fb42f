/*
 * Holds one coupon's description: a single DataBean with its name, discount fields, order
 * threshold, goods ids, quantity, validity fields and usage notes. No logic lives here. Values
 * pass through setters and getters unchanged, and no field is checked against another, so the
 * begin and expire time strings, for example, are never compared.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class CouponDetailResponse extends BaseResponseModel {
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
         * discountType selects how the discount fields are read, but no mapping of its codes
         * exists here. An unset value is 0.
         */
        private int discountType;
        private String discountAmt;
        private String value;
        /**
         * Declared int here, while the field of the same name in the CouponListResponse and
         * CustomerOrderResponse coupon entries is a String, so code moving values between these
         * beans must convert.
         */
        private int orderMoneyMin;
        /**
         * goodsIds is one String, not a list, so any splitting into separate ids is up to the
         * caller.
         */
        private String goodsIds;
        private String num;
        /**
         * usefulDay sits next to the begin and expire time strings, and this class does not derive
         * one from the other.
         */
        private int usefulDay;
        private String usefulExpireTime;
        private String usefulBeginTime;
        private String useChannel;
        private String useDesc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public String getDiscountAmt() {
            return discountAmt;
        }

        public void setDiscountAmt(String discountAmt) {
            this.discountAmt = discountAmt;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getOrderMoneyMin() {
            return orderMoneyMin;
        }

        public void setOrderMoneyMin(int orderMoneyMin) {
            this.orderMoneyMin = orderMoneyMin;
        }

        public String getGoodsIds() {
            return goodsIds;
        }

        public void setGoodsIds(String goodsIds) {
            this.goodsIds = goodsIds;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getUsefulDay() {
            return usefulDay;
        }

        public void setUsefulDay(int usefulDay) {
            this.usefulDay = usefulDay;
        }

        public String getUsefulExpireTime() {
            return usefulExpireTime;
        }

        public void setUsefulExpireTime(String usefulExpireTime) {
            this.usefulExpireTime = usefulExpireTime;
        }

        public String getUsefulBeginTime() {
            return usefulBeginTime;
        }

        public void setUsefulBeginTime(String usefulBeginTime) {
            this.usefulBeginTime = usefulBeginTime;
        }

        public String getUseChannel() {
            return useChannel;
        }

        public void setUseChannel(String useChannel) {
            this.useChannel = useChannel;
        }

        public String getUseDesc() {
            return useDesc;
        }

        public void setUseDesc(String useDesc) {
            this.useDesc = useDesc;
        }
    }
}
