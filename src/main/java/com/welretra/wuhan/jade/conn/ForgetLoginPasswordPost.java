/*
 * Sends a password reset as a JSON body built from jsonData, carrying the phone number,
 * verification code and new password. parser keeps the response's "msg" in TOAST and maps the JSON
 * onto BaseDataResult.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.postJson.ForgetPasswrodJsonData;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:忘记密码（手机号 + 验证码 + 新密码）
 ****/

@HttpInlet("consultan/forgetUserPassword")
public class ForgetLoginPasswordPost extends BaseAsyPostBody<BaseDataResult> {

    /**
     * Must be filled in before the request is executed.
     */
    public ForgetPasswrodJsonData jsonData;

    public ForgetLoginPasswordPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    /**
     * Returns null when mapping fails.
     */
    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        TOAST = jsonObject.optString("msg");
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
