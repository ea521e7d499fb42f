package com.welretra.wuhan.jade.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.api.VerifySDK;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.RegisterActivity;
import com.welretra.wuhan.jade.dialog.LoginDialog;
import com.welretra.wuhan.jade.dialog.LoginPassDialog;
import com.welretra.wuhan.jade.douyinapi.DouYinEntryActivity;
import com.welretra.wuhan.jade.entity.RegistPostData;
import com.welretra.wuhan.jade.eventbus.MyLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Login with WeChat or Douyin from the main screen; an account without a phone binds one. One-tap
 * login without a carrier, or refused by the server, falls back to the phone-code login.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /**
     * One stub backend shared by every test. Each test answers the paths it needs before opening
     * any screen.
     */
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
        // thirdLogin answers with empty data, so no token is saved and the account is treated as
        // one still needing a phone.
        server.answer("hxmall-auth-api/user/thirdLogin", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{}}");
        server.answer("hxmall-auth-api/user/loginSmsCode", "{\"code\":\"200\",\"msg\":\"ok\"}");
        server.answer("hxmall-auth-api/user/loginAndBind", "{\"code\":\"200\",\"data\":{\"token\":\"tok-wx\"}}");
        Robolectric.buildActivity(NewMainActivity.class).setup();
        // Posting the login event to NewMainActivity brings up the login dialog, which is then
        // read as the latest dialog.
        EventBus.getDefault().post(new MyLoginEvent(7));
        Dialog login = ShadowDialog.getLatestDialog();
        ((CheckBox) login.findViewById(R.id.codelogin_regist_checkbox)).setChecked(true);
        login.findViewById(R.id.wechat_login).performClick();
        // The first recorded request must be a SendAuth asking for the userinfo scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);

        AreaA.weChatAnswers("wx-code");
        // The bind screen is a new LoginDialog, different from the first one, so the wait checks
        // both identity and type.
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
        // msgType 1 marks the SMS code request made for binding.
        assertEquals(1, new JSONObject(server.lastRequest("user/loginSmsCode").getBody().readUtf8()).getInt("msgType"));

        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.splitEdit1)).setText("654321");
        TestServer.waitFor(() -> "tok-wx".equals(BaseApplication.basePreferences.getToken()));
        JSONObject body = new JSONObject(server.lastRequest("user/loginAndBind").getBody().readUtf8());
        assertEquals("13900000000", body.getString("phoneNo"));
        assertEquals("654321", body.getString("smsCode"));
        assertEquals("union-1", body.getString("unionid"));
        // WeChat sends loginType as the string "1"; the Douyin test reads loginType as the number
        // 2.
        assertEquals("1", body.getString("loginType"));
        assertTrue(!bind.isShowing());
    }

    @Test
    public void aThirdPartySignUpSendsItsForm() throws Exception {
        // The server answers with code 1 and a message; the test checks only the form that was
        // sent.
        server.answer("userTable/updateUserMessage", "{\"code\":1,\"msg\":\"稍后再试\"}");
        RegistPostData data = new RegistPostData();
        // A source of "sanfang" marks a third-party sign-up. The email is set to "", and the
        // form's email field supplies the value that is checked.
        data.source = "sanfang";
        data.email = "";
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("regist_data", data)).setup().get();
        ((EditText) form.findViewById(R.id.regist_FirstName_et)).setText("李玉");
        ((EditText) form.findViewById(R.id.regist_Email_et)).setText("li@example.com");
        ((EditText) form.findViewById(R.id.regist_Password_et)).setText("abc123");
        ((EditText) form.findViewById(R.id.regist_Confirm_Password_et)).setText("abc123");
        ((TextView) form.findViewById(R.id.regist_birthday_tv)).setText("2000-01-01");
        ((TextView) form.findViewById(R.id.regist_gender_tv)).setText("男");
        ((TextView) form.findViewById(R.id.regist_smoking_tv)).setText("否");
        form.findViewById(R.id.register_next_tv).performClick();
        TestServer.waitFor(() -> server.lastRequest("userTable/updateUserMessage") != null);
        String sent = server.lastRequest("userTable/updateUserMessage").getBody().readUtf8();
        // The body is form-encoded, so '@' arrives as %40. The whole body is the failure message.
        assertTrue(sent, sent.contains("li%40example.com") && sent.contains("2000-01-01"));
    }

    @Test
    public void douyinLoginOfABoundAccount() throws Exception {
        server.answer("oauth/access_token", "{\"data\":{\"access_token\":\"dy-at\",\"open_id\":\"dy-open\",\"error_code\":0}}");
        server.answer("oauth/userinfo/", "{\"data\":{\"union_id\":\"dy-union\",\"open_id\":\"dy-open\"}}");
        // This time thirdLogin returns a token, so the bound account logs in with no bind step.
        server.answer("hxmall-auth-api/user/thirdLogin", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"token\":\"tok-dy\"}}");
        // AUTH_REQUESTS is a static list; clearing it makes get(0) this test's request.
        DouYinOpenApiFactory.AUTH_REQUESTS.clear();
        Robolectric.buildActivity(NewMainActivity.class).setup();
        EventBus.getDefault().post(new MyLoginEvent(7));
        Dialog login = ShadowDialog.getLatestDialog();
        ((CheckBox) login.findViewById(R.id.codelogin_regist_checkbox)).setChecked(true);
        login.findViewById(R.id.wechat_dou).performClick();
        assertEquals("user_info", DouYinOpenApiFactory.AUTH_REQUESTS.get(0).scope);

        // Douyin's answer is imitated by starting its entry activity with error code 0 and the
        // auth code.
        Robolectric.buildActivity(DouYinEntryActivity.class, new Intent()
                .putExtra(DouYinOpenApiFactory.EXTRA_ERROR_CODE, 0)
                .putExtra(DouYinOpenApiFactory.EXTRA_AUTH_CODE, "dy-code")).setup();
        TestServer.waitFor(() -> "tok-dy".equals(BaseApplication.basePreferences.getToken()));
        // The auth code goes to oauth/access_token, and that step's access token then goes to
        // oauth/userinfo/.
        assertEquals("dy-code", server.lastRequest("oauth/access_token").getRequestUrl().queryParameter("code"));
        assertEquals("dy-at", server.lastRequest("oauth/userinfo/").getRequestUrl().queryParameter("access_token"));
        JSONObject third = new JSONObject(server.lastRequest("user/thirdLogin").getBody().readUtf8());
        assertEquals(2, third.getInt("loginType"));
        assertEquals("dy-open", third.getString("openid"));
        assertEquals("dy-union", third.getString("unionid"));
    }

    @Test
    public void oneTapLoginWithoutACarrierKeepsTheCodeLogin() {
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        EventBus.getDefault().post(new MyLoginEvent(7));
        Dialog login = ShadowDialog.getLatestDialog();
        // Tapping one-tap login closes the first dialog at once.
        login.findViewById(R.id.other_login).performClick();
        assertTrue(!login.isShowing());

        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != login
                && ShadowDialog.getLatestDialog().isShowing()
                && "一键登录失败，请使用验证码登录".equals(AreaA.snackbar(main.get())));
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("登录后享更多功能", ((TextView) code.findViewById(R.id.tv_login_type)).getText().toString());
        // Without a token the app never calls the one-click login endpoint, and the stored token
        // stays the empty string.
        assertNull(server.lastRequest("user/oneClickLogin/android"));
        assertEquals("", BaseApplication.basePreferences.getToken());
        main.destroy();
    }

    /** A carrier that gives a login token, which the stand-in JVerification has not (test only). */
    @Implements(VerifySDK.class)
    public static class CarrierWithToken {
        @Implementation
        protected void loginAuth(VerifyListener listener) {
            listener.onResult(6000, "CM", "carrier-token");
        }
    }

    @Test
    @Config(shadows = CarrierWithToken.class, instrumentedPackages = "cn.jiguang.verifysdk.api")
    public void oneTapLoginRefusedByTheServerKeepsTheCodeLogin() throws Exception {
        // The server refuses the number with code "500". The app must fall back exactly as it does
        // without a carrier.
        server.answer("user/oneClickLogin/android", "{\"code\":\"500\",\"msg\":\"号码校验失败\"}");
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        EventBus.getDefault().post(new MyLoginEvent(7));
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.other_login).performClick();

        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != login
                && ShadowDialog.getLatestDialog().isShowing()
                && "一键登录失败，请使用验证码登录".equals(AreaA.snackbar(main.get())));
        JSONObject sent = new JSONObject(server.lastRequest("user/oneClickLogin/android").getBody().readUtf8());
        // The carrier token is forwarded unchanged as loginToken, even though the login then
        // fails.
        assertEquals("carrier-token", sent.getString("loginToken"));
        assertEquals("", BaseApplication.basePreferences.getToken());
        main.destroy();
    }
}
