/*
 * Declares a BaseAsyPostBody request bound to userTable/Userlogin. It maps the reply onto
 * LoginResult and, when the reply reports success with a token, passes that token to refreshToken.
 * The header hook is overridden with an empty body, so the reply body is the only source of a
 * token for this request.
 */
package com.welretra.wuhan.jade.conn;

import com.welretra.wuhan.jade.base.BaseAsyPostBody;
import com.welretra.wuhan.jade.httpresult.LoginResult;
import com.welretra.wuhan.jade.postJson.LoginJsonData;
import com.welretra.wuhan.jade.utils.JsonUtil;
import com.welretra.wuhan.jade.utils.TextUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import okhttp3.Headers;

import org.json.JSONObject;

@HttpInlet("userTable/Userlogin")
public class LoginPost extends BaseAsyPostBody<LoginResult> {


    /**
     * Payload set by the caller; null after construction.
     */
    public LoginJsonData loginJsonData;

    public LoginPost(AsyCallBack<LoginResult> callBack) {
        super(callBack);
    }


    @Override
    protected LoginResult parser(JSONObject jsonObject) throws Exception {
        // Runs before the try, so its exceptions escape instead of producing null.
        super.parser(jsonObject);
        try {
            LoginResult loginResult = JsonUtil.parseJsonToBean(jsonObject.toString(), LoginResult.class);
            // Both conditions must hold. With code 0 and token "abc", refreshToken is called; code
            // 1 with a token, or code 0 with a null token, skips it. A null data object throws
            // here and ends in the catch.
            if (loginResult.code == 0 && !TextUtil.isNull(loginResult.data.token)) {
                refreshToken(loginResult.data.token);
            }
            // Returned whether or not a token was refreshed, so callers also receive non-zero
            // codes.
            return loginResult;
        } catch (Exception e) {
            // Any exception inside the try, including one from refreshToken, lands here and the
            // method returns null.
            e.printStackTrace();
        }
        return null;
    }

    // 登录时不从响应头读取 token
    @Override
    public void parserHeaders(Headers headers) {
    }
}
