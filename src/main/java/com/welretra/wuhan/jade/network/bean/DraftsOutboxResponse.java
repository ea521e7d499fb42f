/*
 * Carries a single post record in DataBean: text fields, an int postType, and two lists of nested
 * beans for topics and file URLs. The beans only store and return references, and no list is
 * copied, created or checked, so an absent list stays null rather than empty.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class DraftsOutboxResponse extends BaseResponseModel {
    /**
     * Null until setData assigns it; there is no default instance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String context;
        /**
         * The getter returns this exact list, so adding or removing entries through it changes the
         * bean's own data.
         */
        private List<ContentPostsTopicsBean> contentPostsTopics;
        /**
         * Stays null, not an empty list, when never set; iterate only after a null check.
         */
        private List<ContentPostFilesBean> contentPostFiles;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int postType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public List<ContentPostsTopicsBean> getContentPostsTopics() {
            return contentPostsTopics;
        }

        public void setContentPostsTopics(List<ContentPostsTopicsBean> contentPostsTopics) {
            this.contentPostsTopics = contentPostsTopics;
        }

        public List<ContentPostFilesBean> getContentPostFiles() {
            return contentPostFiles;
        }

        public void setContentPostFiles(List<ContentPostFilesBean> contentPostFiles) {
            this.contentPostFiles = contentPostFiles;
        }

        public int getPostType() {
            return postType;
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        public static class ContentPostsTopicsBean {
            private String topicName;
            private String id;

            public String getTopicName() {
                return topicName;
            }

            public void setTopicName(String topicName) {
                this.topicName = topicName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Wraps a single URL string per file; a missing one is null.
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
    }
}
