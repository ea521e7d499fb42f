/*
 * Sends form-encoded POST requests with the same token, timestamp, client type and language
 * headers as BaseAsyPostBody, but without a content type header. execute refreshes the
 * Authorization header from stored preferences right before each send. A new token in the response
 * headers is saved and applied. parser stores the message in TOAST and, on code -200 or -201,
 * wipes the saved user and opens LoginActivity; parser and both parserData overloads return null
 * at this level.
 */
package com.welretra.wuhan.jade.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.MainNavigationActivity;
import com.welretra.wuhan.jade.activity.LoginActivity;
import com.welretra.wuhan.jade.utils.LanguageUtils;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyPostForm;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpServer;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpServer("https://www.shop.example/mall-gateway-api/")
@HttpFinish(true)
public class BaseAsyPostForm<T> extends AsyPostForm<T> {

    public BaseAsyPostForm(AsyCallBack<T> asyCallBack) {
        super(asyCallBack);
        header("Authorization", BaseApplication.basePreferences.getToken());
        // Whole seconds, not milliseconds.
        header("timestamp", System.currentTimeMillis() / 1000 + "");
        header("from-Type", "Android");
        // "cn" is sent for any app language other than "en".
        header("language", LanguageUtils.getAppLanguage(BaseApplication.getContext()).equals("en") ? "en" : "cn");

    }

    @Override
    protected void parserHeaders(Headers headers) {

        // Ignores a missing or empty header and the value "500".
        if (!TextUtils.isEmpty(headers.get("Authorization"))&&!(headers.get("Authorization").equals("500"))) {
            BaseApplication.basePreferences.saveToken(headers.get("Authorization"));
            header("Authorization", headers.get("Authorization"));
            refreshToken(headers.get("Authorization"));
        }
    }

    @Override
    protected T parser(JSONObject jsonObject) throws Exception {

        TOAST = jsonObject.optString("msg");
        // A missing code reads as 0 through optInt and does not log out.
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

        // Opens LoginActivity, unlike the JSON variant, then calls retainActivity with
        // MainNavigationActivity.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        BaseApplication.INSTANCE.retainActivity(MainNavigationActivity.class);
    }

    @Override
    public void execute(Context context, boolean show, int code, Object tag) {
        header("Authorization", BaseApplication.basePreferences.getToken());
        super.execute(context, show, code, tag);
    }

    /**
     * Both parserData overloads return null unless a subclass overrides them.
     */
    protected T parserData(JSONObject data) {
        return null;
    }

    protected T parserData(JSONArray data) {
        return null;
    }

    /**
     * Changes only the header on this request; unlike the JSON variant it neither checks for a
     * blank token nor saves it.
     */
    public void refreshToken(String token) {
        header("Authorization", token);
    }
}
