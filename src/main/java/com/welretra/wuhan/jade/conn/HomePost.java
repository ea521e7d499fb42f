/*
 * Declares a parameterless BaseAsyGet request bound to home/selectHomeTop. It maps the reply onto
 * HomeResult, printing the error and returning null if the mapping throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.HomeResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:首页接口
 ****/

@HttpInlet("home/selectHomeTop")
public class HomePost extends BaseAsyGet<HomeResult> {

    /**
     * Only forwards the callback; this request has no values to set.
     */
    public HomePost(AsyCallBack<HomeResult> callBack) {
        super(callBack);
    }


    @Override
    protected HomeResult parser(JSONObject jsonObject) throws Exception {
        // Outside the try, so exceptions from the inherited step propagate.
        super.parser(jsonObject);
        try {
            // Mapping failures are swallowed after printing, leaving null as the result.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), HomeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
