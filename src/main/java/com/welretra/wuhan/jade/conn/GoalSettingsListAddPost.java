/*
 * Declares a BaseAsyGet request bound to evaluating/selectPersonalTailor with no fields of its
 * own. It maps the JSON reply onto GoalSettingsListAddResult, and null stands in for a reply that
 * cannot be mapped.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyGet;
import com.welretra.wuhan.jade.httpresult.GoalSettingsListAddResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:获取问卷调查信息
 ****/

@HttpInlet("evaluating/selectPersonalTailor")
public class GoalSettingsListAddPost extends BaseAsyGet<GoalSettingsListAddResult> {

    /**
     * Only forwards the callback; there are no values for the caller to set.
     */
    public GoalSettingsListAddPost(AsyCallBack<GoalSettingsListAddResult> callBack) {
        super(callBack);
    }


    @Override
    protected GoalSettingsListAddResult parser(JSONObject jsonObject) throws Exception {
        // Called before the try, so its exceptions are not swallowed.
        super.parser(jsonObject);
        try {
            // Maps the full reply text; on failure the catch prints the trace and null follows.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), GoalSettingsListAddResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
