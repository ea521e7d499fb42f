/*
 * Declares a BaseAsyPostBody request bound to user/getWithdrawalList that carries a user id and a
 * page number. It maps the reply onto GoalSettingsListResult, returning null if that mapping
 * throws.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.httpresult.GoalSettingsListResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:获取目标设置列表信息
 ****/

@HttpInlet("user/getWithdrawalList")
public class GoalSettingsListPost extends BaseAsyPostBody<GoalSettingsListResult> {

    /**
     * Read once from the stored preferences when the object is constructed. An instance built
     * before the stored id changes keeps the old value, so build a fresh instance after a login
     * change.
     */
    public String user_sn = BaseApplication.basePreferences.readMemberId();//用户 id
    /**
     * Starts at 1, so the first request asks for page 1; the caller sets 2, 3 and so on to move
     * forward.
     */
    public int page = 1;//页码

    public GoalSettingsListPost(AsyCallBack<GoalSettingsListResult> callBack) {
        super(callBack);
    }


    @Override
    protected GoalSettingsListResult parser(JSONObject jsonObject) throws Exception {
        // Outside the try; its exceptions reach the caller of parser.
        super.parser(jsonObject);
        try {
            // A mapping failure is printed and ends in the null return below.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), GoalSettingsListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
