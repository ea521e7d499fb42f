/*
 * Holds a list of RowsBean entries, each a flat record of one item's stream and video addresses,
 * author fields, text, cover images, counters and per-viewer flags. Nothing nests below RowsBean,
 * and every accessor stores or returns the field as is, with no parsing, copying or null handling.
 * Counters are Strings while the three flags are ints, so the two groups need different handling
 * by callers.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class IndexVideoResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * pullUrl and videoUrl are independent fields; nothing here requires either to be set or
         * chooses between them.
         */
        private String pullUrl;
        private String hostName;
        private String imGroupId;
        /**
         * coverImg and coverPic are separate fields with no fallback between them; a caller
         * showing one must decide itself what to do when it is null.
         */
        private String coverImg;
        private String avatar;
        /**
         * id and userId are separate fields; neither is derived from the other.
         */
        private String id;
        private String nickName;
        private String content;
        private String userId;
        private String title;
        private String coverPic;
        private String videoUrl;
        /**
         * likes, comments, collects and redirects are Strings, so raising one means parsing it,
         * adding 1 and writing the result back through its setter, for example turning "12" into
         * "13".
         */
        private String likes;
        private String comments;
        private String collects;
        private String redirects;
        /**
         * follow, isLike and isCollect are ints that default to 0 when unset; changing one only
         * changes this object, so any list holding it sees the new value through the same
         * reference.
         */
        private int follow;
        private int isLike;
        private int isCollect;

        public String getPullUrl() {
            return pullUrl;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public String getHostName() {
            return hostName;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public String getImGroupId() {
            return imGroupId;
        }

        public void setImGroupId(String imGroupId) {
            this.imGroupId = imGroupId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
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
    }
}
