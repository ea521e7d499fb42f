/*
 * Wraps one DataBean holding two int moderation flags in the shared envelope; data stays null
 * until set.
 */
package com.tencent.liteav.basic.base;

/**
 * Moderation state of one user in the room (0 = not muted / not blacklisted).
 */
public class MangerWindowResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * isMuted and isPulledBlack are primitive ints, so they read 0 until set, and an absent
         * flag looks the same as 0.
         */
        private int isMuted;
        private int isPulledBlack;

        public int getIsMuted() {
            return isMuted;
        }

        public void setIsMuted(int isMuted) {
            this.isMuted = isMuted;
        }

        public int getIsPulledBlack() {
            return isPulledBlack;
        }

        public void setIsPulledBlack(int isPulledBlack) {
            this.isPulledBlack = isPulledBlack;
        }
    }
}
