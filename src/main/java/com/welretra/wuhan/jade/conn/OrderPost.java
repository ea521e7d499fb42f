/*
 * Declares a parameterless BaseAsyGet request bound to home/selectHomeTop. It maps the reply onto
 * OrderListResult and returns null, after printing the error, if the mapping throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.OrderListResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:订单列表
 ****/

@HttpInlet("home/selectHomeTop")
public class OrderPost extends BaseAsyGet<OrderListResult> {

    /**
     * Only forwards the callback; no values are needed.
     */
    public OrderPost(AsyCallBack<OrderListResult> callBack) {
        super(callBack);
    }


    @Override
    protected OrderListResult parser(JSONObject jsonObject) throws Exception {
        // Outside the try, so its exceptions are not swallowed.
        super.parser(jsonObject);
        try {
            // Unlike the other order requests, this one does not copy msg into TOAST.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), OrderListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
