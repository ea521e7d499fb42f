/*
 * Declares a BaseAsyGet request bound to order/selectOrderList that carries a page number, page
 * size and type. It stores the reply's msg in TOAST and maps the reply onto OrderListResult,
 * returning null when the mapping throws.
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

@HttpInlet("order/selectOrderList")
public class OrderGoodsListPost extends BaseAsyGet<OrderListResult> {

    /**
     * Starts at 1; the caller raises it to fetch later pages.
     */
    public int pageNum = 1;
    /**
     * Page size kept as the string "15" rather than an int.
     */
    public String pageSize = "15";
    /**
     * Defaults to 1 until the caller chooses another type.
     */
    public int type = 1;


    public OrderGoodsListPost(AsyCallBack<OrderListResult> callBack) {
        super(callBack);
    }


    @Override
    protected OrderListResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // Set before the try, so the message is kept even when the mapping fails.
        TOAST = jsonObject.optString("msg");
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), OrderListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
