/*
 * Schedule response whose data is a list of date groups. Each DataBean pairs a date string with a
 * list of DetailsBean entries, and each entry holds an id plus start and end time strings. data is
 * a List rather than one object, so callers iterate over it and must handle both null and an empty
 * list.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class oLiveChangCIResponse extends BaseResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A raw date string. Groups are neither sorted nor checked for duplicates here.
         */
        private String date;
        private List<DetailsBean> details;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public static class DetailsBean {
            private String id;
            /**
             * Start and end times stay raw strings. Nothing here parses them or checks that the
             * end comes after the start.
             */
            private String startTime;
            private String endTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
}
