/*
 * Holds one DataBean on top of the inherited BaseResponseModel state, and that DataBean nests a
 * list of WorksBean, each with its own list of FileListBean picture Strings, giving the path data,
 * works, fileList, picture. Every accessor reads or replaces a field reference directly, with no
 * copying, null checks or validation, so a list passed to a setter is shared with the caller and
 * any level may be null until set.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class GoCustomerDetailResponse extends BaseResponseModel {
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
        /**
         * Null until set, so code walking from data to works to fileList must check each level,
         * since an unset works or fileList yields null rather than an empty list.
         */
        private List<WorksBean> works;
        private String description;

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

        public List<WorksBean> getWorks() {
            return works;
        }

        public void setWorks(List<WorksBean> works) {
            this.works = works;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public static class WorksBean {
            private String name;
            private List<FileListBean> fileList;
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
}
