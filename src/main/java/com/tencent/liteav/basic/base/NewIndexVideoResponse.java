/*
 * Wraps a page of live rooms under rows beside the shared envelope, whose inherited total can
 * carry the overall row count for paging. Each RowsBean holds only Strings, so absent values read
 * null.
 */
package com.tencent.liteav.basic.base;

import java.util.List;

/**
 * Live list reply (hxmall-live-api/live/list): the rooms in rows.
 */
public class NewIndexVideoResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Each of these objects is one room: its ids, display text, images, playback address and group
     * id, all kept as set with no parsing or checks.
     */
    public static class RowsBean {
        private String id;
        private String title;
        private String hostName;
        private String avatar;
        private String coverImg;
        /**
         * pullUrl and imGroupId are separate Strings, so a row can have one without the other. A
         * caller entering a room reads each one and handles a null on its own.
         */
        private String pullUrl;
        private String imGroupId;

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

        public String getHostName() {
            return hostName;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public String getImGroupId() {
            return imGroupId;
        }

        public void setImGroupId(String imGroupId) {
            this.imGroupId = imGroupId;
        }
    }
}
