/*
 * List reply of saved addresses: rows holds one RowsBean per address on top of the shared code,
 * msg and total envelope. Each row stores a contact name and phone, a region split into province,
 * city and county, and a free-text detail line.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

import java.util.List;

public class AddressListResponse extends BaseResponseModel {
    /**
     * Left null when the reply has no rows field, so callers need a null check before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One address row. Every field is a String, so nothing is converted to numbers or booleans
     * here.
     */
    public static class RowsBean {
        private String id;
        /**
         * A String rather than a boolean, so which text marks the default address is decided by
         * whoever reads it.
         */
        private String isDefault;
        private String contactName;
        private String contactPhone;
        /**
         * The region comes as three separate levels; joining them with addressDetail into one
         * display line is left to the caller.
         */
        private String province;
        private String city;
        private String county;
        private String addressDetail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }
    }
}
