/*
 * Carries one DataBean keyed by liveRecordId and hostId, with a date, start and end times and an
 * interval as strings plus four int counts. It extends BaseResponseModel and holds no logic; each
 * getter and setter only reads or writes the matching field.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class OLiveRoomResponse extends BaseResponseModel {


    /**
     * Left null when unset, so callers must check it before reaching any count.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both ids are long here, while AnchorCenterResponse keeps liveRecordId as Object and
         * TodayTimeResponse keeps ids as String, so values cannot be passed between these beans
         * without conversion.
         */
        private long liveRecordId;
        private long hostId;
        private String liveDate;
        /**
         * The int counts default to 0 when never set, so a missing count and a real zero look the
         * same.
         */
        private int dzAmount;
        private int audienceAmount;
        private int gzAmount;
        private String liveInIntervalStr;
        private int chatHumanAmount;
        /**
         * Start, end and date values are plain strings with no parsing here, so their format is
         * whatever was stored.
         */
        private String startTime;
        private String endTime;

        public long getLiveRecordId() {
            return liveRecordId;
        }

        public void setLiveRecordId(long liveRecordId) {
            this.liveRecordId = liveRecordId;
        }

        public long getHostId() {
            return hostId;
        }

        public void setHostId(long hostId) {
            this.hostId = hostId;
        }

        public String getLiveDate() {
            return liveDate;
        }

        public void setLiveDate(String liveDate) {
            this.liveDate = liveDate;
        }

        public int getDzAmount() {
            return dzAmount;
        }

        public void setDzAmount(int dzAmount) {
            this.dzAmount = dzAmount;
        }

        public int getAudienceAmount() {
            return audienceAmount;
        }

        public void setAudienceAmount(int audienceAmount) {
            this.audienceAmount = audienceAmount;
        }

        public int getGzAmount() {
            return gzAmount;
        }

        public void setGzAmount(int gzAmount) {
            this.gzAmount = gzAmount;
        }

        public String getLiveInIntervalStr() {
            return liveInIntervalStr;
        }

        public void setLiveInIntervalStr(String liveInIntervalStr) {
            this.liveInIntervalStr = liveInIntervalStr;
        }

        public int getChatHumanAmount() {
            return chatHumanAmount;
        }

        public void setChatHumanAmount(int chatHumanAmount) {
            this.chatHumanAmount = chatHumanAmount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
