/*
 * Holds a list of rows under rows. Each row describes an entry with pictures, an id, a name, start
 * and limit times, a duration, a price, an int charge type, and a list of team member holders that
 * each carry a work role and an avatar. Times, duration and price are all Strings, so ordering or
 * arithmetic over them is left to callers. Lists are stored and returned by reference and may be
 * null.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class CustomerAnListResponse extends BaseResponseModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private List<PicturesFileListBean> picturesFileList;
        private String id;
        private String name;
        /**
         * startTime, limitTime and duration are independent strings, and none is derived from the
         * others here.
         */
        private String startTime;
        private String limitTime;
        private String duration;
        private String price;
        /**
         * Reads 0 when unset, and no meaning is attached to its codes in this class.
         */
        private int chargeType;
        private List<TeamMembersBean> teamMembers;

        public List<PicturesFileListBean> getPicturesFileList() {
            return picturesFileList;
        }

        public void setPicturesFileList(List<PicturesFileListBean> picturesFileList) {
            this.picturesFileList = picturesFileList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public List<TeamMembersBean> getTeamMembers() {
            return teamMembers;
        }

        public void setTeamMembers(List<TeamMembersBean> teamMembers) {
            this.teamMembers = teamMembers;
        }

        /**
         * Holds one picture string per entry of picturesFileList.
         */
        public static class PicturesFileListBean {
            private String picture;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }

        /**
         * Each member holds only two strings, and nothing links it back to its row.
         */
        public static class TeamMembersBean {
            private String workRole;
            private String avatar;

            public String getWorkRole() {
                return workRole;
            }

            public void setWorkRole(String workRole) {
                this.workRole = workRole;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
