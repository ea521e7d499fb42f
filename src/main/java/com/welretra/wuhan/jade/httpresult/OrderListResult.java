/*
 * Paged order list with total, size, current and pages; the OrderItemData entries sit in the field
 * threeLinks.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.OrderItemData;

import java.util.List;

public class OrderListResult  extends BaseDataResult {

    public ResultData data;

    public class ResultData {
        public int total;
        public int size;
        public int current;
        public int pages;

        public List<OrderItemData> threeLinks;
    }
}
