/*
 * Holds a list of rows. Each row is a flat set of name, id, count, time, amount and type values
 * with no nesting and no logic: setters store values and getters return them. Most values are
 * strings, including numeric-looking ones such as discountAmt and orderMoneyMin. usefulDay and
 * discountType are ints that default to 0.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class ShopDetailCoupList extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String name;
        private String id;
        /**
         * This count is kept as a string. Comparing it with another count requires parsing first,
         * for example Integer.parseInt("3") before checking it against 2, and parsing throws on
         * null or non-numeric text.
         */
        private String receiveCountMax;
        /**
         * This is a primitive int, so an unset value reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        private int usefulDay;
        private String usefulExpireTime;
        /**
         * This is a single string even though the name is plural. Nothing here splits it into
         * parts, so any splitting is left to the caller.
         */
        private String goodsIds;
        private String useChannel;
        private String value;
        /**
         * This int defaults to 0. The class gives its values no meaning, so any branching on it
         * happens in the code that reads it.
         */
        private int discountType;
        private String discountAmt;
        private String orderMoneyMin;
        private String num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReceiveCountMax() {
            return receiveCountMax;
        }

        public void setReceiveCountMax(String receiveCountMax) {
            this.receiveCountMax = receiveCountMax;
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
    }
}
