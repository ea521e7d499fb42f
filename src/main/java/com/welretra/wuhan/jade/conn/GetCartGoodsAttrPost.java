/*
 * Declares a BaseAsyGet request bound to shop/selectSpecificationByCommodityId, with an empty
 * @HttpFiltration list and a single id value. It maps the JSON reply onto CartAttrInfoResult and
 * yields null if that mapping throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.CartAttrInfoResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:获取购物车商品属性sku信息
 ****/

@HttpFiltration({})
@HttpInlet("shop/selectSpecificationByCommodityId")
public class GetCartGoodsAttrPost extends BaseAsyGet<CartAttrInfoResult> {

    // Starts as an empty string rather than null, so reading it never gives null even when the
    // caller leaves it unset.
    public String id = "";

    public GetCartGoodsAttrPost(AsyCallBack<CartAttrInfoResult> callBack) {
        super(callBack);
    }

    @Override
    protected CartAttrInfoResult parser(JSONObject jsonObject) throws Exception {
        // Runs before the try block, so its exceptions are not caught here.
        super.parser(jsonObject);
        try {
            // The entire reply, not just a nested part of it, becomes the bean.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), CartAttrInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
