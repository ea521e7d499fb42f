package com.tencent.liteav.basic.base;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of upload and of the room edit calls: the uploaded file's url or the affected product id.
 */
public class UpdateFileResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("url")
        private String urlX;
        private String productId;

        public String getUrlX() {
            return urlX;
        }

        public void setUrlX(String urlX) {
            this.urlX = urlX;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
