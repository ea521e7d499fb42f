/*
 * Holds rows of plain records with id, cover picture and likes, plus a public selection flag that
 * sits beside the data fields rather than behind accessors.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class OLivePlanListResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String id;
        private String coverPic;
        /**
         * Kept as String, so sorting or adding counts needs parsing first; plain string comparison
         * would put "10" ahead of "9" in ascending order.
         */
        private String likes;
        // Selection state kept by the list screens; read and written directly.
        public boolean isSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }
    }
}
