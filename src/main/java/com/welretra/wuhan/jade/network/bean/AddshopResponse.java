/*
 * Single-object reply: on top of the shared envelope, data carries one String id, liveRelationId.
 */
package com.welretra.wuhan.jade.network.bean;

import com.welretra.wuhan.jade.network.base.BaseResponseModel;

public class AddshopResponse extends BaseResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null when the reply has no data object; check it before reading liveRelationId.
     */
    public static class DataBean {
        private String liveRelationId;

        public String getLiveRelationId() {
            return liveRelationId;
        }

        public void setLiveRelationId(String liveRelationId) {
            this.liveRelationId = liveRelationId;
        }
    }
}
