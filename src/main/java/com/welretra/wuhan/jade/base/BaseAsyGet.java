/*
 * Base for GET requests. Construction sets client-type and language headers, and each execute adds
 * the stored token as Authorization. parser copies the response "msg" into TOAST and, for code
 * -200 or -201, clears the stored account data and opens MainNavigationActivity. It always returns
 * null, so a subclass parser must build the result.
 */
package com.welretra.wuhan.jade.base;

import android.content.Context;
import android.content.Intent;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.MainNavigationActivity;
import com.welretra.wuhan.jade.utils.LanguageUtils;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyGet;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpServer;

import org.json.JSONObject;

/**
 * @Description: 网络请求Http Get请求
 */
@HttpFinish(true)
@HttpServer("https://shop.example/mall-gateway-api/")  //  添加HttpServer注解来配置全局的默认服务地址
public class BaseAsyGet<T> extends AsyGet<T> {

    /**
     * The language header is "en" only for the English setting; any other setting sends "cn".
     */
    public BaseAsyGet(AsyCallBack<T> callBack) {
        super(callBack);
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
    protected T parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("msg");
        if (jsonObject.optInt("code") == -200 || jsonObject.optInt("code") == -201) {
            toLogin();
        }
        return null;
    }

    @Override
    public void execute(Context context, boolean isHideErrorToast, int requestCode, Object object) {
        header("Authorization", BaseApplication.basePreferences.getToken());
        super.execute(context, isHideErrorToast, requestCode, object);
    }

    /**
     * Clears every stored account field and marks the user logged out, then starts
     * MainNavigationActivity and calls retainActivity with that class.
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

}
