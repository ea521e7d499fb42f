/*
 * Wraps one DataBean describing a live room beside the shared envelope; every field of it is a
 * String, and data stays null when not set.
 */
package com.tencent.liteav.basic.base;

/**
 * Live room found by its IM group id.
 */
public class OliveRoomResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the display strings for the room header. Each one reads null until set, so a view that
     * binds them handles null field by field rather than once for the whole bean.
     */
    public static class DataBean {
        /** The anchor's user id. */
        private String hostId;
        private String title;
        private String intro;
        private String avatar;
        /**
         * ipArea is free text kept unparsed.
         */
        private String ipArea;

        public String getHostId() {
            return hostId;
        }

        public void setHostId(String hostId) {
            this.hostId = hostId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIpArea() {
            return ipArea;
        }

        public void setIpArea(String ipArea) {
            this.ipArea = ipArea;
        }
    }
}
