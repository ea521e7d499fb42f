/*
 * Carries the data for a refusal or return screen. DataBean holds two lists of
 * code-and-description pairs, jsonArray and reasonReturn, plus collectResults, which groups
 * ordered products under an origin name. Each CollectResultsBean owns its OrderProductsBean list,
 * and each product has a public isSelect flag. The same objects therefore serve both as parsed
 * data and as selection state. Gson maps the JSON key code onto the field codeX.
 */
package com.welretra.wuhan.jade.network.bean;

import com.google.gson.annotations.SerializedName;
import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class RefuseOrderResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * jsonArray and reasonReturn share the JsonArrayBean type, so one rendering path can take
         * either list; any of the three lists may be null if never set.
         */
        private List<JsonArrayBean> jsonArray;
        private List<CollectResultsBean> collectResults;
        private List<JsonArrayBean> reasonReturn;

        public List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }

        public void setJsonArray(List<JsonArrayBean> jsonArray) {
            this.jsonArray = jsonArray;
        }

        public List<CollectResultsBean> getCollectResults() {
            return collectResults;
        }

        public void setCollectResults(List<CollectResultsBean> collectResults) {
            this.collectResults = collectResults;
        }

        public List<JsonArrayBean> getReasonReturn() {
            return reasonReturn;
        }

        public void setReasonReturn(List<JsonArrayBean> reasonReturn) {
            this.reasonReturn = reasonReturn;
        }

        public static class JsonArrayBean {
            @SerializedName("code")
            private int codeX;
            private String desc;

            public int getCodeX() {
                return codeX;
            }

            public void setCodeX(int codeX) {
                this.codeX = codeX;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        /**
         * Groups the products of one origin: originName labels the group and orderProducts lists
         * its items in list order.
         */
        public static class CollectResultsBean {
            private List<OrderProductsBean> orderProducts;
            private String originName;

            public List<OrderProductsBean> getOrderProducts() {
                return orderProducts;
            }

            public void setOrderProducts(List<OrderProductsBean> orderProducts) {
                this.orderProducts = orderProducts;
            }

            public String getOriginName() {
                return originName;
            }

            public void setOriginName(String originName) {
                this.originName = originName;
            }

            /**
             * One product line. quantity and actualPayAmount are Strings, so totals over selected
             * items need parsing, and productResource is an int that reads 0 when unset.
             */
            public static class OrderProductsBean {
                // Selection state kept by the list screens; read and written directly.
                public boolean isSelect;
                private String productName;
                /**
                 * resourceId and productId are separate String identifiers, and this class does
                 * not link them.
                 */
                private String resourceId;
                private String productId;
                private int productResource;
                private String productPic;
                private String actualPayAmount;
                private String quantity;

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getResourceId() {
                    return resourceId;
                }

                public void setResourceId(String resourceId) {
                    this.resourceId = resourceId;
                }

                public String getProductId() {
                    return productId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public int getProductResource() {
                    return productResource;
                }

                public void setProductResource(int productResource) {
                    this.productResource = productResource;
                }

                public String getProductPic() {
                    return productPic;
                }

                public void setProductPic(String productPic) {
                    this.productPic = productPic;
                }

                public String getActualPayAmount() {
                    return actualPayAmount;
                }

                public void setActualPayAmount(String actualPayAmount) {
                    this.actualPayAmount = actualPayAmount;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }
            }
        }
    }
}
