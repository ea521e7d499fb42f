/*
 * Base for POST requests with the same language, client-type and session-expiry handling as the
 * GET base. Construction also sets Authorization from the stored token and a timestamp in whole
 * seconds. parserHeaders takes a new token from the response Authorization header, saves it and
 * sends it on this request. execute resets Authorization to the stored token just before sending.
 */
package com.welretra.wuhan.jade.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.MainNavigationActivity;
import com.welretra.wuhan.jade.utils.LanguageUtils;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyPost;
import com.fenrilio.helper.http.note.HttpServer;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * @Description: 网络请求Http Post请求
 */
@HttpServer("https://shop.example/mall-gateway-api/")  //  添加HttpServer注解来配置全局的默认服务地址
public class BaseAsyPost<T> extends AsyPost<T> {

    public BaseAsyPost(AsyCallBack<T> callBack) {
        super(callBack);
        header("Authorization",BaseApplication.basePreferences.getToken());
        // Milliseconds divided by 1000 with integer division, so 12,345,678 ms is sent as "12345".
        header("timestamp",""+System.currentTimeMillis()/1000);
        header("from-Type","Android");
        String app_language = LanguageUtils.getAppLanguage(BaseApplication.getContext());
        String language;
        if(app_language.equals("en")){
            language ="en";
        }else{
            language ="cn";
        }
        header("language",language);
    }

    @Override
    protected void parserHeaders(Headers headers) {
        // The response token is accepted only when present, non-empty and not "500"; it is then
        // saved to preferences and set as this request's header.
        if(!TextUtils.isEmpty(headers.get("Authorization"))&&!headers.get("Authorization").equals("500")){
            BaseApplication.basePreferences.saveToken(headers.get("Authorization"));
            header("Authorization",headers.get("Authorization"));
            refreshToken(headers.get("Authorization"));
        }
    }

    @Override
    protected T parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("msg");
        if (jsonObject.optInt("code") == -200 || jsonObject.optInt("code") == -201) {
            toLogin();
        }
        return null;
    }

    /**
     * Same logout sequence as in the GET base: all account fields are cleared before the main
     * screen is started.
     */
    private void toLogin() {
        BaseApplication.basePreferences.saveMemberId("");
        BaseApplication.basePreferences.savePhone("");
        BaseApplication.basePreferences.saveEmail("");
        BaseApplication.basePreferences.saveNickname("");
        BaseApplication.basePreferences.saveAvatar("");
        BaseApplication.basePreferences.saveToken("");
        BaseApplication.basePreferences.saveReview(0);
        BaseApplication.basePreferences.saveIsLogin(false);

        Intent intent = new Intent(context, MainNavigationActivity.class);
        context.startActivity(intent);
        BaseApplication.INSTANCE.retainActivity(MainNavigationActivity.class);
    }


    public void refreshToken(String token) {
        header("Authorization", token);
    }

    @Override
    public void execute(Context context, boolean isHideErrorToast, int requestCode, Object object) {
        // Overrides the token set in the constructor with the one stored now, which may have been
        // refreshed by parserHeaders.
        header("Authorization",BaseApplication.basePreferences.getToken());
        super.execute(context, isHideErrorToast, requestCode, object);
    }

}
