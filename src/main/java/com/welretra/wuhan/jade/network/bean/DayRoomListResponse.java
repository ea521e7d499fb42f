/*
 * Holds one response payload: the inherited base fields plus a single DataBean of six String
 * values, each reached only through its getter and setter. Nothing is computed or checked, and a
 * field stays null until its setter runs, so callers must handle null as well as text.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class DayRoomListResponse extends BaseResponseModel {
    /**
     * Null until setData runs; getData hands back this same reference, so changes made through it
     * show in this response.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every amount and time here is kept as a String, so any arithmetic or ordering needs the
     * caller to parse it first.
     */
    public static class DataBean {
        private String dzAmount;
        private String audienceAmount;
        private String gzAmount;
        private String liveInIntervalStr;
        private String chatHumanAmount;
        private String endTime;

        public String getDzAmount() {
            return dzAmount;
        }

        public void setDzAmount(String dzAmount) {
            this.dzAmount = dzAmount;
        }

        public String getAudienceAmount() {
            return audienceAmount;
        }

        public void setAudienceAmount(String audienceAmount) {
            this.audienceAmount = audienceAmount;
        }

        public String getGzAmount() {
            return gzAmount;
        }

        public void setGzAmount(String gzAmount) {
            this.gzAmount = gzAmount;
        }

        public String getLiveInIntervalStr() {
            return liveInIntervalStr;
        }

        public void setLiveInIntervalStr(String liveInIntervalStr) {
            this.liveInIntervalStr = liveInIntervalStr;
        }

        public String getChatHumanAmount() {
            return chatHumanAmount;
        }

        public void setChatHumanAmount(String chatHumanAmount) {
            this.chatHumanAmount = chatHumanAmount;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
