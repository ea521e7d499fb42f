/*
 * Holds a list of RowsBean entries, each with a name, description, label, String price, two int
 * like fields and a list of PicturesFileListBean picture Strings. Accessors pass references
 * straight through, so the rows and picture lists are shared with whoever set them.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class MoreThemsListResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * Null until set; showing the first picture needs both a null and a size check.
         */
        private List<PicturesFileListBean> picturesFileList;
        private String id;
        /**
         * isLikes and likes are both ints but independent; changing isLikes through its setter
         * does not change likes, so a caller must update both, for example isLikes from 0 to 1 and
         * likes from 7 to 8.
         */
        private int isLikes;
        private String name;
        private String itemDescription;
        private int likes;
        /**
         * A String, unlike likes, so it needs parsing before any arithmetic.
         */
        private String price;
        private String label;

        public List<PicturesFileListBean> getPicturesFileList() {
            return picturesFileList;
        }

        public void setPicturesFileList(List<PicturesFileListBean> picturesFileList) {
            this.picturesFileList = picturesFileList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsLikes() {
            return isLikes;
        }

        public void setIsLikes(int isLikes) {
            this.isLikes = isLikes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getItemDescription() {
            return itemDescription;
        }

        public void setItemDescription(String itemDescription) {
            this.itemDescription = itemDescription;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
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
