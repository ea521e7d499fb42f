/*
 * Declares a BaseAsyPostBody request bound to the consultan/modifyUserPassword path that carries a
 * new password. It maps the JSON reply onto BaseDataResult and returns null instead of throwing
 * when that mapping fails.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:忘记密码
 ****/

@HttpInlet("consultan/modifyUserPassword")
public class ForgetLoginPswPost extends BaseAsyPostBody<BaseDataResult> {


    /**
     * Null until the caller assigns it; nothing in this class checks it.
     */
    public String newPassword;

    public ForgetLoginPswPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }


    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        // The inherited step runs first and its result is discarded. It sits outside the try, so
        // anything it throws still escapes this method.
        super.parser(jsonObject);
        try {
            // Turns the whole reply object back into text and maps it onto BaseDataResult.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            // The exception is only printed, then the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
