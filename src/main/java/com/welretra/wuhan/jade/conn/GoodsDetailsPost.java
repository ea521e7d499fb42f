/*
 * Declares a BaseAsyGet request bound to shop/selectCommodityById and keyed by an id. It maps the
 * JSON reply onto GoodsDetailsResult, or returns null when the mapping throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.GoodsDetailsResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:商品详情信息
 ****/

@HttpInlet("shop/selectCommodityById")
public class GoodsDetailsPost extends BaseAsyGet<GoodsDetailsResult> {

    /**
     * No default is given, so this stays null until the caller assigns it.
     */
    public String id;

    public GoodsDetailsPost(AsyCallBack<GoodsDetailsResult> callBack) {
        super(callBack);
    }


    @Override
    protected GoodsDetailsResult parser(JSONObject jsonObject) throws Exception {
        // Runs before the try, so its exceptions are not caught here.
        super.parser(jsonObject);
        try {
            // The whole reply becomes the bean; any exception is printed and null is returned.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), GoodsDetailsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
