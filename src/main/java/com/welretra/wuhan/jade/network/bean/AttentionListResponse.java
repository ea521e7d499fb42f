/*
 * Feed list reply. Each row is an entry with author details, counters and flags, and it may embed
 * a LivePreviewBean, which may in turn embed a LiveRecordBean. The nesting mirrors the reply's
 * structure, so reaching a stream address means row.getLivePreview().getLiveRecord().getPullUrl(),
 * and either nested level can be null when its object is absent. Integer flags such as isLike,
 * postType and topping read 0 when missing, while String fields read null.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class AttentionListResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String nickName;
        private String timeStr;
        private String levelName;
        private String place;
        /**
         * likes is an int but comments is a String, so the two counters need different handling.
         * For example, turning 4 likes into 5 is plain arithmetic, while the comment count would
         * first have to be parsed.
         */
        private int likes;
        private String comments;
        private String title;
        private String avatar;
        /**
         * A plain int with no constants defined here. The meaning of each post type is decided
         * outside this class, and a missing value reads as 0.
         */
        private int postType;
        /**
         * Null unless the reply includes a live preview object for this row.
         */
        private LivePreviewBean livePreview;
        private String coverPic;
        private String context;
        /**
         * isLike, excellentPost and topping are int flags rather than booleans. Each reads 0 when
         * absent, so an absent flag and an explicit 0 look the same.
         */
        private int isLike;
        private int excellentPost;
        private int topping;
        /**
         * The row's own id, as a String; use equals when matching it.
         */
        private String id;
        private String userName;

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

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getPostType() {
            return postType;
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        public LivePreviewBean getLivePreview() {
            return livePreview;
        }

        public void setLivePreview(LivePreviewBean livePreview) {
            this.livePreview = livePreview;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getExcellentPost() {
            return excellentPost;
        }

        public void setExcellentPost(int excellentPost) {
            this.excellentPost = excellentPost;
        }

        public int getTopping() {
            return topping;
        }

        public void setTopping(int topping) {
            this.topping = topping;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Live preview attached to a row. Its coverImg is separate from the row's coverPic and
         * from the record's coverImg, so up to three cover images can exist for one entry.
         */
        public static class LivePreviewBean {
            private String coverImg;
            /**
             * liveOn and isPreview are independent int flags; nothing here ties one to the other,
             * so read each one.
             */
            private int liveOn;
            private int isPreview;
            private String id;
            /**
             * Null when the preview has no record object; check it before reading pullUrl or
             * imGroupId.
             */
            private LiveRecordBean liveRecord;

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public int getLiveOn() {
                return liveOn;
            }

            public void setLiveOn(int liveOn) {
                this.liveOn = liveOn;
            }

            public int getIsPreview() {
                return isPreview;
            }

            public void setIsPreview(int isPreview) {
                this.isPreview = isPreview;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public LiveRecordBean getLiveRecord() {
                return liveRecord;
            }

            public void setLiveRecord(LiveRecordBean liveRecord) {
                this.liveRecord = liveRecord;
            }

            /**
             * Innermost level: host name, avatar, cover, the pullUrl and imGroupId strings, and an
             * id of its own.
             */
            public static class LiveRecordBean {
                private String hostName;
                private String imGroupId;
                private String pullUrl;
                private String coverImg;
                private String avatar;
                /**
                 * This id belongs to the record and is distinct from LivePreviewBean's id and the
                 * row's id; pass whichever one the target request expects.
                 */
                private String id;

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

                public String getPullUrl() {
                    return pullUrl;
                }

                public void setPullUrl(String pullUrl) {
                    this.pullUrl = pullUrl;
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
            }
        }
    }
}
