/*
 * Despite the name, this extends the GET base. It fetches one page of products, optionally
 * narrowed by productName, and maps the reply onto a ChooseProductResult.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.ChooseProductResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "product-table/viewProductDetails")
public class ChooseProductPost extends BaseAsyGet<ChooseProductResult> {
    public ChooseProductPost(AsyCallBack<ChooseProductResult> callBack) {
        super(callBack);
    }

    /**
     * Paging starts at page 1 with ten items per page. pageNum is an int while pageSize is kept as
     * the string "10".
     */
    public int pageNum = 1;
    public String pageSize = "10";
    public String productName;// 产品名称

    @Override
    protected ChooseProductResult parser(JSONObject json) throws Exception {
        // A conversion failure after the base parse is printed and becomes a null result.
        super.parser(json);
        try {
            return JsonUtil.parseJsonToBean(json.toString(), ChooseProductResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
