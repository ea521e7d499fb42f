/*
 * Grouped list reply. Each row is a named group holding its goods, and each good carries an id, a
 * name and its own picture list. Three list levels nest here (rows, goodsList and pictureList),
 * and any of them may be null when absent from the reply.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class BillPostionResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String name;
        /**
         * Goods belonging to this named group; a group with no goods can arrive as null or as an
         * empty list.
         */
        private List<GoodsListBean> goodsList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public static class GoodsListBean {
            private String id;
            /**
             * A good can have several pictures. Taking the first one as a thumbnail needs a
             * non-empty check, since get(0) on an empty list throws IndexOutOfBoundsException.
             */
            private List<PictureListBean> pictureList;
            private String goodsName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            /**
             * Separate from BannerListResponse.PictureListBean despite the same name; this one has
             * no link field.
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
        }
    }
}
