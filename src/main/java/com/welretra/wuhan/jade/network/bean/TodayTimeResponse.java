/*
 * Holds a list of DataBean entries under data, unlike the single-object data of OLiveRoomResponse.
 * Each entry keeps ids, a day of week, a live time, preview details, audit fields and a cover
 * image as strings, plus int flags and two Object-typed members. It extends BaseResponseModel and
 * contains only field accessors, so no entry is checked, sorted or linked to another here.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class TodayTimeResponse extends BaseResponseModel {


    /**
     * getData returns this list itself, so callers iterate and modify the stored list; it is null
     * when never set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * liveRecordId and nextLiveRecordId are separate strings; nothing here checks that either
         * points to an existing record or that they differ.
         */
        private String liveRecordId;
        private String nextLiveRecordId;
        private String remark;
        private String hostId;
        private String id;
        /**
         * dayOfWeek and liveTime are unparsed strings, so their format and any time zone come from
         * whoever set them.
         */
        private String dayOfWeek;
        private String liveTime;
        /**
         * Typed Object, not boolean, so a caller must check its runtime type before treating it as
         * a flag; liveRecord below is Object too.
         */
        private Object isPreview;
        private String previewTime;
        private String previewImage;
        private String liveRecordName;
        /**
         * createBy, updateBy, createTime and updateTime are plain strings passed in and out
         * unchanged.
         */
        private String createBy;
        private String updateBy;
        private String previewContent;
        /**
         * delFlag and liveOn are ints that default to 0, so an unset flag reads the same as a
         * stored 0.
         */
        private int delFlag;
        private String updateTime;
        private String createTime;
        /**
         * Held as one string; any structure inside it must be parsed by the reader.
         */
        private String extendInfo;
        private String coverImg;
        private Object liveRecord;
        private int liveOn;

        public String getNextLiveRecordId() {
            return nextLiveRecordId;
        }

        public void setNextLiveRecordId(String nextLiveRecordId) {
            this.nextLiveRecordId = nextLiveRecordId;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHostId() {
            return hostId;
        }

        public void setHostId(String hostId) {
            this.hostId = hostId;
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

        public String getPreviewImage() {
            return previewImage;
        }

        public void setPreviewImage(String previewImage) {
            this.previewImage = previewImage;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getExtendInfo() {
            return extendInfo;
        }

        public void setExtendInfo(String extendInfo) {
            this.extendInfo = extendInfo;
        }

        public Object getIsPreview() {
            return isPreview;
        }

        public void setIsPreview(Object isPreview) {
            this.isPreview = isPreview;
        }

        public String getLiveRecordId() {
            return liveRecordId;
        }

        public void setLiveRecordId(String liveRecordId) {
            this.liveRecordId = liveRecordId;
        }

        public int getLiveOn() {
            return liveOn;
        }

        public void setLiveOn(int liveOn) {
            this.liveOn = liveOn;
        }

        public String getLiveRecordName() {
            return liveRecordName;
        }

        public void setLiveRecordName(String liveRecordName) {
            this.liveRecordName = liveRecordName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(String dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        /**
         * Returns the Object as stored, with no cast, so the caller owns any conversion.
         */
        public Object getLiveRecord() {
            return liveRecord;
        }

        public void setLiveRecord(Object liveRecord) {
            this.liveRecord = liveRecord;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(String liveTime) {
            this.liveTime = liveTime;
        }

    }
}
