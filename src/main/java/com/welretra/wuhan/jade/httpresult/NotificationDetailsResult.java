/*
 * Single notification response: ids for the notification, sender, receiver and goods, plus title,
 * content, price, an int type, goods type, sender name and coupon name.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;

public class NotificationDetailsResult extends BaseDataResult {

    public ResultData data;

    public class ResultData {
        public String id;
        /**
         * Starts as "" so it is not null when no creation time is assigned.
         */
        public String createTime = "";
        public int type;
        public String content;
        public String price;
        public String receiverId;
        public String senderId;
        public String title;
        public String goodsId;

        public String goodsType;
        public String sendUserName;
        public String couponName;
    }
}
