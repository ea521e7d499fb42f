/*
 * Describes a custom purchase. One DataBean links a material item and a pattern item, each with a
 * label, a description and a picture list, and adds the total price, charge type, deposit amount
 * and the material, pattern and record ids. The ids and the nested items are separate fields, and
 * nothing here checks that materialId matches materialItem or that patternId matches patternItem.
 * All getters and setters pass values through unchanged, and lists are shared by reference.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class CustomPurchaseResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private MaterialItemBean materialItem;
        private PatternItemBean patternItem;
        /**
         * totalPrice and depositAmount are Strings, and no sum or comparison between them is done
         * here.
         */
        private String totalPrice;
        /**
         * chargeType is an int code with no mapping in this class, and it reads 0 when unset.
         */
        private int chargeType;
        private String depositAmount;
        /**
         * Kept apart from materialItem, so either may be set without the other. The same holds for
         * patternId and patternItem.
         */
        private String materialId;
        private String patternId;
        private String id;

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

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public String getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(String depositAmount) {
            this.depositAmount = depositAmount;
        }

        public String getMaterialId() {
            return materialId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public String getPatternId() {
            return patternId;
        }

        public void setPatternId(String patternId) {
            this.patternId = patternId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Uses PicturesFileListBeanX for its pictures while PatternItemBean uses its own
         * PicturesFileListBean. The two hold the same single picture field but are distinct types,
         * so a list of one cannot be assigned where the other is expected.
         */
        public static class MaterialItemBean {
            private String label;
            private String itemDescription;
            private List<PicturesFileListBeanX> picturesFileList;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getItemDescription() {
                return itemDescription;
            }

            public void setItemDescription(String itemDescription) {
                this.itemDescription = itemDescription;
            }

            public List<PicturesFileListBeanX> getPicturesFileList() {
                return picturesFileList;
            }

            public void setPicturesFileList(List<PicturesFileListBeanX> picturesFileList) {
                this.picturesFileList = picturesFileList;
            }

            /**
             * Only its class name differs from PatternItemBean.PicturesFileListBean, because both
             * hold one picture string.
             */
            public static class PicturesFileListBeanX {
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
         * Has the same shape as MaterialItemBean but is a separate type with its own picture
         * holder.
         */
        public static class PatternItemBean {
            private String label;
            private String itemDescription;
            private List<PicturesFileListBean> picturesFileList;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getItemDescription() {
                return itemDescription;
            }

            public void setItemDescription(String itemDescription) {
                this.itemDescription = itemDescription;
            }

            public List<PicturesFileListBean> getPicturesFileList() {
                return picturesFileList;
            }

            public void setPicturesFileList(List<PicturesFileListBean> picturesFileList) {
                this.picturesFileList = picturesFileList;
            }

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
