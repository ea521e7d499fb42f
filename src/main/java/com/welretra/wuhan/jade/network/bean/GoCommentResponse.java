/*
 * Carries one evaluation record in DataBean: text content, a keyword, a cover, a float star value,
 * an int attachment-type field, a picture string, and a GoodsInfoBean for the goods being rated.
 * GoodsInfoBean in turn keeps a picture list and a list of attribute name/value pairs. Pictures
 * appear twice, as pictureListStr text on DataBean and as a bean list on GoodsInfoBean, and
 * nothing converts between the two or keeps them in step.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class GoCommentResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when not set; nested goods data is reached only through this reference.
         */
        private GoodsInfoBean goodsInfo;
        private String evaluateKeyword;
        /**
         * Primitive int with no named constants here; unset reads as 0.
         */
        private int evaluateAttachType;
        /**
         * A single String, not a list; any splitting into separate pictures is left to the caller.
         */
        private String pictureListStr;
        private String cover;
        private String content;
        /**
         * A float allows fractional values such as 4.5; when unset it reads as 0.0f, and no range
         * is enforced.
         */
        private float star;

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public String getEvaluateKeyword() {
            return evaluateKeyword;
        }

        public void setEvaluateKeyword(String evaluateKeyword) {
            this.evaluateKeyword = evaluateKeyword;
        }

        public int getEvaluateAttachType() {
            return evaluateAttachType;
        }

        public void setEvaluateAttachType(int evaluateAttachType) {
            this.evaluateAttachType = evaluateAttachType;
        }

        public String getPictureListStr() {
            return pictureListStr;
        }

        public void setPictureListStr(String pictureListStr) {
            this.pictureListStr = pictureListStr;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public static class GoodsInfoBean {
            private List<PictureListBean> pictureList;
            private String goodsName;
            /**
             * Each entry is one name/value pair; because a List and not a map holds them,
             * duplicates of the same name are kept as separate entries.
             */
            private List<GoodsAttributesBean> goodsAttributes;
            /**
             * Price kept as text, so formatting or arithmetic needs a parse step that must cope
             * with null.
             */
            private String currentPrice;

            public List<PictureListBean> getPictureList() {
                return pictureList;
            }

            public void setPictureList(List<PictureListBean> pictureList) {
                this.pictureList = pictureList;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public List<GoodsAttributesBean> getGoodsAttributes() {
                return goodsAttributes;
            }

            public void setGoodsAttributes(List<GoodsAttributesBean> goodsAttributes) {
                this.goodsAttributes = goodsAttributes;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }

            /**
             * Same single-field shape as EqualsListResponse.RowsBean.PictureListBean but a
             * separate class, so their lists are not interchangeable.
             */
            public static class PictureListBean {
                private String picture;

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }
            }

            public static class GoodsAttributesBean {
                private String attributeName;
                private String attributeValue;

                public String getAttributeName() {
                    return attributeName;
                }

                public void setAttributeName(String attributeName) {
                    this.attributeName = attributeName;
                }

                public String getAttributeValue() {
                    return attributeValue;
                }

                public void setAttributeValue(String attributeValue) {
                    this.attributeValue = attributeValue;
                }
            }
        }
    }
}
