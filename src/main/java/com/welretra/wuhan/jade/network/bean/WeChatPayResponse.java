/*
 * Payment response whose data object holds app id, partner id, prepay id, nonce, timestamp and
 * signature strings, beside the inherited base fields. The values are only stored and returned,
 * with no checking or conversion, so they reach the payment call exactly as received.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class WeChatPayResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String appId;
        /**
         * The key casing is mixed (partnerid and prepayid are all lower case, while appId,
         * nonceStr and timeStamp are camel case). Gson's default mapping matches by field name, so
         * these names must keep their exact spelling.
         */
        private String partnerid;
        private String prepayid;
        private String nonceStr;
        /**
         * The timestamp stays a string. It is never converted to a number here, so its digits pass
         * through unchanged.
         */
        private String timeStamp;
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }
    }
}
