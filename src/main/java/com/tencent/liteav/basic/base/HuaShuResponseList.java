/*
 * Wraps one DataBean of scripted-message settings in the shared envelope. The int flags and codes
 * read 0 until set, and the lists and map stay null until set. Every getter returns the stored
 * object itself, so a caller that changes a returned list or map changes the bean.
 */
package com.tencent.liteav.basic.base;

import java.util.List;
import java.util.Map;

/**
 * Scripted-message (auto reply) settings of a live record. intervalTime is in seconds.
 */
public class HuaShuResponseList extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * isEnable and isAutoEnable are int flags, not booleans, and no constants here say which
         * values mean on.
         */
        private int isEnable;
        private int isAutoEnable;
        /**
         * matchType is an int code whose meaning is not fixed in this class.
         */
        private int matchType;
        /**
         * Using intervalTime as a delay in milliseconds means multiplying it by 1000; for example,
         * 30 becomes 30000 ms.
         */
        private int intervalTime;
        private List<String> trickList;
        /**
         * autoResponseMap is a String-to-String Map held by reference. It is separate from
         * trickList and liveAutoResponseNames, which are plain String lists.
         */
        private Map<String, String> autoResponseMap;
        private List<String> liveAutoResponseNames;

        public int getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public int getIsAutoEnable() {
            return isAutoEnable;
        }

        public void setIsAutoEnable(int isAutoEnable) {
            this.isAutoEnable = isAutoEnable;
        }

        public int getMatchType() {
            return matchType;
        }

        public void setMatchType(int matchType) {
            this.matchType = matchType;
        }

        public int getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public List<String> getTrickList() {
            return trickList;
        }

        public void setTrickList(List<String> trickList) {
            this.trickList = trickList;
        }

        public Map<String, String> getAutoResponseMap() {
            return autoResponseMap;
        }

        public void setAutoResponseMap(Map<String, String> autoResponseMap) {
            this.autoResponseMap = autoResponseMap;
        }

        public List<String> getLiveAutoResponseNames() {
            return liveAutoResponseNames;
        }

        public void setLiveAutoResponseNames(List<String> liveAutoResponseNames) {
            this.liveAutoResponseNames = liveAutoResponseNames;
        }
    }
}
