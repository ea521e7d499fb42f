/*
 * Sends a mobile number and CheckCodeJsonData to the path in its annotation. It copies the
 * server's message into TOAST and maps the reply to a BaseDataResult.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPost;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.postJson.CheckCodeJsonData;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "hxmall-auth-api/user/loginBySmsCode")
public class CheckMobileNumberPost extends BaseAsyPost<BaseDataResult> {
    public CheckMobileNumberPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    public CheckCodeJsonData jsonData;

    public String mobileNumber;

    @Override
    protected BaseDataResult parser(JSONObject json) throws Exception {
        super.parser(json);
        // optString returns "" when "msg" is absent. Because this runs before the bean conversion,
        // TOAST is set even if the conversion below fails and null is returned.
        TOAST = json.optString("msg");
        try {
            return JsonUtil.parseJsonToBean(json.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
