/*
 * Declares a BaseAsyPostBody request bound to hxmall-auth-api/user/loginSmsCode that carries a
 * GetCodeJsonData payload. It records the reply's msg text in the inherited TOAST field, then maps
 * the reply onto BaseDataResult, returning null if that fails.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.postJson.GetCodeJsonData;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/****
 * 功能描述:发送验证码
 ****/

@HttpInlet("hxmall-auth-api/user/loginSmsCode")
public class MemberGetCodePost extends BaseAsyPostBody<BaseDataResult> {


    /**
     * Payload the caller fills in; null until set.
     */
    public GetCodeJsonData jsonData;

    public MemberGetCodePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }


    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // Set before the try, so TOAST holds the server message even if the mapping below fails.
        // optString gives an empty string when msg is absent.
        TOAST = jsonObject.optString("msg");
        try {
            // A mapping exception is printed and the method returns null.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
