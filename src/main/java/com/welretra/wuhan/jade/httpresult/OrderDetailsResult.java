/*
 * Order detail response: consignee name, phone and address, courier number, express mode, order
 * number, total price and remark as strings, an int type, and the goods lines.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.OrderDetailsGoodsItemData;

import java.util.List;

public class OrderDetailsResult extends BaseDataResult {
    public ResultData data;


    /**
     * Non-static inner class, so each instance needs an enclosing OrderDetailsResult.
     */
    public class ResultData {
        public String consigneeAddress;
        public String consigneeName;
        public String consigneePhone;

        public String orderCouriernumber;
        public String orderExpressmode;
        public String orderNumber;

        public String orderTotalprice;
        public String receivingaddressId;
        public String remark;
        public int  type;

        public List<OrderDetailsGoodsItemData> orderDetails;
    }
}
