/*
 * Models one order as a single data object: a flat set of order, payment, receiver and timing
 * fields, plus three nested shapes for grouped products, an optional coupon and delivery tracking.
 * Products are grouped per origin in collectResults, each group holding orderProducts, and a
 * product may carry a customization detail with material and pattern items. Every class is a
 * mutable holder with bare getters and setters; nothing is validated, unset references stay null
 * and unset numeric fields read 0. Several nested class names repeat in OrderListResponse, but
 * those are separate types with different fields.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class OrderDetailResponse extends BaseResponseModel {
    /**
     * A single object, not a list as in the list responses; it is null until set, so callers
     * reading any order field must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Status-like codes such as status, checkStatus, payWay, payType, orderType and the
     * rest-prefixed ints are primitive int, so a missing value reads 0 and cannot be told apart
     * from a real code 0; this class attaches no meaning to any code.
     */
    public static class DataBean {
        private String receiverProvince;
        /**
         * Products grouped by origin, each group listing its own orderProducts, so walking every
         * product in the order takes two nested loops with a null check at each level.
         */
        private List<CollectResultsBean> collectResults;
        private int status;
        /**
         * Primitive long that reads 0 when unset; this class fixes neither its unit nor its epoch.
         */
        private long restLimitTimestamp;
        private int payWay;
        private int checkStatus;
        /**
         * Spelled with a lowercase s, while each product has its own commentStatus; the two live
         * in different classes and nothing links them, so setting one leaves the other unchanged.
         */
        private int commentstatus;
        private int orderType;
        private String statusDesc;
        private String remark;
        /**
         * All money values here, including originOrderAmount, deliverAmount, redBagAmount,
         * orderAmount, payAmount, couponAmount, depositAmount and originRestAmount, are Strings,
         * and this class does not check that they are consistent with each other; any sum or
         * comparison must be done by the caller after parsing.
         */
        private String originOrderAmount;
        private String deliverAmount;
        private String redBagAmount;
        private String orderAmount;
        private String orderNo;
        /**
         * Times such as createTime, payTime, restPayTime and deliveryTime are plain text here,
         * unlike the numeric restLimitTimestamp, so ordering or comparing them needs parsing in
         * whatever format the text uses.
         */
        private String createTime;
        private String payTime;
        /**
         * The rest-prefixed fields (restPayTime, restPayWay, restCheckStatus, originRestAmount,
         * restPayImage, restPayNo, restLimitTimestamp) parallel the unprefixed payTime, payWay,
         * checkStatus and payImage as a separate set; nothing here keeps the two sets in step, so
         * each must be set and read on its own.
         */
        private String restPayTime;
        private int restPayWay;
        private String payAmount;
        /**
         * Stays null unless set, so the coupon's own getters can only be reached after a null
         * check.
         */
        private CouponInfoBean couponInfo;
        private String couponAmount;
        private int restCheckStatus;
        private int payType;
        private String depositAmount;
        private String originRestAmount;
        private String deliveryTime;
        private String payImage;
        private String checkFailDesc;
        /**
         * Each entry holds a name, a number and a logo plus a list of time-and-content lines;
         * those lines keep whatever order the list was built in, since nothing here sorts them.
         */
        private List<DeliveryInfoBean> deliveryInfo;
        /**
         * The receiver address is split across receiverProvince, receiverCity, receiverRegion and
         * receiverDetailAddress; a full address line has to be joined by the caller, skipping any
         * part that is null.
         */
        private String receiverDetailAddress;
        private String receiverName;
        private String receiverPhone;
        private String id;
        private String receiverCity;
        private String receiverRegion;
        private String restPayImage;
        private String restPayNo;

        public String getReceiverProvince() {
            return receiverProvince;
        }

        public void setReceiverProvince(String receiverProvince) {
            this.receiverProvince = receiverProvince;
        }

        /**
         * Returns the stored list itself, not a copy, as every list getter in this file does, so
         * editing the returned list changes this bean's state.
         */
        public List<CollectResultsBean> getCollectResults() {
            return collectResults;
        }

        public void setCollectResults(List<CollectResultsBean> collectResults) {
            this.collectResults = collectResults;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getRestLimitTimestamp() {
            return restLimitTimestamp;
        }

        public void setRestLimitTimestamp(long restLimitTimestamp) {
            this.restLimitTimestamp = restLimitTimestamp;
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

        public int getCommentstatus() {
            return commentstatus;
        }

        public void setCommentstatus(int commentstatus) {
            this.commentstatus = commentstatus;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOriginOrderAmount() {
            return originOrderAmount;
        }

        public void setOriginOrderAmount(String originOrderAmount) {
            this.originOrderAmount = originOrderAmount;
        }

        public String getDeliverAmount() {
            return deliverAmount;
        }

        public void setDeliverAmount(String deliverAmount) {
            this.deliverAmount = deliverAmount;
        }

        public String getRedBagAmount() {
            return redBagAmount;
        }

        public void setRedBagAmount(String redBagAmount) {
            this.redBagAmount = redBagAmount;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getRestPayTime() {
            return restPayTime;
        }

        public void setRestPayTime(String restPayTime) {
            this.restPayTime = restPayTime;
        }

        public int getRestPayWay() {
            return restPayWay;
        }

        public void setRestPayWay(int restPayWay) {
            this.restPayWay = restPayWay;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public CouponInfoBean getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(CouponInfoBean couponInfo) {
            this.couponInfo = couponInfo;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public int getRestCheckStatus() {
            return restCheckStatus;
        }

        public void setRestCheckStatus(int restCheckStatus) {
            this.restCheckStatus = restCheckStatus;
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

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getPayImage() {
            return payImage;
        }

        public void setPayImage(String payImage) {
            this.payImage = payImage;
        }

        public String getCheckFailDesc() {
            return checkFailDesc;
        }

        public void setCheckFailDesc(String checkFailDesc) {
            this.checkFailDesc = checkFailDesc;
        }

        public List<DeliveryInfoBean> getDeliveryInfo() {
            return deliveryInfo;
        }

        public void setDeliveryInfo(List<DeliveryInfoBean> deliveryInfo) {
            this.deliveryInfo = deliveryInfo;
        }

        public String getReceiverDetailAddress() {
            return receiverDetailAddress;
        }

        public void setReceiverDetailAddress(String receiverDetailAddress) {
            this.receiverDetailAddress = receiverDetailAddress;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public void setReceiverCity(String receiverCity) {
            this.receiverCity = receiverCity;
        }

        public String getReceiverRegion() {
            return receiverRegion;
        }

        public void setReceiverRegion(String receiverRegion) {
            this.receiverRegion = receiverRegion;
        }

        public String getRestPayImage() {
            return restPayImage;
        }

        public void setRestPayImage(String restPayImage) {
            this.restPayImage = restPayImage;
        }

        public String getRestPayNo() {
            return restPayNo;
        }

        public void setRestPayNo(String restPayNo) {
            this.restPayNo = restPayNo;
        }

        /**
         * A different type from OrderListResponse.RowsBean.CollectResultsBean despite the same
         * name and the same four fields; moving data between them must go field by field, and its
         * orderProducts use the fuller product class below.
         */
        public static class CollectResultsBean {
            private String originAvatar;
            /**
             * productResource appears both on the group and on each product in it; the two are
             * separate ints and nothing keeps them equal.
             */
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
             * Carries more than the list-view product: goodsType, productId, serviceAssuranceDesc,
             * deliveryTimeStr, status, commentStatus, orderId and returnInfoId exist only in this
             * variant.
             */
            public static class OrderProductsBean {
                private int productResource;
                private GoodsCustomizePurchaseDetailBean goodsCustomizePurchaseDetail;
                /**
                 * productPrice and quantity are both Strings, so a line total needs both parsed
                 * before multiplying, and null or non-numeric text has to be handled by the
                 * caller.
                 */
                private String productPrice;
                private String productPic;
                private String productName;
                private int goodsType;
                private String productId;
                private String serviceAssuranceDesc;
                private String productCategory;
                private String quantity;
                private String deliveryTimeStr;
                /**
                 * Per-product status and commentStatus are ints defaulting to 0, kept apart from
                 * the order-level status and commentstatus, with no code here deriving one from
                 * the other.
                 */
                private int status;
                private int commentStatus;
                private String orderId;
                private String returnInfoId;

                public int getProductResource() {
                    return productResource;
                }

                public void setProductResource(int productResource) {
                    this.productResource = productResource;
                }

                public GoodsCustomizePurchaseDetailBean getGoodsCustomizePurchaseDetail() {
                    return goodsCustomizePurchaseDetail;
                }

                public void setGoodsCustomizePurchaseDetail(GoodsCustomizePurchaseDetailBean goodsCustomizePurchaseDetail) {
                    this.goodsCustomizePurchaseDetail = goodsCustomizePurchaseDetail;
                }

                public String getProductPrice() {
                    return productPrice;
                }

                public void setProductPrice(String productPrice) {
                    this.productPrice = productPrice;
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

                public int getGoodsType() {
                    return goodsType;
                }

                public void setGoodsType(int goodsType) {
                    this.goodsType = goodsType;
                }

                public String getProductId() {
                    return productId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public String getServiceAssuranceDesc() {
                    return serviceAssuranceDesc;
                }

                public void setServiceAssuranceDesc(String serviceAssuranceDesc) {
                    this.serviceAssuranceDesc = serviceAssuranceDesc;
                }

                public String getProductCategory() {
                    return productCategory;
                }

                public void setProductCategory(String productCategory) {
                    this.productCategory = productCategory;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public String getDeliveryTimeStr() {
                    return deliveryTimeStr;
                }

                public void setDeliveryTimeStr(String deliveryTimeStr) {
                    this.deliveryTimeStr = deliveryTimeStr;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getCommentStatus() {
                    return commentStatus;
                }

                public void setCommentStatus(int commentStatus) {
                    this.commentStatus = commentStatus;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getReturnInfoId() {
                    return returnInfoId;
                }

                public void setReturnInfoId(String returnInfoId) {
                    this.returnInfoId = returnInfoId;
                }

                /**
                 * Optional customization detail that is null unless set; its materialItem and
                 * patternItem may each be null too, so reading firstPic or name needs a check at
                 * each step.
                 */
                public static class GoodsCustomizePurchaseDetailBean {
                    private MaterialItemBean materialItem;
                    private PatternItemBean patternItem;
                    /**
                     * Primitive int that reads 0 when unset; only this detail variant has it, as
                     * the list variant's customization class has no origin field.
                     */
                    private int origin;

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

                    public int getOrigin() {
                        return origin;
                    }

                    public void setOrigin(int origin) {
                        this.origin = origin;
                    }

                    /**
                     * MaterialItemBean and PatternItemBean here have identical fields but are
                     * separate types, so code that handles both must be written twice or copy
                     * values; the list response's versions instead hold a picture list and a
                     * label, with no firstPic or serviceAssuranceDesc.
                     */
                    public static class MaterialItemBean {
                        private String firstPic;
                        private String name;
                        /**
                         * Another serviceAssuranceDesc sits on the product itself; nothing here
                         * picks which one to show or keeps the two equal.
                         */
                        private String serviceAssuranceDesc;

                        public String getFirstPic() {
                            return firstPic;
                        }

                        public void setFirstPic(String firstPic) {
                            this.firstPic = firstPic;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getServiceAssuranceDesc() {
                            return serviceAssuranceDesc;
                        }

                        public void setServiceAssuranceDesc(String serviceAssuranceDesc) {
                            this.serviceAssuranceDesc = serviceAssuranceDesc;
                        }
                    }

                    public static class PatternItemBean {
                        private String firstPic;
                        private String name;
                        private String serviceAssuranceDesc;

                        public String getFirstPic() {
                            return firstPic;
                        }

                        public void setFirstPic(String firstPic) {
                            this.firstPic = firstPic;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getServiceAssuranceDesc() {
                            return serviceAssuranceDesc;
                        }

                        public void setServiceAssuranceDesc(String serviceAssuranceDesc) {
                            this.serviceAssuranceDesc = serviceAssuranceDesc;
                        }
                    }
                }
            }
        }

        /**
         * Applies no coupon rule: it does not compare orderMoneyMin with any order amount or
         * choose between value and discountAmt, and discountType reads 0 when unset; callers do
         * all of that after parsing the Strings.
         */
        public static class CouponInfoBean {
            private String name;
            private String value;
            private int discountType;
            private String discountAmt;
            private String orderMoneyMin;
            private String num;
            /**
             * Expiry is text, not a timestamp, so deciding whether it has passed needs parsing in
             * the format the caller expects.
             */
            private String usefulExpireTime;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getDiscountType() {
                return discountType;
            }

            public void setDiscountType(int discountType) {
                this.discountType = discountType;
            }

            public String getDiscountAmt() {
                return discountAmt;
            }

            public void setDiscountAmt(String discountAmt) {
                this.discountAmt = discountAmt;
            }

            public String getOrderMoneyMin() {
                return orderMoneyMin;
            }

            public void setOrderMoneyMin(String orderMoneyMin) {
                this.orderMoneyMin = orderMoneyMin;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getUsefulExpireTime() {
                return usefulExpireTime;
            }

            public void setUsefulExpireTime(String usefulExpireTime) {
                this.usefulExpireTime = usefulExpireTime;
            }
        }

        /**
         * One tracking record; no is held as a String, so any leading zeros it was set with are
         * kept.
         */
        public static class DeliveryInfoBean {
            private List<ListBean> list;
            private String name;
            private String no;
            private String logo;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            /**
             * One tracking line of time and content, both Strings with no ordering or format
             * imposed.
             */
            public static class ListBean {
                private String time;
                private String content;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
