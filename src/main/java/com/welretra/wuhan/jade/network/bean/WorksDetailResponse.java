/*
 * Detail response for one work. Its data object holds the work's name, the expert's avatar and
 * name, a like count and flag, two service texts, a description, an id and a list of pictures. The
 * class only stores and returns values. Lists and strings stay null until they are set, so a
 * caller that renders the page must check each one.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class WorksDetailResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String avatar;
        private String expertName;
        /**
         * The like count is a string, while isLikes is an int flag. A caller that wants to format
         * the count through MoneyUtils.getCommentNumber must parse it first.
         */
        private String likes;
        /**
         * An int flag whose meaning is not fixed here. An unset value reads as 0.
         */
        private int isLikes;
        private String serviceAssuranceDesc;
        private String customServiceTips;
        private String description;
        /**
         * Null until set and possibly empty. A caller that iterates over it or indexes the first
         * picture must check both cases.
         */
        private List<FileListBean> fileList;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public int getIsLikes() {
            return isLikes;
        }

        public void setIsLikes(int isLikes) {
            this.isLikes = isLikes;
        }

        public String getServiceAssuranceDesc() {
            return serviceAssuranceDesc;
        }

        public void setServiceAssuranceDesc(String serviceAssuranceDesc) {
            this.serviceAssuranceDesc = serviceAssuranceDesc;
        }

        public String getCustomServiceTips() {
            return customServiceTips;
        }

        public void setCustomServiceTips(String customServiceTips) {
            this.customServiceTips = customServiceTips;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Each entry carries one picture string. ImageUtils.getImageUrl accepts either a full
         * http(s) URL or a host-relative path and returns "" for empty input, so either form can
         * be passed through it before loading.
         */
        public static class FileListBean {
            private String picture;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
