/*
 * Issues a GET for the path in its annotation and maps the JSON reply onto an AddNewProductResult.
 * The public id field carries the caller's value for the request.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.AddNewProductResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "evaluating/selectProductClinchById")
public class AddNewProductGet extends BaseAsyGet<AddNewProductResult> {
    public AddNewProductGet(AsyCallBack<AddNewProductResult> callBack) {
        super(callBack);
    }

    public String id;

    @Override
    protected AddNewProductResult parser(JSONObject json) throws Exception {
        // The base class parses first. A conversion error is swallowed after printing, so the
        // result handed back is null.
        super.parser(json);
        try {
            return JsonUtil.parseJsonToBean(json.toString(), AddNewProductResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
