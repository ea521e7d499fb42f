/* Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): the product card sent into the chat. */
package com.qiyukf.unicorn.api;

import java.util.List;

public class ProductDetail {

    public String    desc;
    public String    picture;
    public String    url;
    public String    note;
    public String    ext;
    public int       show;
    public boolean   alwaysSend;
    public List<Tag> tags;
    public int       cardType;

    public static class Tag {
        public String url;

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setUrl(String url) {
            detail.url = url;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setExt(String ext) {
            detail.ext = ext;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        public Builder setTags(List<Tag> tags) {
            detail.tags = tags;
            return this;
        }

        public Builder setCardType(int cardType) {
            detail.cardType = cardType;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
