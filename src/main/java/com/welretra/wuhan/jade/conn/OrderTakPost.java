/*
 * Declares a BaseAsyPost request bound to order/takeDeliveryOfGoods that carries an orderId. It
 * copies the reply's msg into TOAST and maps the reply onto BaseDataResult, yielding null if that
 * mapping fails.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPost;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:确定收货
 ****/

@HttpInlet("order/takeDeliveryOfGoods")
public class OrderTakPost extends BaseAsyPost<BaseDataResult> {

    /**
     * Null until the caller sets it.
     */
    public String orderId;


    public OrderTakPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }


    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // Empty string when msg is absent; assigned before the try so a mapping failure does not
        // lose it.
        TOAST = jsonObject.optString("msg");
        try {
            // A mapping exception is printed and null is returned.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
