/*
 * Response body whose data object holds one address string, beside the fields inherited from
 * BaseResponseModel.
 */
package com.welretra.wuhan.jade.network.bean;

import com.google.gson.annotations.SerializedName;
import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class UpdateFileResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The JSON key stays "url" whatever the Java field is called, so renaming urlX is
         * harmless, but changing this annotation breaks the mapping.
         */
        @SerializedName("url")
        private String urlX;

        public String getUrlX() {
            return urlX;
        }

        public void setUrlX(String urlX) {
            this.urlX = urlX;
        }
    }
}
