/*
 * Holds the settlement reply as one nested tree under the shared envelope. A DataBean carries the
 * order totals, a list of coupons, product groups that each hold their own product lines, and one
 * shipping address. Every type is a plain getter/setter holder with no logic, so each getter
 * returns what was last set: null for objects and Strings, and 0 for int fields, until set. Money
 * amounts and several counts are kept as Strings exactly as received, so callers parse them before
 * any arithmetic and handle null or non-numeric text themselves.
 */
package com.tencent.liteav.basic.base;

import java.util.List;

/**
 * Settlement result (order confirm / settle): prices, coupons, product groups and the shipping
 * address.
 */
public class AccountPricesResponse extends BaseResponseModel {
    /**
     * This is the only payload of the reply and stays null if no data object was set, so any read
     * through getData() needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This is the order-level part of the settlement. Its lists and the address are held by
     * reference, so a caller that edits a list obtained from a getter changes this bean too.
     */
    public static class DataBean {
        private String id;
        /**
         * orderType is a primitive int, so it reads 0 until set, and a missing value can't be told
         * from an explicit 0.
         */
        private int orderType;
        /**
         * count, finalPrice, totalGoodsPrice and both promotion amounts are Strings. Comparing or
         * summing them needs parsing first, for example new BigDecimal("12.50"), which throws on
         * null or non-numeric text.
         */
        private String count;
        private String finalPrice;
        private String totalGoodsPrice;
        /**
         * This promotionAmount sits at order level. ProductResultBean declares its own field of
         * the same name, so the two values live at different levels of the tree and are set
         * separately.
         */
        private String promotionAmount;
        private String totalPromotionAmount;
        /**
         * The coupon list may be null or empty. Nothing here selects a coupon; the list only holds
         * what was set.
         */
        private List<MemCouponInfoListBean> memCouponInfoList;
        private List<ProductResultBean> productResult;
        /**
         * This is one address object, not a list, and it is null when none was set.
         */
        private MemShippingAddressBean memShippingAddress;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public String getTotalGoodsPrice() {
            return totalGoodsPrice;
        }

        public void setTotalGoodsPrice(String totalGoodsPrice) {
            this.totalGoodsPrice = totalGoodsPrice;
        }

        public String getPromotionAmount() {
            return promotionAmount;
        }

        public void setPromotionAmount(String promotionAmount) {
            this.promotionAmount = promotionAmount;
        }

        public String getTotalPromotionAmount() {
            return totalPromotionAmount;
        }

        public void setTotalPromotionAmount(String totalPromotionAmount) {
            this.totalPromotionAmount = totalPromotionAmount;
        }

        public List<MemCouponInfoListBean> getMemCouponInfoList() {
            return memCouponInfoList;
        }

        public void setMemCouponInfoList(List<MemCouponInfoListBean> memCouponInfoList) {
            this.memCouponInfoList = memCouponInfoList;
        }

        /**
         * The getter returns the stored groups themselves, not a copy. Walking the groups and then
         * each group's orderProducts needs a null check at both levels.
         */
        public List<ProductResultBean> getProductResult() {
            return productResult;
        }

        public void setProductResult(List<ProductResultBean> productResult) {
            this.productResult = productResult;
        }

        public MemShippingAddressBean getMemShippingAddress() {
            return memShippingAddress;
        }

        public void setMemShippingAddress(MemShippingAddressBean memShippingAddress) {
            this.memShippingAddress = memShippingAddress;
        }

        /**
         * Each of these objects is one coupon entry. It holds two separate identifiers, id and
         * userCouponId, and this class enforces no relation between them.
         */
        public static class MemCouponInfoListBean {
            private String id;
            private String userCouponId;
            private String name;
            /**
             * realCouponAmt, value, discountAmt and orderMoneyMin are all Strings, so a threshold
             * test such as an order of "80" against an orderMoneyMin of "100" needs both values
             * parsed. Compared as text, "80" sorts after "100" because '8' comes after '1', which
             * gives the wrong answer.
             */
            private String realCouponAmt;
            private String value;
            /**
             * discountType is an int code with no constants declared here, and it reads 0 until
             * set.
             */
            private int discountType;
            private String discountAmt;
            private String orderMoneyMin;
            /**
             * num and receiveCountMax are counts carried as Strings, not ints.
             */
            private String num;
            /**
             * usefulDay is a primitive int that reads 0 until set, and usefulExpireTime is a
             * String kept unparsed.
             */
            private int usefulDay;
            private String usefulExpireTime;
            /**
             * goodsIds is one String rather than a list, so any structure inside it is left for
             * the reader to handle.
             */
            private String goodsIds;
            private String useChannel;
            private String receiveCountMax;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserCouponId() {
                return userCouponId;
            }

