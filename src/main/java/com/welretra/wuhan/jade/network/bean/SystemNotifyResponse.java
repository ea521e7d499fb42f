/*
 * Holds a list of RowsBean entries under rows rather than data, each entry a row of id, text,
 * time, image and avatar strings, int flags, a type and two Object-typed fields. It extends
 * BaseResponseModel and adds no behavior: every method reads or writes one field. Because some
 * members are Object and ids are strings, readers must convert or check them.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class SystemNotifyResponse extends BaseResponseModel {

    /**
     * Null until set; getRows returns this same list, not a copy, so callers share it and can
     * modify it.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * Declared as Object, as is status, so the caller must check the runtime type; no getter
         * narrows it.
         */
        private Object followHostIds;
        /**
         * liveOn, delFlag, isRead, handleStatus and type are ints that read 0 when never set, so 0
         * cannot be told apart from absent.
         */
        private int liveOn;
        /**
         * Ids here, including liveRecordId and liveReportId, are strings while OLiveRoomResponse
         * keeps liveRecordId as long, so comparing across these beans needs conversion.
         */
        private String id;
        private String avatar;
        private String liveRecordId;
        private String liveReportId;
        private String note;
        private String userId;
        private Object status;
        private String createTime;
        private int delFlag;
        private int isRead;
        private String coverImg;// 直播图片
        private String hostName;// 公会名字
        private int handleStatus;// 处理状态
        /**
         * Only a string store; nothing here ties it to handleStatus, so a caller decides when to
         * show it.
         */
        private String handleReason;// 拒绝原因
        private String hostUserId;// 公会id
        private String reportTime;// 开播时间
        /**
         * Kept apart from note; neither field falls back to the other when null.
         */
        private String showNote;// 自定义直播成功失败提示语
        /**
         * A bare int with no named constants in this class, so its meaning rests on whatever code
         * reads it.
         */
        private int type;
        /**
         * pullUrl and imGroupId are plain strings with no format check here.
         */
        private String pullUrl;
        private String imGroupId;

        public int getLiveOn() {
            return liveOn;
        }

        public void setLiveOn(int liveOn) {
            this.liveOn = liveOn;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLiveRecordId() {
            return liveRecordId;
        }

        public void setLiveRecordId(String liveRecordId) {
            this.liveRecordId = liveRecordId;
        }

        public String getLiveReportId() {
            return liveReportId;
        }

        public void setLiveReportId(String liveReportId) {
            this.liveReportId = liveReportId;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getFollowHostIds() {
            return followHostIds;
        }

        public void setFollowHostIds(Object followHostIds) {
            this.followHostIds = followHostIds;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        /**
         * Returns the raw int; the class defines no constants or boolean helper for its values.
         */
        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getHostName() {
            return hostName;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        public String getHandleReason() {
            return handleReason;
        }

        public void setHandleReason(String handleReason) {
            this.handleReason = handleReason;
        }

        public String getHostUserId() {
            return hostUserId;
        }

        public void setHostUserId(String hostUserId) {
            this.hostUserId = hostUserId;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        public String getShowNote() {
            return showNote;
        }

        public void setShowNote(String showNote) {
            this.showNote = showNote;
        }
    }
}
