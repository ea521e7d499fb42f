/*
 * Sends JSON POST requests with a shared set of headers and keeps the login session in step with
 * the server's replies. The constructor sets the token, timestamp, content type, client type and
 * language headers. execute re-reads the stored token just before sending, so a token saved after
 * construction still goes out. parserHeaders stores any new Authorization value the server
 * returns. parser copies the message into TOAST and, on code -200 or -201, clears the saved user
 * and opens MainNavigationActivity; BaseApplication.basePreferences is the state all requests
 * share.
 */
package com.welretra.wuhan.jade.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.MainNavigationActivity;
import com.welretra.wuhan.jade.utils.LanguageUtils;
import com.welretra.wuhan.jade.utils.TextUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyPostBody;
import com.fenrilio.helper.http.note.HttpServer;

import okhttp3.Headers;

import org.json.JSONObject;

@HttpServer( "https://www.shop.example/mall-gateway-api/")
public class BaseAsyPostBody<T> extends AsyPostBody<T> {

    public BaseAsyPostBody(AsyCallBack<T> asyCallBack) {
        super(asyCallBack);
        header("Authorization", BaseApplication.basePreferences.getToken());
        // Whole seconds since the epoch as a string: 1700000000123 ms becomes "1700000000".
        header("timestamp", System.currentTimeMillis() / 1000 + "");
        header("Content-Type", "application/json;charset=utf-8");
        header("from-Type", "Android");
        // Only an app language equal to "en" sends "en"; every other value sends "cn".
        header("language", LanguageUtils.getAppLanguage(BaseApplication.getContext()).equals("en") ? "en" : "cn");
    }

    @Override
    protected void parserHeaders(Headers headers) {
        // A missing or empty header, or the literal value "500", leaves the stored token and the
        // request header unchanged.
        if (!TextUtils.isEmpty(headers.get("Authorization"))&&!(headers.get("Authorization").equals("500"))) {
            BaseApplication.basePreferences.saveToken(headers.get("Authorization"));
            header("Authorization", headers.get("Authorization"));
            refreshToken(headers.get("Authorization"));
        }
    }

    @Override
    protected T parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("msg");
        // optInt yields 0 for a missing or non-numeric code, so such responses never trigger the
        // logout.
        if(jsonObject.optInt("code")==-200 ||jsonObject.optInt("code")==-201){
            toLogin();
        }
        return null;
    }

    private void toLogin() {
        BaseApplication.basePreferences.saveMemberId("");
        BaseApplication.basePreferences.savePhone("");
        BaseApplication.basePreferences.saveEmail("");
        BaseApplication.basePreferences.saveNickname("");
        BaseApplication.basePreferences.saveAvatar("");
        BaseApplication.basePreferences.saveToken("");
        BaseApplication.basePreferences.saveReview(0);
        BaseApplication.basePreferences.saveIsLogin(false);

        // Uses the inherited context field to start the activity, then calls retainActivity with
        // MainNavigationActivity.
        Intent intent = new Intent(context, MainNavigationActivity.class);
        context.startActivity(intent);
        BaseApplication.INSTANCE.retainActivity(MainNavigationActivity.class);
    }

    public void refreshToken(String token) {
        // A token that TextUtil.isNull reports as null is ignored, so the current header and the
        // saved value stay as they were.
        if (!TextUtil.isNull(token)) {
            BaseApplication.basePreferences.saveToken(token);
            header("Authorization", token);
        }
    }

    @Override
    public void execute(Context context, boolean show, int code, Object tag) {
        header("Authorization", BaseApplication.basePreferences.getToken());
        super.execute(context, show, code, tag);
    }
}
