/*
 * Holds what a return-detail screen shows for one order. DataBean bundles a list of process steps
 * (jsonArray), the refunded goods, and a single OrderReturnInfoBean with amounts, reasons,
 * pictures, receiver address and delivery data. It also holds the order number, a status
 * description and a long restAutoLimit. OrderReturnInfoBean nests its own express list of
 * time-and-content entries. The classes only store values: unset object and list fields stay null
 * while int and long fields stay 0, so callers must null-check each nested level.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class SaleReturnDetailResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This JsonArrayBean is a different type from the one in RefuseOrderResponse. It holds
         * process steps with date, time and an isOperated int, not code-description pairs.
         */
        private List<JsonArrayBean> jsonArray;
        private List<RefundGoodsBean> refundGoods;
        /**
         * orderReturnInfo is a single object, not a list. When it is null, every address, amount
         * and delivery field is out of reach.
         */
        private OrderReturnInfoBean orderReturnInfo;
        /**
         * processStatusDesc sits at the DataBean level, apart from the currentStatusDesc inside
         * orderReturnInfo.
         */
        private String processStatusDesc;
        private String orderNo;
        /**
         * restAutoLimit is a long, unlike the other scalar fields, and reads 0 when unset. This
         * class states no unit, so confirm one before doing time arithmetic with it.
         */
        private long restAutoLimit;
        /**
         * returnSendTime is text, separate from the per-step date and time strings in jsonArray.
         */
        private String returnSendTime;

        public List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }

        public void setJsonArray(List<JsonArrayBean> jsonArray) {
            this.jsonArray = jsonArray;
        }

        public List<RefundGoodsBean> getRefundGoods() {
            return refundGoods;
        }

        public void setRefundGoods(List<RefundGoodsBean> refundGoods) {
            this.refundGoods = refundGoods;
        }

        public OrderReturnInfoBean getOrderReturnInfo() {
            return orderReturnInfo;
        }

        public void setOrderReturnInfo(OrderReturnInfoBean orderReturnInfo) {
            this.orderReturnInfo = orderReturnInfo;
        }

        public String getProcessStatusDesc() {
            return processStatusDesc;
        }

        public void setProcessStatusDesc(String processStatusDesc) {
            this.processStatusDesc = processStatusDesc;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public long getRestAutoLimit() {
            return restAutoLimit;
        }

        public void setRestAutoLimit(long restAutoLimit) {
            this.restAutoLimit = restAutoLimit;
        }

        public String getReturnSendTime() {
            return returnSendTime;
        }

        public void setReturnSendTime(String returnSendTime) {
            this.returnSendTime = returnSendTime;
        }

        /**
         * One step of the return process. Date and time are split into two Strings, so a full
         * timestamp needs both joined. isOperated is an int that reads 0 when unset, and this
         * class gives it no meaning.
         */
        public static class JsonArrayBean {
            private String process;
            private String date;
            private String time;
            private int isOperated;

            public String getProcess() {
                return process;
            }

            public void setProcess(String process) {
                this.process = process;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getIsOperated() {
                return isOperated;
            }

            public void setIsOperated(int isOperated) {
                this.isOperated = isOperated;
            }
        }

        /**
         * One refunded product. quantity and actualPayAmount are Strings, so any sum over
         * refundGoods must parse each one and handle null or bad text.
         */
        public static class RefundGoodsBean {
            private String productPic;
            private String productName;
            private String productCategory;
            private String quantity;
            private String actualPayAmount;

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

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getActualPayAmount() {
                return actualPayAmount;
            }

            public void setActualPayAmount(String actualPayAmount) {
                this.actualPayAmount = actualPayAmount;
            }
        }

        /**
         * Return record for the order. Its three lists (express, rejectPics and returnPics) may
         * each be null, and refundAmount is a String, so amount arithmetic needs parsing.
         */
        public static class OrderReturnInfoBean {
            private List<ExpressBean> express;
            /**
             * rejectPics and returnPics are both lists of picture strings, kept apart so that the
             * two sets render separately.
             */
            private List<String> rejectPics;
            private List<String> returnPics;
            private String refundAmount;
            /**
             * returnReasonDesc and rejectReason are separate texts, and neither falls back to the
             * other here.
             */
            private String returnReasonDesc;
            private String applyTime;
            private String returnNo;
            private String remark;
            /**
             * status is the only int field here and reads 0 when unset. Its codes are not defined
             * in this class, and currentStatusDesc is a separate String.
             */
            private int status;
            /**
             * The receiver address is split over province, city, region, street and detail fields.
             * Joining them for display is left to callers, which must skip nulls.
             */
            private String receiverProvince;
            private String rejectReason;
            private String currentStatusDesc;
            /**
             * expressLogo is kept apart from deliveryCompany, and nothing here keeps the two
             * consistent.
             */
            private String expressLogo;
            private String receiverName;
            private String receiverPhone;
            private String receiverCity;
            private String receiverRegion;
            private String receiverStreet;
            private String receiverDetailAddress;
            /**
             * deliveryCompany and deliverySn are plain Strings; the express list holds its
             * time-and-content entries separately and is not derived from them.
             */
            private String deliveryCompany;
            private String deliverySn;
            /**
             * id is a String, distinct from returnNo and from the outer orderNo.
             */
            private String id;

            public List<ExpressBean> getExpress() {
                return express;
            }

            public void setExpress(List<ExpressBean> express) {
                this.express = express;
            }

            public List<String> getRejectPics() {
                return rejectPics;
            }

            public void setRejectPics(List<String> rejectPics) {
                this.rejectPics = rejectPics;
            }

            public List<String> getReturnPics() {
                return returnPics;
            }

            public void setReturnPics(List<String> returnPics) {
                this.returnPics = returnPics;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getReturnReasonDesc() {
                return returnReasonDesc;
            }

            public void setReturnReasonDesc(String returnReasonDesc) {
                this.returnReasonDesc = returnReasonDesc;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public String getReturnNo() {
                return returnNo;
            }

            public void setReturnNo(String returnNo) {
                this.returnNo = returnNo;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getReceiverProvince() {
                return receiverProvince;
            }

            public void setReceiverProvince(String receiverProvince) {
                this.receiverProvince = receiverProvince;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public void setRejectReason(String rejectReason) {
                this.rejectReason = rejectReason;
            }

            public String getCurrentStatusDesc() {
                return currentStatusDesc;
            }

            public void setCurrentStatusDesc(String currentStatusDesc) {
                this.currentStatusDesc = currentStatusDesc;
            }

            public String getExpressLogo() {
                return expressLogo;
            }

            public void setExpressLogo(String expressLogo) {
                this.expressLogo = expressLogo;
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

            public String getReceiverStreet() {
                return receiverStreet;
            }

            public void setReceiverStreet(String receiverStreet) {
                this.receiverStreet = receiverStreet;
            }

            public String getReceiverDetailAddress() {
                return receiverDetailAddress;
            }

            public void setReceiverDetailAddress(String receiverDetailAddress) {
                this.receiverDetailAddress = receiverDetailAddress;
            }

            public String getDeliveryCompany() {
                return deliveryCompany;
            }

            public void setDeliveryCompany(String deliveryCompany) {
                this.deliveryCompany = deliveryCompany;
            }

            public String getDeliverySn() {
                return deliverySn;
            }

            public void setDeliverySn(String deliverySn) {
                this.deliverySn = deliverySn;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * One express entry of time and content, both Strings; entries stay in the order the
             * list was filled.
             */
            public static class ExpressBean {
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
