/*
 * Posts phone, unionId, code and password to the path in its annotation. It also reads a token
 * from the response headers and persists it through BaseApplication.basePreferences.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.base.BaseDataResult;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.welretra.wuhan.jade.utils.TextUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import okhttp3.Headers;

import org.json.JSONObject;

@HttpInlet(value = "applet_my/info")
public class ApplyMyPhonePost extends BaseAsyPostBody<BaseDataResult> {
    public ApplyMyPhonePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    public String phone;

    public String unionId;

    public String code;

    public String password;

    /**
     * Starts as an empty string, but parserHeaders overwrites it with the raw header value, which
     * can be null.
     */
    public String token = "";

    @Override
    public void parserHeaders(Headers allHeaders) {
        // OkHttp's Headers.get returns null when no "token" header is present. The check below
        // keeps such a value out of saved preferences.
        token = allHeaders.get("token");
        if (!TextUtil.isNull(token)) {
            BaseApplication.basePreferences.saveToken(token);
        }
    }

    @Override
    protected BaseDataResult parser(JSONObject json) throws Exception {
        // The body is parsed separately from the headers. A failed conversion prints its trace and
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
