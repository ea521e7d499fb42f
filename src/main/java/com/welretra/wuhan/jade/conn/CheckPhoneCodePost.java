/*
 * Posts phone and code to the path in its annotation and reads the reply as a BaseDataResult.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPost;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "userTable/verifyThatThePhoneNumberIsCorrect")
public class CheckPhoneCodePost extends BaseAsyPost<BaseDataResult> {
    public CheckPhoneCodePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    public String phone;
    public String code;

    @Override
    protected BaseDataResult parser(JSONObject json) throws Exception {
        // The base class parses first. If conversion throws, the error is printed and the method
        // returns null.
        super.parser(json);
        try {
            return JsonUtil.parseJsonToBean(json.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
