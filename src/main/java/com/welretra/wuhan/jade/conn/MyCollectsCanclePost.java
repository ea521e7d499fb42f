/*
 * Declares a BaseAsyPost request bound to hxmall-content-api/likes, the same path MyCollectsPost
 * uses, carrying a works id and the stored member id. It copies the reply's msg into TOAST and
 * maps the reply onto BaseDataResult.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.base.BaseAsyPost;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:取消点赞
 ****/

@HttpInlet("hxmall-content-api/likes")
public class MyCollectsCanclePost extends BaseAsyPost<BaseDataResult> {

    /**
     * Null until the caller sets it.
     */
    public String workesId;
    /**
     * Captured from preferences at construction time, not when the request is sent.
     */
    public String userId = BaseApplication.basePreferences.readMemberId();


    public MyCollectsCanclePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }


    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // Empty string if msg is missing; assigned before mapping so it survives a mapping
        // failure.
        TOAST = jsonObject.optString("msg");
        try {
            // On failure the trace is printed and null is returned.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
