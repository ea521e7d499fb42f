/*
 * Declares a BaseAsyGet request, marked @HttpFinish, bound to order/selectOrderById and keyed by
 * orderId. It copies the reply's msg into TOAST and maps the reply onto OrderDetailsResult,
 * returning null if that mapping throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.OrderDetailsResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:订单详情
 ****/
@HttpFinish
@HttpInlet("order/selectOrderById")
public class OrderDetailsPost extends BaseAsyGet<OrderDetailsResult> {

    /**
     * Null until the caller assigns it.
     */
    public String orderId;

    public OrderDetailsPost(AsyCallBack<OrderDetailsResult> callBack) {
        super(callBack);
    }


    @Override
    protected OrderDetailsResult parser(JSONObject jsonObject) throws Exception {
        // Outside the try, so its exceptions propagate instead of becoming null.
        super.parser(jsonObject);
        // Empty string if msg is missing; set before mapping so it survives a mapping failure.
        TOAST = jsonObject.optString("msg");
        try {
            // A mapping exception is printed, then the method returns null.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), OrderDetailsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
