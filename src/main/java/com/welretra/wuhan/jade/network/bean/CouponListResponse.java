/*
 * Holds a page of coupon rows. The outer class keeps a list under rows rather than data, and each
 * RowsBean carries coupon fields plus a status, a receive limit, an id and an optional nested
 * MemCouponInfoBean. MemCouponInfoBean repeats most of RowsBean's coupon fields but lacks status,
 * receiveCountMax and id, so code that needs those must read the outer row. Nothing is derived or
 * kept in step between the two copies, so if they differ, each getter returns its own field. All
 * access is plain get and set by reference.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class CouponListResponse extends BaseResponseModel {
    /**
     * Null until set, so iterate only after a null check.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * May be null when the row carries no nested copy. The outer fields do not depend on it.
         */
        private MemCouponInfoBean memCouponInfo;
        private String name;
        private String goodsIds;
        private String useChannel;
        private String value;
        /**
         * discountType, usefulDay and status are ints defaulting to 0, while the other fields are
         * Strings defaulting to null.
         */
        private int discountType;
        private String discountAmt;
        /**
         * A String here, unlike the int field of the same name in CouponDetailResponse.
         */
        private String orderMoneyMin;
        private String num;
        private int usefulDay;
        private String usefulExpireTime;
        /**
         * Status codes are stored as given and not interpreted in this class.
         */
        private int status;
        /**
         * Kept as text, so a caller enforcing a receive limit must parse it first.
         */
        private String receiveCountMax;
        private String id;

        public MemCouponInfoBean getMemCouponInfo() {
            return memCouponInfo;
        }

        public void setMemCouponInfo(MemCouponInfoBean memCouponInfo) {
            this.memCouponInfo = memCouponInfo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodsIds() {
            return goodsIds;
        }

        public void setGoodsIds(String goodsIds) {
            this.goodsIds = goodsIds;
        }

        public String getUseChannel() {
            return useChannel;
        }

        public void setUseChannel(String useChannel) {
            this.useChannel = useChannel;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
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

        public String getOrderMoneyMin() {
            return orderMoneyMin;
        }

        public void setOrderMoneyMin(String orderMoneyMin) {
            this.orderMoneyMin = orderMoneyMin;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getReceiveCountMax() {
            return receiveCountMax;
        }

        public void setReceiveCountMax(String receiveCountMax) {
            this.receiveCountMax = receiveCountMax;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Has the same coupon fields as the row, minus status, receiveCountMax and id. Setting a
         * value on one copy never updates the other.
         */
        public static class MemCouponInfoBean {
            private String name;
            private String goodsIds;
            private String useChannel;
            private int discountType;
            private String discountAmt;
            private String value;
            private String orderMoneyMin;
            private String num;
            private int usefulDay;
            private String usefulExpireTime;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGoodsIds() {
                return goodsIds;
            }

            public void setGoodsIds(String goodsIds) {
                this.goodsIds = goodsIds;
            }

            public String getUseChannel() {
                return useChannel;
            }

            public void setUseChannel(String useChannel) {
                this.useChannel = useChannel;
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

            public String getOrderMoneyMin() {
                return orderMoneyMin;
            }

            public void setOrderMoneyMin(String orderMoneyMin) {
                this.orderMoneyMin = orderMoneyMin;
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
        }
    }
}
