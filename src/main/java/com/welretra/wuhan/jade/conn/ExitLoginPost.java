/*
 * Logout request with no fields of its own. parser maps the response onto MyDealsListResult after
 * the base parsing and, unlike the email requests, does not set TOAST.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPost;
import com.welretra.wuhan.jade.httpresult.MyDealsListResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:退出登录
 ****/

@HttpInlet("hxmall-auth-api/user/logout")
public class ExitLoginPost extends BaseAsyPost<MyDealsListResult> {

    public ExitLoginPost(AsyCallBack<MyDealsListResult> callBack) {
        super(callBack);
    }

    /**
     * Returns null when mapping fails.
     */
    @Override
    protected MyDealsListResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        try {
            // Only the mapping failure is caught here; an exception from super.parser still
            // reaches the caller.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), MyDealsListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
