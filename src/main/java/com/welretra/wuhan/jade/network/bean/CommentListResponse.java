/*
 * Comment list reply. Each row is one comment with author, text, time, place, a like counter, int
 * flags and a contentId, plus the client-side isSelect flag. The server fields are private and
 * reached through getters and setters, while isSelect has neither and starts false.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class CommentListResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * The comment's own String id; compare it with equals.
         */
        private String id;
        // Selection state kept by the list screens; read and written directly.
        public boolean isSelect;
        private String topicName;
        private String image;
        private String userName;
        private String comment;
        /**
         * Kept as the server's text, so display needs no date parsing, but sorting by time would.
         */
        private String updateTime;
        private String ipPlace;
        /**
         * A mutable int count, so a like can be shown locally with setLikes(getLikes() + 1),
         * turning 4 into 5 without reloading the list.
         */
        private int likes;
        /**
         * isAuthor, isLike, isSecondLevel and hot are int flags rather than booleans. Each reads 0
         * when absent, so absent and explicit 0 cannot be told apart.
         */
        private int isAuthor;
        private int isLike;
        private int isSecondLevel;
        /**
         * A second String id, distinct from the comment's own id; the two must not be swapped in
         * requests.
         */
        private String contentId;
        private String commentToName;
        private int hot;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getIpPlace() {
            return ipPlace;
        }

        public void setIpPlace(String ipPlace) {
            this.ipPlace = ipPlace;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getIsAuthor() {
            return isAuthor;
        }

        public void setIsAuthor(int isAuthor) {
            this.isAuthor = isAuthor;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsSecondLevel() {
            return isSecondLevel;
        }

        public void setIsSecondLevel(int isSecondLevel) {
            this.isSecondLevel = isSecondLevel;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getCommentToName() {
            return commentToName;
        }

        public void setCommentToName(String commentToName) {
            this.commentToName = commentToName;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }
    }
}
