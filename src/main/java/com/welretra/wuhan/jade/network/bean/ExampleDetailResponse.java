/*
 * Describes one detail record through DataBean: name, price, description, timing strings,
 * counters, two int fields, a picture list and a team-member list. Each value is set and read
 * as-is; no field depends on another, and nothing is parsed or validated. Lists are shared by
 * reference between setter, field and getter. The nested picture and member beans are the only
 * element types those lists accept.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class ExampleDetailResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Numeric-looking fields such as price, countServices and likes are Strings, so null,
         * empty or non-numeric text must be handled wherever they are parsed.
         */
        private String price;
        private String name;
        private String countServices;
        private String likes;
        /**
         * startTime and limitTime are kept as unparsed text; this class does no date handling and
         * no range check between them.
         */
        private String startTime;
        private String limitTime;
        /**
         * chargeType and isLikes are primitive ints: an unset value reads as 0, which callers
         * cannot distinguish from a 0 that was sent.
         */
        private int chargeType;
        private int isLikes;
        private String customServiceTips;
        private String description;
        /**
         * Returned and stored by reference with no copy; a null list means none was set.
         */
        private List<PicturesFileListBean> picturesFileList;
        /**
         * Each TeamMembersBean holds only a workRole and an avatar string; no id or name is kept
         * per member.
         */
        private List<TeamMembersBean> teamMembers;
        private String id;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCountServices() {
            return countServices;
        }

        public void setCountServices(String countServices) {
            this.countServices = countServices;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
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

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public int getIsLikes() {
            return isLikes;
        }

        public void setIsLikes(int isLikes) {
            this.isLikes = isLikes;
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

        public List<PicturesFileListBean> getPicturesFileList() {
            return picturesFileList;
        }

        public void setPicturesFileList(List<PicturesFileListBean> picturesFileList) {
            this.picturesFileList = picturesFileList;
        }

        public List<TeamMembersBean> getTeamMembers() {
            return teamMembers;
        }

        public void setTeamMembers(List<TeamMembersBean> teamMembers) {
            this.teamMembers = teamMembers;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Same shape as GeneraterResponse's picture beans but a separate type, so lists are not
         * interchangeable between them.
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
