/*
 * GET request for the user's collected products, one page at a time. parser maps the response onto
 * FavouriteProductsListResult after the base parsing.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.FavouriteProductsListResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:收藏的产品列表（分页）
 ****/

@HttpInlet("evaluating/selectCollectProductList")
public class FavouriteProductsListPost extends BaseAsyGet<FavouriteProductsListResult> {

    /**
     * Pages are counted from 1.
     */
    public int pageNum = 1;//页
    /**
     * Kept as a string, unlike pageNum, which is an int.
     */
    public String pageSize = "10";//每页条数

    public FavouriteProductsListPost(AsyCallBack<FavouriteProductsListResult> callBack) {
        super(callBack);
    }

    /**
     * Returns null when mapping fails.
     */
    @Override
    protected FavouriteProductsListResult parser(JSONObject json) throws Exception {
        super.parser(json);
        try {
            return JsonUtil.parseJsonToBean(json.toString(), FavouriteProductsListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
