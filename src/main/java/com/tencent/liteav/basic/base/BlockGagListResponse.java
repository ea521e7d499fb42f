/*
 * Holds one page of moderation rows beside the shared envelope. Nothing in a row marks whether it
 * is a blacklist or a mute entry, so the caller reads the id and nickname pair that matches the
 * list it requested.
 */
package com.tencent.liteav.basic.base;

import java.util.List;

/**
 * One page of the room's blacklist or mute list; a row carries either the blacklist or the mute
 * fields.
 */
public class BlockGagListResponse extends BaseResponseModel {
    /**
     * rows stays null if it was never set, and the getter hands back the stored list itself, not a
     * copy.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * The two id/nickname pairs share one avatar and one personalSignature, so those two fields
     * describe whichever user the row holds.
     */
    public static class RowsBean {
        private String liveRecordId;
        /**
         * blacklistUserId and muteUserId are both Strings that read null until set, so a null
         * shows which pair the row left unfilled.
         */
        private String blacklistUserId;
        private String blacklistUserNickName;
        private String muteUserId;
        private String muteUserNickName;
        private String avatar;
        private String personalSignature;

        public String getLiveRecordId() {
            return liveRecordId;
        }

        public void setLiveRecordId(String liveRecordId) {
            this.liveRecordId = liveRecordId;
        }

        public String getBlacklistUserId() {
            return blacklistUserId;
        }

        public void setBlacklistUserId(String blacklistUserId) {
            this.blacklistUserId = blacklistUserId;
        }

        public String getBlacklistUserNickName() {
            return blacklistUserNickName;
        }

        public void setBlacklistUserNickName(String blacklistUserNickName) {
            this.blacklistUserNickName = blacklistUserNickName;
        }

        public String getMuteUserId() {
            return muteUserId;
        }

        public void setMuteUserId(String muteUserId) {
            this.muteUserId = muteUserId;
        }

        public String getMuteUserNickName() {
            return muteUserNickName;
        }

        public void setMuteUserNickName(String muteUserNickName) {
            this.muteUserNickName = muteUserNickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPersonalSignature() {
            return personalSignature;
        }

        public void setPersonalSignature(String personalSignature) {
            this.personalSignature = personalSignature;
        }
    }
}
