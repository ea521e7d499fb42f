/*
 * Holds the data of a single content post as plain fields: the outer class carries one DataBean,
 * which holds author fields, counters, text, and two lists of small nested holders for file URLs
 * and topic names. Nothing is computed or validated. Each getter returns the stored value and each
 * setter overwrites it, so the object reflects exactly what was last set. Lists are stored and
 * returned by reference, so changes made through a returned list show up in the bean.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class ContentDetailResponse extends BaseResponseModel {
    /**
     * Null until setData is called, so callers reading nested fields must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class DataBean {
        private String nickName;
        private String avatar;
        /**
         * follow, isLike and postType are ints, so a value never set reads as 0 rather than null,
         * unlike the String fields beside them.
         */
        private int follow;
        private int isLike;
        /**
         * comments and likes are kept as Strings, not numbers. Any counting or comparison must
         * parse them in the caller.
         */
        private String comments;
        private int postType;
        /**
         * May be null or empty, because the bean never supplies a default list.
         */
        private List<ContentPostFilesBean> contentPostFiles;
        private String likes;
        private List<ContentPostsTopicsBean> contentPostsTopics;
        private String title;
        private String context;
        private String timeStr;
        private String ipPlace;
        private String userId;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public int getPostType() {
            return postType;
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        public List<ContentPostFilesBean> getContentPostFiles() {
            return contentPostFiles;
        }

        public void setContentPostFiles(List<ContentPostFilesBean> contentPostFiles) {
            this.contentPostFiles = contentPostFiles;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public List<ContentPostsTopicsBean> getContentPostsTopics() {
            return contentPostsTopics;
        }

        public void setContentPostsTopics(List<ContentPostsTopicsBean> contentPostsTopics) {
            this.contentPostsTopics = contentPostsTopics;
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

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getIpPlace() {
            return ipPlace;
        }

        public void setIpPlace(String ipPlace) {
            this.ipPlace = ipPlace;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * One entry of contentPostFiles, holding only a URL string.
         */
        public static class ContentPostFilesBean {
            private String fileUrl;

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }
        }

        /**
         * One entry of contentPostsTopics, holding only a topic name.
         */
        public static class ContentPostsTopicsBean {
            private String topicName;

            public String getTopicName() {
                return topicName;
            }

            public void setTopicName(String topicName) {
                this.topicName = topicName;
            }
        }
    }
}