            public void setUserCouponId(String userCouponId) {
                this.userCouponId = userCouponId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRealCouponAmt() {
                return realCouponAmt;
            }

            public void setRealCouponAmt(String realCouponAmt) {
                this.realCouponAmt = realCouponAmt;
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

            public int getUsefulDay() {
                return usefulDay;
            }

            public void setUsefulDay(int usefulDay) {
                this.usefulDay = usefulDay;
            }

            public String getUsefulExpireTime() {
                return usefulExpireTime;
            }

            public void setUsefulExpireTime(String usefulExpireTime) {
                this.usefulExpireTime = usefulExpireTime;
            }

            public String getGoodsIds() {
                return goodsIds;
            }

            public void setGoodsIds(String goodsIds) {
                this.goodsIds = goodsIds;
            }

            public String getUseChannel() {
                return useChannel;
            }

            public void setUseChannel(String useChannel) {
                this.useChannel = useChannel;
            }

            public String getReceiveCountMax() {
                return receiveCountMax;
            }

            public void setReceiveCountMax(String receiveCountMax) {
                this.receiveCountMax = receiveCountMax;
            }
        }

        /**
         * Each of these objects is one group of ordered products with its own remarks and
         * promotion amount. Its lines sit in orderProducts, which may be null or empty.
         */
        public static class ProductResultBean {
            private String tempDataId;
            private String remark;
            private String orderRemark;
            private String originName;
            private String promotionAmount;
            private List<OrderProductsBean> orderProducts;

            public String getTempDataId() {
                return tempDataId;
            }

            public void setTempDataId(String tempDataId) {
                this.tempDataId = tempDataId;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getOrderRemark() {
                return orderRemark;
            }

            public void setOrderRemark(String orderRemark) {
                this.orderRemark = orderRemark;
            }

            public String getOriginName() {
                return originName;
            }

            public void setOriginName(String originName) {
                this.originName = originName;
            }

            public String getPromotionAmount() {
                return promotionAmount;
            }

            public void setPromotionAmount(String promotionAmount) {
                this.promotionAmount = promotionAmount;
            }

            public List<OrderProductsBean> getOrderProducts() {
                return orderProducts;
            }

            public void setOrderProducts(List<OrderProductsBean> orderProducts) {
                this.orderProducts = orderProducts;
            }

            /**
             * Each of these objects is one product line. quantity is an int while productPrice is
             * a String, so a line amount needs the price parsed first. For example, "19.90" parsed
             * and multiplied by a quantity of 3 gives 59.70.
             */
            public static class OrderProductsBean {
                /**
                 * productId, cartItemId and resourceId are three distinct String ids kept side by
                 * side, and none is derived from another here.
                 */
                private String productId;
                private String cartItemId;
                private String resourceId;
                /**
                 * quantity and displayDiscountType are primitive ints that read 0 until set.
                 */
                private int quantity;
                private int displayDiscountType;
                private String serviceAssuranceDesc;
                private String productPic;
                private String productCategory;
                private String productName;
                private String productPrice;
                /**
                 * deliveryTimeStr holds text as received and is not parsed into a time.
                 */
                private String deliveryTimeStr;

                public String getProductId() {
                    return productId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public String getCartItemId() {
                    return cartItemId;
                }

                public void setCartItemId(String cartItemId) {
                    this.cartItemId = cartItemId;
                }

                public String getResourceId() {
                    return resourceId;
                }

                public void setResourceId(String resourceId) {
                    this.resourceId = resourceId;
                }

                public int getQuantity() {
                    return quantity;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public int getDisplayDiscountType() {
                    return displayDiscountType;
                }

                public void setDisplayDiscountType(int displayDiscountType) {
                    this.displayDiscountType = displayDiscountType;
                }

                public String getServiceAssuranceDesc() {
                    return serviceAssuranceDesc;
                }

                public void setServiceAssuranceDesc(String serviceAssuranceDesc) {
                    this.serviceAssuranceDesc = serviceAssuranceDesc;
                }

                public String getProductPic() {
                    return productPic;
                }

                public void setProductPic(String productPic) {
                    this.productPic = productPic;
                }

                public String getProductCategory() {
                    return productCategory;
                }

                public void setProductCategory(String productCategory) {
                    this.productCategory = productCategory;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getProductPrice() {
                    return productPrice;
                }

                public void setProductPrice(String productPrice) {
                    this.productPrice = productPrice;
                }

                public String getDeliveryTimeStr() {
                    return deliveryTimeStr;
                }

                public void setDeliveryTimeStr(String deliveryTimeStr) {
                    this.deliveryTimeStr = deliveryTimeStr;
                }
            }
        }

        /**
         * The address is split into contact fields and region fields (province, city, county,
         * addressDetail). Building a single address line means joining these in the caller, and
         * each part may be null.
         */
        public static class MemShippingAddressBean {
            private String id;
            private String contactName;
            private String contactPhone;
            private String province;
            private String city;
            private String county;
            private String addressDetail;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public void setAddressDetail(String addressDetail) {
                this.addressDetail = addressDetail;
            }
        }
    }
}
