/*
 * Wraps a list of entries, each naming a region and a city with an audience count, all stored as
 * String in mutable fields with no checks.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class OliveAddressresponse extends BaseResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String userRegion;
        /**
         * A String, not a number, so a total across entries needs each value parsed, and the
         * caller has to handle null or non-numeric text.
         */
        private String countAudience;
        private String city;

        public String getUserRegion() {
            return userRegion;
        }

        public void setUserRegion(String userRegion) {
            this.userRegion = userRegion;
        }

        public String getCountAudience() {
            return countAudience;
        }

        public void setCountAudience(String countAudience) {
            this.countAudience = countAudience;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
