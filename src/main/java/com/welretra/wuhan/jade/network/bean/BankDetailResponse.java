/*
 * Single-object reply with bank transfer details: account holder, account number, bank, an amount
 * and a timestamp.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class BankDetailResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String accountName;
        /**
         * Keeping the account number as a String preserves leading zeros and digits beyond the
         * range of long.
         */
        private String accountNo;
        private String accountBank;
        /**
         * The amount stays a String, so it is shown exactly as sent. Any arithmetic must parse it
         * first, for example into BigDecimal, to avoid floating-point rounding.
         */
        private String payAmount;
        /**
         * A long that reads 0 when absent; its unit is not fixed by this class.
         */
        private long timestamp;

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getAccountBank() {
            return accountBank;
        }

        public void setAccountBank(String accountBank) {
            this.accountBank = accountBank;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
