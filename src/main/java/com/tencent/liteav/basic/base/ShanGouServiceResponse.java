package com.tencent.liteav.basic.base;

import java.util.List;

/**
 * Dictionary rows offered as flash-sale service options.
 */
public class ShanGouServiceResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String dictLabel;
        private String dictValue;
        /** Client-side selection flag, read and written directly; not part of the JSON. */
        public boolean isSelect;

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }
    }
}
