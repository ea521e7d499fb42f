/*
 * Wraps a list of label/value pairs in the shared envelope; data is a top-level list rather than
 * an object, and it stays null until set.
 */
package com.tencent.liteav.basic.base;

import java.util.List;

/**
 * Dictionary entries of a dict type (report reasons): label shown, value sent.
 */
public class JubaoResponse extends BaseResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Keeping label and value in one object lets a picker map a chosen row back to its value
     * without a second lookup.
     */
    public static class DataBean {
        private String dictLabel;
        private String dictValue;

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
