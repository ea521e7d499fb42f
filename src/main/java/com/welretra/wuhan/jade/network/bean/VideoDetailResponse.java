/*
 * Response body for one video's detail. Its data object holds the viewer's follow, like and
 * collect flags as ints, four counters as strings and an id. The class only stores and returns
 * values, so every interpretation is left to callers.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class VideoDetailResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * follow, isLike and isCollect are ints, not booleans, and nothing here fixes which
         * numbers mean set. An unset flag reads as 0.
         */
        private int follow;
        private int isLike;
        private int isCollect;
        /**
         * likes, comments, collects and redirects are counts held as strings. Before one can be
         * formatted by MoneyUtils.getCommentNumber, it must be parsed to int, and a non-numeric,
         * empty or overflowing value throws NumberFormatException.
         */
        private String likes;
        private String comments;
        private String collects;
        private String redirects;
        private String id;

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

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getCollects() {
            return collects;
        }

        public void setCollects(String collects) {
            this.collects = collects;
        }

        public String getRedirects() {
            return redirects;
        }

        public void setRedirects(String redirects) {
            this.redirects = redirects;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
