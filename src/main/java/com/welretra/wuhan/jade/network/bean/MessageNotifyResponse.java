/*
 * Holds data as a list of DataBean entries, not a single object; each entry has an int type, order
 * and goods picture Strings, two note Strings and an operateDate String. Accessors store and
 * return references unchanged, and the list is null until set.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class MessageNotifyResponse extends BaseResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Defaults to 0 when unset; no code here maps its values to meanings.
         */
        private int type;
        private String orderId;
        private String goodsPic;
        /**
         * note and showNote are separate fields; neither is derived from the other here.
         */
        private String note;
        private String operateDate;
        private String showNote;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getShowNote() {
            return showNote;
        }

        public void setShowNote(String showNote) {
            this.showNote = showNote;
        }
    }
}
