/*
 * Order confirmation response: a delivery address, the total price kept as a string, and the
 * CarGoodItem list in commoditys.
 */
package com.welretra.wuhan.jade.httpresult;

import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.entity.AddressDataItem;
import com.welretra.wuhan.jade.entity.CarGoodItem;

import java.util.List;

public class ConfirmOrderInfoResult extends BaseDataResult {

    public ResultData data;

    /**
     * Non-static inner class, so each instance needs an enclosing ConfirmOrderInfoResult.
     */
    public class ResultData {
        public AddressDataItem address;

        public String totalPrice;
        public List<CarGoodItem> commoditys;
    }
}
