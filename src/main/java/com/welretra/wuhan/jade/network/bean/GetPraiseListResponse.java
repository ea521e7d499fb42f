/*
 * Models a list response in which each row links a user (avatar, nickName), a display time string
 * and an int postType to two optional nested beans: a post summary and a comment. Rows and nested
 * beans are returned by reference as stored. Either nested bean may be null when it was not set,
 * so callers must check each one before reading its fields.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class GetPraiseListResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String id;
        /**
         * Null whenever not set; nothing here ties its presence to contentComments or postType.
         */
        private ContentPostsBean contentPosts;
        private String avatar;
        private String nickName;
        /**
         * Kept as ready text; no timestamp is stored alongside it, so rows cannot be re-sorted by
         * time from this bean alone.
         */
        private String timeStr;
        private ContentCommentsBean contentComments;
        /**
         * Primitive int; unset reads as 0.
         */
        private int postType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public ContentPostsBean getContentPosts() {
            return contentPosts;
        }

        public void setContentPosts(ContentPostsBean contentPosts) {
            this.contentPosts = contentPosts;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public ContentCommentsBean getContentComments() {
            return contentComments;
        }

        public void setContentComments(ContentCommentsBean contentComments) {
            this.contentComments = contentComments;
        }

        public int getPostType() {
            return postType;
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        /**
         * A reduced view of a post: id, cover, title and text only.
         */
        public static class ContentPostsBean {
            private String id;
            /**
             * coverPic is a single string, unlike the picture lists used by other beans in this
             * package.
             */
            private String coverPic;
            private String title;
            private String context;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }

        /**
         * Holds only the comment text; no id or author is kept for it.
         */
        public static class ContentCommentsBean {
            private String comment;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }
        }
    }
}
