/*
 * Carries a list of entries, each with a name, an id and a long deadline, as plain mutable fields
 * with no validation.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class NewPlanResponse extends BaseResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String promotionName;
        /**
         * Primitive long, so an entry whose deadline was never set reads as 0 rather than null,
         * and callers cannot tell an absent value from an explicit zero.
         */
        private long deadline;
        private String id;

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
