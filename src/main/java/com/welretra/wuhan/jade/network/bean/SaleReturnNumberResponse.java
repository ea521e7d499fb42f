/*
 * Carries one optional nested record holding a single text field, under the fields inherited from
 * BaseResponseModel. Callers reach the value through getData() and then getExpressCompanyName().
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class SaleReturnNumberResponse extends BaseResponseModel {
    /**
     * This is null until setData is called, so getData().getExpressCompanyName() needs a null
     * check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String expressCompanyName;

        public String getExpressCompanyName() {
            return expressCompanyName;
        }

        public void setExpressCompanyName(String expressCompanyName) {
            this.expressCompanyName = expressCompanyName;
        }
    }
}
