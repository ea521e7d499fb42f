/*
 * Holds a response whose data part carries a payment-way code and a check-failure description. The
 * base response fields come from BaseResponseModel, and data stays null until setData runs.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class OrderNOReplaceID extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * payWay is an int, so it reads 0 when never set.
     */
    public static class DataBean {
        private int payWay;
        private String checkFailDesc;

        public int getPayWay() {
            return payWay;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }

        public String getCheckFailDesc() {
            return checkFailDesc;
        }

        public void setCheckFailDesc(String checkFailDesc) {
            this.checkFailDesc = checkFailDesc;
        }
    }
}
