/*
 * Holds the data for an order in one DataBean: material and pattern items, an entity, a shipping
 * address, price and charge strings, an int origin and charge type, and a list of coupon entries.
 * The nested types are plain holders and none computes a price, so finalPrice, totalGoodsPrice,
 * orderCharge and restCharge arrive and leave exactly as set, with no relation among them
 * enforced. The coupon entries repeat the coupon fields of CouponListResponse and add
 * realCouponAmt and userCouponId. Each getter returns the stored reference and each setter
 * replaces it.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class CustomerOrderResponse extends BaseResponseModel {
    /**
     * Null until set, so every nested read needs a check here first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private MaterialItemBean materialItem;
        /**
         * finalPrice is text, and this class neither subtracts coupons from totalGoodsPrice nor
         * derives finalPrice in any other way.
         */
        private String finalPrice;
        private EntityBean entity;
        private PatternItemBean patternItem;
        /**
         * origin and chargeType are int codes with no mapping here, and both read 0 when unset.
         */
        private int origin;
        /**
         * May be null when no address has been set, so check it before reading its parts.
         */
        private MemShippingAddressBean memShippingAddress;
        private String totalGoodsPrice;
        /**
         * quantity is a String, so multiplying it by a price requires parsing in the caller.
         */
        private String quantity;
        /**
         * DataBean and both item beans each have their own serviceAssuranceDesc, and setting one
         * leaves the others unchanged.
         */
        private String serviceAssuranceDesc;
        /**
         * orderCharge and restCharge are separate strings, and no sum with each other or with
         * finalPrice is checked.
         */
        private String orderCharge;
        private String restCharge;
        private int chargeType;
        /**
         * May be null or empty, and which coupon is chosen is not modelled here.
         */
        private List<MemCouponInfoListBean> memCouponInfoList;

        public MaterialItemBean getMaterialItem() {
            return materialItem;
        }

        public void setMaterialItem(MaterialItemBean materialItem) {
            this.materialItem = materialItem;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public void setEntity(EntityBean entity) {
            this.entity = entity;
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

        public MemShippingAddressBean getMemShippingAddress() {
            return memShippingAddress;
        }

        public void setMemShippingAddress(MemShippingAddressBean memShippingAddress) {
            this.memShippingAddress = memShippingAddress;
        }

        public String getTotalGoodsPrice() {
            return totalGoodsPrice;
        }

        public void setTotalGoodsPrice(String totalGoodsPrice) {
            this.totalGoodsPrice = totalGoodsPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getServiceAssuranceDesc() {
            return serviceAssuranceDesc;
        }

        public void setServiceAssuranceDesc(String serviceAssuranceDesc) {
            this.serviceAssuranceDesc = serviceAssuranceDesc;
        }

        public String getOrderCharge() {
            return orderCharge;
        }

        public void setOrderCharge(String orderCharge) {
            this.orderCharge = orderCharge;
        }

        public String getRestCharge() {
            return restCharge;
        }

        public void setRestCharge(String restCharge) {
            this.restCharge = restCharge;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public List<MemCouponInfoListBean> getMemCouponInfoList() {
            return memCouponInfoList;
        }

        public void setMemCouponInfoList(List<MemCouponInfoListBean> memCouponInfoList) {
            this.memCouponInfoList = memCouponInfoList;
        }

        /**
         * Holds a single firstPic string rather than a picture list, unlike the item beans in
         * CustomPurchaseResponse.
         */
        public static class MaterialItemBean {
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

        /**
         * Carries only an avatar and a name at its own level.
         */
        public static class EntityBean {
            private String avatar;
            private String name;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * A static nested holder whose price is kept as text and whose pictures come as
             * FileListBean entries.
             */
            public static class WorksBean {
                private List<FileListBean> fileList;
                private String avatar;
                private String name;
                private String expertName;
                private String price;

                public List<FileListBean> getFileList() {
                    return fileList;
                }

                public void setFileList(List<FileListBean> fileList) {
                    this.fileList = fileList;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getExpertName() {
                    return expertName;
                }

                public void setExpertName(String expertName) {
                    this.expertName = expertName;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                /**
                 * Holds one picture string per entry of fileList.
                 */
                public static class FileListBean {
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

        /**
         * Has the same fields as MaterialItemBean but is a separate type, so one cannot be
         * assigned where the other is expected.
         */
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

        /**
         * Each address part is a separate String, and no combined address is built here.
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

        /**
         * One coupon offered for this order, with the coupon fields seen in CouponListResponse
         * plus realCouponAmt and userCouponId.
         */
        public static class MemCouponInfoListBean {
            /**
             * Stored beside discountAmt and value, and this class does not compute it from them.
             */
            private String realCouponAmt;
            /**
             * Both id and userCouponId are kept, and neither is derived from the other.
             */
            private String id;
            private String userCouponId;
            private String receiveCountMax;
            /**
             * usefulDay and discountType are ints defaulting to 0, while every other field here is
             * a String defaulting to null.
             */
            private int usefulDay;
            private String usefulExpireTime;
            private String name;
            private String goodsIds;
            private String useChannel;
            private String value;
            private int discountType;
            private String discountAmt;
            /**
             * A String here, as in CouponListResponse, and unlike the int field in
             * CouponDetailResponse.
             */
            private String orderMoneyMin;
            private String num;

            public String getRealCouponAmt() {
                return realCouponAmt;
            }

            public void setRealCouponAmt(String realCouponAmt) {
                this.realCouponAmt = realCouponAmt;
            }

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

            public String getReceiveCountMax() {
                return receiveCountMax;
            }

            public void setReceiveCountMax(String receiveCountMax) {
                this.receiveCountMax = receiveCountMax;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
        }
    }
}
