/*
 * Holds a list of RowsBean entries, each with author fields, text, an int star and attachment
 * type, a keyword String, a cover and a list of PictureListBeanX pictures, plus an
 * AppendCommentBean with its own content, attachment type, cover and PictureListBean pictures. The
 * two picture classes have the same single picture field but are separate types, so a list of one
 * cannot be passed to the other's setter. Accessors pass references straight through.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class NewCommentListResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String avatar;
        private String username;
        private String createTime;
        private String content;
        /**
         * appendDesc is a String on the row itself, separate from appendComment; no code here
         * fills one from the other.
         */
        private String appendDesc;
        /**
         * star and evaluateAttachType are primitive ints that default to 0 when unset, so a
         * missing star reads as 0, not as absent.
         */
        private int star;
        /**
         * No code here links this value to pictureList or cover; a caller must choose which to
         * read for each type.
         */
        private int evaluateAttachType;
        /**
         * Typed with PictureListBeanX, not AppendCommentBean.PictureListBean, so copying pictures
         * from an appended comment means building new PictureListBeanX objects, one per picture.
         */
        private List<PictureListBeanX> pictureList;
        private String cover;
        /**
         * A single String, not a list; any splitting into several keywords is left to the caller.
         */
        private String evaluateKeyword;
        /**
         * Null until set; code reading getAppendComment().getContent() must check it first.
         */
        private AppendCommentBean appendComment;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAppendDesc() {
            return appendDesc;
        }

        public void setAppendDesc(String appendDesc) {
            this.appendDesc = appendDesc;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getEvaluateAttachType() {
            return evaluateAttachType;
        }

        public void setEvaluateAttachType(int evaluateAttachType) {
            this.evaluateAttachType = evaluateAttachType;
        }

        public List<PictureListBeanX> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureListBeanX> pictureList) {
            this.pictureList = pictureList;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getEvaluateKeyword() {
            return evaluateKeyword;
        }

        public void setEvaluateKeyword(String evaluateKeyword) {
            this.evaluateKeyword = evaluateKeyword;
        }

        public AppendCommentBean getAppendComment() {
            return appendComment;
        }

        public void setAppendComment(AppendCommentBean appendComment) {
            this.appendComment = appendComment;
        }

        public static class PictureListBeanX {
            private String picture;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }

        public static class AppendCommentBean {
            private String content;
            /**
             * Independent of the row's evaluateAttachType; both default to 0.
             */
            private int evaluateAttachType;
            /**
             * Null until set; same shape as the row's pictureList but a different element type.
             */
            private List<PictureListBean> pictureList;
            private String cover;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getEvaluateAttachType() {
                return evaluateAttachType;
            }

            public void setEvaluateAttachType(int evaluateAttachType) {
                this.evaluateAttachType = evaluateAttachType;
            }

            public List<PictureListBean> getPictureList() {
                return pictureList;
            }

            public void setPictureList(List<PictureListBean> pictureList) {
                this.pictureList = pictureList;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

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
