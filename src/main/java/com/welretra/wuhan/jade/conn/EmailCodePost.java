/*
 * Request for sending an email verification code to receiver. parser runs the base parsing, copies
 * the response's "msg" into TOAST, and then maps the whole JSON onto BaseDataResult.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPost;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:发送邮箱验证码
 ****/

@HttpInlet("userTable/sendEmailVerificationCode")
public class EmailCodePost extends BaseAsyPost<BaseDataResult> {

    /**
     * The email address the code is sent to.
     */
    public String receiver;//邮箱地址

    public EmailCodePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    /**
     * Returns null when mapping fails.
     */
    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // optString gives "" when the response has no "msg".
        TOAST = jsonObject.optString("msg");
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
