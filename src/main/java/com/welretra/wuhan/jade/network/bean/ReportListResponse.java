/*
 * Holds a list of report rows at the top level rather than under a data wrapper. Each RowsBean
 * carries a user avatar, nickname, creation time and report reason as Strings.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class ReportListResponse extends BaseResponseModel {
    /**
     * rows is null until setRows runs, so an empty list and an unset one differ; check for null
     * before size.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String userAvatar;
        private String nickName;
        /**
         * createTime is kept as text, and no parsing or format check happens here.
         */
        private String createTime;
        private String reportReason;

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReportReason() {
            return reportReason;
        }

        public void setReportReason(String reportReason) {
            this.reportReason = reportReason;
        }
    }
}
