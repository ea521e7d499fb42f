/*
 * Carries the server's reply about a live record's preview. The data object wraps one PreviewBean,
 * whose time, picture and text are kept as plain strings with getters and setters and are not
 * checked or converted here.
 */
package com.tencent.liteav.basic.base;

/**
 * Preview (announcement) of a live record; preview is null when none is set.
 */
public class PreviewResponse extends BaseResponseModel {
    /**
     * Null when the reply carries no data object, so read it before calling getPreview.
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
         * Null when the live record has no preview, even though data is present.
         */
        private PreviewBean preview;

        public PreviewBean getPreview() {
            return preview;
        }

        public void setPreview(PreviewBean preview) {
            this.preview = preview;
        }

        public static class PreviewBean {
            /**
             * A string as received, not parsed into a date or time.
             */
            private String previewTime;
            private String previewImage;
            /**
             * The text the anchor typed in the preview sheet.
             */
            private String previewContent;

            public String getPreviewTime() {
                return previewTime;
            }

            public void setPreviewTime(String previewTime) {
                this.previewTime = previewTime;
            }

            public String getPreviewImage() {
                return previewImage;
            }

            public void setPreviewImage(String previewImage) {
                this.previewImage = previewImage;
            }

            public String getPreviewContent() {
                return previewContent;
            }

            public void setPreviewContent(String previewContent) {
                this.previewContent = previewContent;
            }
        }
    }
}
