/*
 * Holds a list of RowsBean entries, each with preview text, image and time fields, an int liveOn
 * flag, and a nested LiveRecordBean holding host, group, stream and cover fields. Row and record
 * each keep their own id and coverImg, and nextLiveRecordId is a bare String that no code here
 * ties to the nested record. All accessors pass references straight through, so nested objects may
 * be null until set.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class LiveBookResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * A primitive int defaulting to 0; a row where it was never set looks the same as one set
         * to 0.
         */
        private int liveOn;
        /**
         * Null until set; code reading its pullUrl or imGroupId must check it first, since nothing
         * here supplies a default record.
         */
        private LiveRecordBean liveRecord;
        /**
         * Only an id String, not an object; resolving it to a record is left to the caller.
         */
        private String nextLiveRecordId;
        private String id;
        private String previewImage;
        private String coverImg;
        private String liveRecordName;
        /**
         * previewTime is an unparsed String and dayOfWeekReplace is a separate String; no code
         * here derives one from the other.
         */
        private String previewTime;
        private String previewContent;
        private String dayOfWeekReplace;

        public int getLiveOn() {
            return liveOn;
        }

        public void setLiveOn(int liveOn) {
            this.liveOn = liveOn;
        }

        public LiveRecordBean getLiveRecord() {
            return liveRecord;
        }

        public void setLiveRecord(LiveRecordBean liveRecord) {
            this.liveRecord = liveRecord;
        }

        public String getNextLiveRecordId() {
            return nextLiveRecordId;
        }

        public void setNextLiveRecordId(String nextLiveRecordId) {
            this.nextLiveRecordId = nextLiveRecordId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPreviewImage() {
            return previewImage;
        }

        public void setPreviewImage(String previewImage) {
            this.previewImage = previewImage;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getLiveRecordName() {
            return liveRecordName;
        }

        public void setLiveRecordName(String liveRecordName) {
            this.liveRecordName = liveRecordName;
        }

        public String getPreviewTime() {
            return previewTime;
        }

        public void setPreviewTime(String previewTime) {
            this.previewTime = previewTime;
        }

        public String getPreviewContent() {
            return previewContent;
        }

        public void setPreviewContent(String previewContent) {
            this.previewContent = previewContent;
        }

        public String getDayOfWeekReplace() {
            return dayOfWeekReplace;
        }

        public void setDayOfWeekReplace(String dayOfWeekReplace) {
            this.dayOfWeekReplace = dayOfWeekReplace;
        }

        /**
         * Shares the field names id and coverImg with RowsBean, but they are distinct fields, so
         * RowsBean.getCoverImg() and getLiveRecord().getCoverImg() can hold different values.
         */
        public static class LiveRecordBean {
            private String hostName;
            private String imGroupId;
            /**
             * pullUrl sits only on the nested record in this file, not on RowsBean.
             */
            private String pullUrl;
            private String coverImg;
            private String avatar;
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
