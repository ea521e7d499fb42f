/*
 * Holds one response whose data member is a DataBean carrying a host id, an int count, a
 * description string and a list of AnalysisResultBean entries, each pairing a label string with an
 * int value. It extends BaseResponseModel, and every method only reads or writes one field, so
 * nothing is checked or computed here.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

/**
 * fileName: com.welretra.wuhan.jade.network.bean.AnchorCenterResponse.java
 */
public class AnchorCenterResponse extends BaseResponseModel {


    /**
     * Stays null until setData is called, so callers should check it before reading any nested
     * value.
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
         * Typed as Object, unlike the long used in OLiveRoomResponse, so a reader has to check the
         * runtime type before using it; liveDate below works the same way.
         */
        private Object liveRecordId;
        private long hostId;
        private Object liveDate;
        private int gzAmount;
        private String audienceAnalysisTypeDesc;
        /**
         * getAnalysisResult hands back this same list, not a copy, so changes a caller makes to it
         * show up here; it is null when never set.
         */
        private List<AnalysisResultBean> analysisResult;

        public Object getLiveRecordId() {
            return liveRecordId;
        }

        public void setLiveRecordId(Object liveRecordId) {
            this.liveRecordId = liveRecordId;
        }

        public long getHostId() {
            return hostId;
        }

        public void setHostId(long hostId) {
            this.hostId = hostId;
        }

        public Object getLiveDate() {
            return liveDate;
        }

        public void setLiveDate(Object liveDate) {
            this.liveDate = liveDate;
        }

        public int getGzAmount() {
            return gzAmount;
        }

        public void setGzAmount(int gzAmount) {
            this.gzAmount = gzAmount;
        }

        public String getAudienceAnalysisTypeDesc() {
            return audienceAnalysisTypeDesc;
        }

        public void setAudienceAnalysisTypeDesc(String audienceAnalysisTypeDesc) {
            this.audienceAnalysisTypeDesc = audienceAnalysisTypeDesc;
        }

        public List<AnalysisResultBean> getAnalysisResult() {
            return analysisResult;
        }

        public void setAnalysisResult(List<AnalysisResultBean> analysisResult) {
            this.analysisResult = analysisResult;
        }

        public static class AnalysisResultBean {
            private String userHoldingStr;
            /**
             * Primitive int, so an entry whose value was never set reads as 0 rather than null.
             */
            private int value;

            public String getUserHoldingStr() {
                return userHoldingStr;
            }

            public void setUserHoldingStr(String userHoldingStr) {
                this.userHoldingStr = userHoldingStr;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
