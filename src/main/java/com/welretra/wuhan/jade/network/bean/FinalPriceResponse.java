/*
 * Extends BaseResponseModel and wraps a single DataBean of three string amounts, with plain
 * getters and setters and no logic.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

/**
 * fileName: com.welretra.wuhan.jade.network.bean.FinalPriceResponse.java
 */
public class FinalPriceResponse extends BaseResponseModel {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Amounts are kept as strings, so any arithmetic or comparison needs the caller to parse
         * them and handle a null or non-numeric value.
         */
        private String finalPrice;
        private String restAmount;
        private String restCharge;

        public String getRestCharge() {
            return restCharge;
        }

        public void setRestCharge(String restCharge) {
            this.restCharge = restCharge;
        }

        public String getRestAmount() {
            return restAmount;
        }

        public void setRestAmount(String restAmount) {
            this.restAmount = restAmount;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }
    }
}
