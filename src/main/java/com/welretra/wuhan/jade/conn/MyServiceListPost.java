/*
 * Declares a BaseAsyGet request bound to service-table/service that carries a user id plus page
 * number and page size. It maps the JSON reply onto MyServiceListResult, returning null if the
 * mapping throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.MyServiceListResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:我的服务列表
 ****/

@HttpInlet("service-table/service")
public class MyServiceListPost extends BaseAsyGet<MyServiceListResult> {

    /**
     * Not read from preferences and given no default, so the caller must assign it.
     */
    public String userId;
    /**
     * Starts at 1; the caller raises it to load later pages.
     */
    public int pageNum = 1;//页
    /**
     * Held as the string "10" rather than an int, so change it as text.
     */
    public String pageSize = "10";//每页条数


    public MyServiceListPost(AsyCallBack<MyServiceListResult> callBack) {
        super(callBack);
    }


    @Override
    protected MyServiceListResult parser(JSONObject jsonObject) throws Exception {
        // Outside the try, so its exceptions propagate.
        super.parser(jsonObject);
        try {
            // Mapping failures are printed and end in the null return.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), MyServiceListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
