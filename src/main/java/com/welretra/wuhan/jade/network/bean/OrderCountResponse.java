/*
 * Holds one DataBean of seven int order counts, mapped from JSON by Gson as the SerializedName
 * annotation shows, with getters and setters that do nothing else.
 */
package com.welretra.wuhan.jade.network.bean;

import com.google.gson.annotations.SerializedName;
import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class OrderCountResponse extends BaseResponseModel {


    /**
     * Null until setData runs or Gson finds a data object.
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
         * Every count is a primitive int, so a count absent from the JSON stays at 0.
         */
        private int refundUnder;
        /**
         * Gson fills totalX from the JSON key "total"; without the annotation it would look for a
         * key named totalX instead, and the Java field can be renamed freely while the annotation
         * stays.
         */
        @SerializedName("total")
        private int totalX;
        private int tradeClose;
        private int waitToPay;
        private int waitToExpress;
        private int waitToReceive;
        private int tradeSuccess;

        public int getRefundUnder() {
            return refundUnder;
        }

        public void setRefundUnder(int refundUnder) {
            this.refundUnder = refundUnder;
        }

        public int getTotalX() {
            return totalX;
        }

        public void setTotalX(int totalX) {
            this.totalX = totalX;
        }

        public int getWaitToPay() {
            return waitToPay;
        }

        public void setWaitToPay(int waitToPay) {
            this.waitToPay = waitToPay;
        }

        public int getWaitToExpress() {
            return waitToExpress;
        }

        public void setWaitToExpress(int waitToExpress) {
            this.waitToExpress = waitToExpress;
        }

        public int getWaitToReceive() {
            return waitToReceive;
        }

        public void setWaitToReceive(int waitToReceive) {
            this.waitToReceive = waitToReceive;
        }

        public int getTradeSuccess() {
            return tradeSuccess;
        }

        public void setTradeSuccess(int tradeSuccess) {
            this.tradeSuccess = tradeSuccess;
        }

        public int getTradeClose() {
            return tradeClose;
        }

        public void setTradeClose(int tradeClose) {
            this.tradeClose = tradeClose;
        }
    }
}
