package com.welretra.wuhan.jade.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.dialog.LoginDialog;
import com.welretra.wuhan.jade.dialog.LoginPassDialog;
import com.welretra.wuhan.jade.eventbus.MyLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/** Login with WeChat from the main screen; an account without a phone binds one. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    private final ShopBackend server = TestServer.get();

    /** BaseApplication.api is static: later tests start without the stand-in WeChat, as a fresh app. */
    @After
    public void removeWeChat() {
        BaseApplication.api = null;
    }

    @Test
    public void weChatLoginThenBindAPhone() throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        AreaA.installWeChat(sent);
        server.answer("sns/oauth2/access_token", "{\"errcode\":0,\"openid\":\"open-1\",\"unionid\":\"union-1\"}");
        server.answer("hxmall-auth-api/user/thirdLogin", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{}}");
        server.answer("hxmall-auth-api/user/loginSmsCode", "{\"code\":\"200\",\"msg\":\"ok\"}");
        server.answer("hxmall-auth-api/user/loginAndBind", "{\"code\":\"200\",\"data\":{\"token\":\"tok-wx\"}}");
        Robolectric.buildActivity(NewMainActivity.class).setup();
        EventBus.getDefault().post(new MyLoginEvent(7));
        Dialog login = ShadowDialog.getLatestDialog();
        ((CheckBox) login.findViewById(R.id.codelogin_regist_checkbox)).setChecked(true);
        login.findViewById(R.id.wechat_login).performClick();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);

        AreaA.weChatAnswers("wx-code");
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != login
                && ShadowDialog.getLatestDialog() instanceof LoginDialog);
        RecordedRequest token = server.lastRequest("sns/oauth2/access_token");
        assertEquals("wx-code", token.getRequestUrl().queryParameter("code"));
        JSONObject third = new JSONObject(server.lastRequest("user/thirdLogin").getBody().readUtf8());
        assertEquals("union-1", third.getString("unionid"));
        assertEquals("open-1", third.getString("openid"));

        Dialog bind = ShadowDialog.getLatestDialog();
        assertEquals("去绑定手机号", ((TextView) bind.findViewById(R.id.tv_login_type)).getText().toString());
        ((EditText) bind.findViewById(R.id.codelogin_phone_et)).setText("13900000000");
        bind.findViewById(R.id.submit_btn).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginPassDialog);
        assertEquals(1, new JSONObject(server.lastRequest("user/loginSmsCode").getBody().readUtf8()).getInt("msgType"));

        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.splitEdit1)).setText("654321");
        TestServer.waitFor(() -> "tok-wx".equals(BaseApplication.basePreferences.getToken()));
        JSONObject body = new JSONObject(server.lastRequest("user/loginAndBind").getBody().readUtf8());
        assertEquals("13900000000", body.getString("phoneNo"));
        assertEquals("654321", body.getString("smsCode"));
        assertEquals("union-1", body.getString("unionid"));
        assertEquals("1", body.getString("loginType"));
        assertTrue(!bind.isShowing());
    }
}
