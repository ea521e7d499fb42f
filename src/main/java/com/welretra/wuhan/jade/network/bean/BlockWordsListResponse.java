/*
 * List reply of blocked-word entries, each row holding an id and its text.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class BlockWordsListResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String id;
        /**
         * A whole entry in one String; whether it holds one word or several is left to whoever
         * matches text against it.
         */
        private String blockWords;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBlockWords() {
            return blockWords;
        }

        public void setBlockWords(String blockWords) {
            this.blockWords = blockWords;
        }
    }
}
