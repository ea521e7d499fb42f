/*
 * Holds a list of RowsBean entries, each combining the author fields of one item with a single
 * CommentsBean and a list of CommentChildsBean. CommentsBean carries its own id plus contentId and
 * parentId, while each child holds only comment text, so the children cannot be traced back to a
 * parent id from this model alone. All ids and createTime are Strings and the two type fields are
 * ints; accessors store and return references unchanged.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class HudongMessageResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * A single object, not a list, unlike commentChilds; it is null when unset, so code
         * reading getComments().getComment() needs a null check first.
         */
        private CommentsBean comments;
        private String userId;
        private String relationId;
        /**
         * coverType and relationType are primitive ints that default to 0, so a row where they
         * were never set cannot be told apart from one set to 0.
         */
        private int coverType;
        private String nickName;
        private String remark;
        /**
         * Held as an unparsed String; any ordering or formatting by time must parse it first.
         */
        private String createTime;
        private String avatar;
        private String coverPic;
        private int relationType;
        /**
         * Null until set, not an empty list; each element carries only comment text.
         */
        private List<CommentChildsBean> commentChilds;

        public CommentsBean getComments() {
            return comments;
        }

        public void setComments(CommentsBean comments) {
            this.comments = comments;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public int getCoverType() {
            return coverType;
        }

        public void setCoverType(int coverType) {
            this.coverType = coverType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public List<CommentChildsBean> getCommentChilds() {
            return commentChilds;
        }

        public void setCommentChilds(List<CommentChildsBean> commentChilds) {
            this.commentChilds = commentChilds;
        }

        public static class CommentsBean {
            private String comment;
            private String contentId;
            private String parentId;
            /**
             * Separate from the row-level userId and relationId; nothing here ties them together.
             */
            private String id;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getContentId() {
                return contentId;
            }

            public void setContentId(String contentId) {
                this.contentId = contentId;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Carries no id, parentId or author fields, only the text.
         */
        public static class CommentChildsBean {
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
