/*
 * Banner reply. Each row holds a list of pictures, and each picture pairs an image address with a
 * link target.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class BannerListResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * Two list levels, rows then pictures, so collecting every picture means walking both. A
         * null pictureList needs a check before iterating.
         */
        private List<PictureListBean> pictureList;

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureListBean> pictureList) {
            this.pictureList = pictureList;
        }

        public static class PictureListBean {
            private String picture;
            /**
             * Link target kept separate from the image, so a picture can be shown even when this
             * field is null.
             */
            private String linkAddress;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getLinkAddress() {
                return linkAddress;
            }

            public void setLinkAddress(String linkAddress) {
                this.linkAddress = linkAddress;
            }
        }
    }
}
