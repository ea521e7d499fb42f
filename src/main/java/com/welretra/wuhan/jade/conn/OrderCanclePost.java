/*
 * Declares a BaseAsyPost request bound to order/cancel that carries an order_id. It stores the
 * reply's msg in TOAST and maps the reply onto BaseDataResult, returning null if that fails.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPost;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:取消订单
 ****/

@HttpInlet("order/cancel")
public class OrderCanclePost extends BaseAsyPost<BaseDataResult> {

    /**
     * Null until the caller assigns it.
     */
    public String order_id;


    public OrderCanclePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }


    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // Empty string when msg is absent; set before mapping so a mapping failure does not lose
        // it.
        TOAST = jsonObject.optString("msg");
        try {
            // A mapping exception is printed and null follows.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
