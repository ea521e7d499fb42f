/*
 * Declares a BaseAsyPost request bound to order/destroyOrder that carries an order_attach_id. It
 * copies the reply's msg into TOAST and maps the reply onto BaseDataResult, returning null when
 * the mapping throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPost;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:删除订单
 ****/

@HttpInlet("order/destroyOrder")
public class OrderDeletePost extends BaseAsyPost<BaseDataResult> {

    /**
     * Uses its own key name, order_attach_id, unlike order_id in the cancel request; null until
     * set.
     */
    public String order_attach_id;


    public OrderDeletePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }


    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // Assigned before the try, so TOAST is set even if the mapping fails.
        TOAST = jsonObject.optString("msg");
        try {
            // On failure the trace is printed and null is returned.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
