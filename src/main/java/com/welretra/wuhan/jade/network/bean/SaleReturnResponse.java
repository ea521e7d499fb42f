/*
 * Models a list of rows. Each row pairs an order number and status text with a nested return
 * record, and that record holds its own list of product entries. Data is read top-down: getRows()
 * yields RowsBean items, getOrderReturnInfo() yields the return record, and getOrderProducts()
 * yields the products. Any step may return null if its setter was never called. The classes only
 * hold values; nothing here validates, copies or computes.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class SaleReturnResponse extends BaseResponseModel {
    /**
     * The setter stores the given list reference itself, so later changes the caller makes to that
     * list are visible through getRows(). The field is null until set.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * This is a long that defaults to 0 when never set, so a 0 cannot be told apart from an
         * absent value.
         */
        private long restAutoLimit;
        /**
         * The nested record is null unless setOrderReturnInfo has been called, so callers must
         * check it before reaching its products.
         */
        private OrderReturnInfoBean orderReturnInfo;
        private String orderNo;
        private String processStatusDesc;

        public long getRestAutoLimit() {
            return restAutoLimit;
        }

        public void setRestAutoLimit(long restAutoLimit) {
            this.restAutoLimit = restAutoLimit;
        }

        public OrderReturnInfoBean getOrderReturnInfo() {
            return orderReturnInfo;
        }

        public void setOrderReturnInfo(OrderReturnInfoBean orderReturnInfo) {
            this.orderReturnInfo = orderReturnInfo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getProcessStatusDesc() {
            return processStatusDesc;
        }

        public void setProcessStatusDesc(String processStatusDesc) {
            this.processStatusDesc = processStatusDesc;
        }

        public static class OrderReturnInfoBean {
            private String id;
            private List<OrderProductsBean> orderProducts;
            /**
             * The amount is kept as text rather than a number. Any sum or comparison needs the
             * caller to parse it, and parsing fails on null or non-numeric input.
             */
            private String refundAmount;
            /**
             * This is a primitive int, so it starts at 0 and cannot hold null, unlike the text
             * description beside it.
             */
            private int status;
            private String currentStatusDesc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<OrderProductsBean> getOrderProducts() {
                return orderProducts;
            }

            public void setOrderProducts(List<OrderProductsBean> orderProducts) {
                this.orderProducts = orderProducts;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCurrentStatusDesc() {
                return currentStatusDesc;
            }

            public void setCurrentStatusDesc(String currentStatusDesc) {
                this.currentStatusDesc = currentStatusDesc;
            }

            /**
             * This is the innermost level of the row, return record and product chain, with one
             * instance per element of orderProducts.
             */
            public static class OrderProductsBean {
                private String productPic;
                private String productName;
                private String productCategory;
                /**
                 * Both the paid amount and the quantity below are strings. For example,
                 * multiplying "12.50" by "2" to get 25.00 requires the caller to parse each string
                 * first.
                 */
                private String actualPayAmount;
                private String quantity;

                public String getProductPic() {
                    return productPic;
                }

                public void setProductPic(String productPic) {
                    this.productPic = productPic;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getProductCategory() {
                    return productCategory;
                }

                public void setProductCategory(String productCategory) {
                    this.productCategory = productCategory;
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
