/*
 * Holds a list of rows, each with a plan name, a count, a remark and an id as strings. Each row
 * also has a public boolean flag that defaults to false. The private fields go through getters and
 * setters, while the flag has no accessor methods.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class ShopPlanResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String planName;
        /**
         * This count is held as a string. Callers must parse it before any arithmetic, and parsing
         * fails on null.
         */
        private String num;
        private String remark;
        // Selection state kept by the list screens; read and written directly.
        public boolean isSelected;
        private String id;

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
