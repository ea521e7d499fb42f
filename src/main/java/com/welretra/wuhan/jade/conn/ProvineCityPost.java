/*
 * Declares a BaseAsyPostBody request bound to address/linkage that carries a parent id and a type.
 * It maps the JSON reply onto AreaListResult, returning null when the mapping throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.httpresult.AreaListResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:查询地址
 ****/

@HttpInlet("address/linkage")
public class ProvineCityPost extends BaseAsyPostBody<AreaListResult> {

    /**
     * Empty string by default rather than null, so an unset parent id is still a string.
     */
    public String parent_id = "";//父id
    /**
     * Defaults to 1 until the caller assigns another value.
     */
    public int type = 1;

    public ProvineCityPost(AsyCallBack<AreaListResult> callBack) {
        super(callBack);
    }


    @Override
    protected AreaListResult parser(JSONObject jsonObject) throws Exception {
        // Outside the try, so its exceptions are not caught here.
        super.parser(jsonObject);
        try {
            // On a mapping failure the trace is printed and null is returned.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), AreaListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
