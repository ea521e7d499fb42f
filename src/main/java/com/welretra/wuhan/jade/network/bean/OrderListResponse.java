/*
 * Models a page of orders as a list of rows, each a lighter order summary with int status codes,
 * String amounts and products grouped per origin. The grouping runs rows, collectResults,
 * orderProducts, then an optional customization detail whose material and pattern items each hold
 * a picture list. All classes are mutable holders with unchecked getters and setters; unset
 * references stay null, unset ints read 0, and list getters return the stored list itself. The
 * nested classes share names with those in OrderDetailResponse but are separate types with fewer
 * or different fields, so one cannot be passed where the other is expected.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class OrderListResponse extends BaseResponseModel {
    /**
     * Null until set; an empty list and a null list are different states here, and code iterating
     * rows must handle both.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Unlike the detail order, a row carries liveRecordId but has no receiver address, coupon,
     * delivery, payment-time or image fields; those values are not available on a row.
     */
    public static class RowsBean {
        /**
         * Primitive int, so it reads 0 when unset; the same holds for payType, payWay, checkStatus
         * and orderType below, none of which get a meaning in this class.
         */
        private int status;
        private String restPayNo;
        /**
         * Amounts in a row are Strings with no check that payAmount, depositAmount,
         * originRestAmount, deliverAmount and orderAmount agree; callers parse them before any sum
         * or comparison.
         */
        private String payAmount;
        private String orderNo;
        private String id;
        private String liveRecordId;
        private String receiverName;
        private List<CollectResultsBean> collectResults;
        private String deliverAmount;
        private String orderAmount;
        private int payType;
        private String depositAmount;
        private String originRestAmount;
        private int payWay;
        private int checkStatus;
        private int orderType;
        private String statusDesc;
        /**
         * Related to checkStatus by name only; nothing here clears it when checkStatus changes, so
         * an old value stays until it is set again.
         */
        private String checkFailDesc;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRestPayNo() {
            return restPayNo;
        }

        public void setRestPayNo(String restPayNo) {
            this.restPayNo = restPayNo;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLiveRecordId() {
            return liveRecordId;
        }

        public void setLiveRecordId(String liveRecordId) {
            this.liveRecordId = liveRecordId;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        /**
         * Returns the stored list itself; a caller that edits it changes this row.
         */
        public List<CollectResultsBean> getCollectResults() {
            return collectResults;
        }

        public void setCollectResults(List<CollectResultsBean> collectResults) {
            this.collectResults = collectResults;
        }

        public String getDeliverAmount() {
            return deliverAmount;
        }

        public void setDeliverAmount(String deliverAmount) {
            this.deliverAmount = deliverAmount;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(String depositAmount) {
            this.depositAmount = depositAmount;
        }

        public String getOriginRestAmount() {
            return originRestAmount;
        }

        public void setOriginRestAmount(String originRestAmount) {
            this.originRestAmount = originRestAmount;
        }

        public int getPayWay() {
            return payWay;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getCheckFailDesc() {
            return checkFailDesc;
        }

        public void setCheckFailDesc(String checkFailDesc) {
            this.checkFailDesc = checkFailDesc;
        }

        /**
         * Same four fields as the detail response's group class, yet a separate type; copying
         * between them must go field by field, and its orderProducts hold the slimmer product
         * class below.
         */
        public static class CollectResultsBean {
            private String originAvatar;
            private int productResource;
            private String originName;
            private List<OrderProductsBean> orderProducts;

            public String getOriginAvatar() {
                return originAvatar;
            }

            public void setOriginAvatar(String originAvatar) {
                this.originAvatar = originAvatar;
            }

            public int getProductResource() {
                return productResource;
            }

            public void setProductResource(int productResource) {
                this.productResource = productResource;
            }

            public String getOriginName() {
                return originName;
            }

            public void setOriginName(String originName) {
                this.originName = originName;
            }

            public List<OrderProductsBean> getOrderProducts() {
                return orderProducts;
            }

            public void setOrderProducts(List<OrderProductsBean> orderProducts) {
                this.orderProducts = orderProducts;
            }

            /**
             * Holds only customization detail, picture, name, category, price and quantity; there
             * is no productId, status or orderId at this level.
             */
            public static class OrderProductsBean {
                private GoodsCustomizePurchaseDetailBean goodsCustomizePurchaseDetail;
                private String productPic;
                private String productName;
                private String productCategory;
                /**
                 * Price and quantity are Strings, so a line total needs both parsed first, with
                 * null or non-numeric text handled by the caller.
                 */
                private String productPrice;
                private String quantity;

                public GoodsCustomizePurchaseDetailBean getGoodsCustomizePurchaseDetail() {
                    return goodsCustomizePurchaseDetail;
                }

                public void setGoodsCustomizePurchaseDetail(GoodsCustomizePurchaseDetailBean goodsCustomizePurchaseDetail) {
                    this.goodsCustomizePurchaseDetail = goodsCustomizePurchaseDetail;
                }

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

                public String getProductPrice() {
                    return productPrice;
                }

                public void setProductPrice(String productPrice) {
                    this.productPrice = productPrice;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                /**
                 * Null unless set; unlike the detail variant it has no origin field, and each item
                 * carries a picture list instead of a single firstPic.
                 */
                public static class GoodsCustomizePurchaseDetailBean {
                    private MaterialItemBean materialItem;
                    private PatternItemBean patternItem;

                    public MaterialItemBean getMaterialItem() {
                        return materialItem;
                    }

                    public void setMaterialItem(MaterialItemBean materialItem) {
                        this.materialItem = materialItem;
                    }

                    public PatternItemBean getPatternItem() {
                        return patternItem;
                    }

                    public void setPatternItem(PatternItemBean patternItem) {
                        this.patternItem = patternItem;
                    }

                    public static class MaterialItemBean {
                        /**
                         * Null unless set and possibly empty; a caller wanting the first picture
                         * must check both before index 0, as get(0) on an empty list throws
                         * IndexOutOfBoundsException.
                         */
                        private List<PicturesFileListBean> picturesFileList;
                        private String name;
                        /**
                         * Only this list variant has label; the detail variant has
                         * serviceAssuranceDesc and firstPic and no label.
                         */
                        private String label;

                        public List<PicturesFileListBean> getPicturesFileList() {
                            return picturesFileList;
                        }

                        public void setPicturesFileList(List<PicturesFileListBean> picturesFileList) {
                            this.picturesFileList = picturesFileList;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getLabel() {
                            return label;
                        }

                        public void setLabel(String label) {
                            this.label = label;
                        }

                        /**
                         * Separate from the PicturesFileListBean nested in PatternItemBean, though
                         * both hold only a picture String, so a list of one type cannot be passed
                         * to the other item's setter.
                         */
                        public static class PicturesFileListBean {
                            private String picture;

                            public String getPicture() {
                                return picture;
                            }

                            public void setPicture(String picture) {
                                this.picture = picture;
                            }
                        }
                    }

                    /**
                     * Matches MaterialItemBean field for field but is its own type, so shared
                     * handling needs separate code or copying.
                     */
                    public static class PatternItemBean {
                        private List<PicturesFileListBean> picturesFileList;
                        private String name;
                        private String label;

                        public List<PicturesFileListBean> getPicturesFileList() {
                            return picturesFileList;
                        }

                        public void setPicturesFileList(List<PicturesFileListBean> picturesFileList) {
                            this.picturesFileList = picturesFileList;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getLabel() {
                            return label;
                        }

                        public void setLabel(String label) {
                            this.label = label;
                        }

                        /**
                         * Wraps one picture String, null unless set.
                         */
                        public static class PicturesFileListBean {
                            private String picture;

                            public String getPicture() {
                                return picture;
                            }

                            public void setPicture(String picture) {
                                this.picture = picture;
                            }
                        }
                    }
                }
            }
        }
    }
}
