/*
 * Declares a BaseAsyPostBody request bound to evaluating/addPrivatecustomizedQuestionnaire that
 * carries a GoalSettingsAddJsonData payload. It reduces the reply to a BaseDataResult, and a
 * failed mapping is printed and reported as null.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.postJson.GoalSettingsAddJsonData;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:提交资料
 ****/

@HttpInlet("evaluating/addPrivatecustomizedQuestionnaire")
public class GoalSettingsAddPost extends BaseAsyPostBody<BaseDataResult> {


    /**
     * Payload the caller fills in; the constructor leaves it null.
     */
    public GoalSettingsAddJsonData jsonData;

    public GoalSettingsAddPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }


    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        // Outside the try, so a failure here propagates rather than turning into null.
        super.parser(jsonObject);
        try {
            // Any mapping exception is caught below, and the method then returns null.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
