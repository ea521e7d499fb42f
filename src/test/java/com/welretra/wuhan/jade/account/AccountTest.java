/*
 * Robolectric tests for the account screens, each starting logged in: @Before saves a token and
 * answers the profile request with a phone number and user id. Log out and account closing must
 * clear the token and start the main activity. The phone change, WeChat binding, real-name and
 * code login tests fill in forms, check the snackbar or toast text and inspect the JSON bodies the
 * screens sent.
 */
package com.welretra.wuhan.jade.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.MainNavigationActivity;
import com.welretra.wuhan.jade.activity.IDSettingActivity;
import com.welretra.wuhan.jade.activity.LoginToCodeActivity;
import com.welretra.wuhan.jade.activity.PersonAccountActivity;
import com.welretra.wuhan.jade.activity.SettingActivity;
import com.welretra.wuhan.jade.activity.ThreeBindActivity;
import com.welretra.wuhan.jade.conn.Constants;
import com.welretra.wuhan.jade.dialog.AffirmDialog;
import com.welretra.wuhan.jade.dialog.GrabOrdersDialog;
import com.welretra.wuhan.jade.social.Rows;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.ShopBackend;

/**
 * The account screens: log out, close the account, change the phone, bind WeChat, real name, and the
 * code login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final ShopBackend server = TestServer.get();

    @Before
    public void logIn() {
        // The saved token is what leavesForMain later waits to see cleared. The getInfo answer
        // supplies the phone that the bind screen masks and sends as oldPhoneNo.
        BaseApplication.basePreferences.saveToken("tok");
        server.answer("hxmall-system-api/user/getInfo",
                "{\"code\":\"200\",\"user\":{\"phonenumber\":\"13800000000\",\"userId\":\"u-7\"}}");
    }

    /** BaseApplication.api is static: later tests start without the stand-in WeChat, as a fresh app. */
    @After
    public void removeWeChat() {
        BaseApplication.api = null;
    }

    /**
     * Reads the JSON body of the last request recorded for the path; with none recorded the call
     * fails with a NullPointerException.
     */
    private static String body(String path) throws Exception {
        return TestServer.get().lastRequest(path).getBody().readUtf8();
    }

    /**
     * Leaving counts as done once the token is empty; by then the screen must have started the
     * main activity and be finishing.
     */
    private static void leavesForMain(Activity screen) {
        TestServer.waitFor(() -> BaseApplication.basePreferences.getToken().isEmpty());
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logOutFromSettings() {
        server.answer("hxmall-auth-api/user/logout", "{\"code\":\"200\",\"msg\":\"ok\"}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_exit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AffirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm_affirm_tv).performClick();
        leavesForMain(settings);
        assertTrue(server.lastRequest("user/logout") != null);
    }

    @Test
    public void closeTheAccount() {
        server.answer("hxmall-auth-api/user/logOff", "{\"code\":\"200\",\"msg\":\"ok\"}");
        ActivityController<PersonAccountActivity> account =
                Robolectric.buildActivity(PersonAccountActivity.class).setup();
        account.get().findViewById(R.id.close_account).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GrabOrdersDialog);
        // The dialog must carry this exact confirmation text before it is accepted.
        assertTrue(Rows.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要注销账号吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        leavesForMain(account.get());
        // Destroying the controller ends the activity's lifecycle before the next test runs.
        account.destroy();
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        server.answer("hxmall-auth-api/user/loginSmsCode", "{\"code\":\"200\",\"msg\":\"ok\"}");
        server.answer("hxmall-system-api/userAuth/changeBindPhone", "{\"code\":\"200\",\"msg\":\"ok\"}");
        ThreeBindActivity bind = Robolectric.buildActivity(ThreeBindActivity.class).setup().get();
        EditText old = bind.findViewById(R.id.phone_et);
        // The old phone field is filled from the getInfo answer and masked to the first three and
        // last four digits: 13800000000 shows as 138****0000.
        TestServer.waitFor(() -> "138****0000".equals(old.getText().toString()));

        EditText phone = bind.findViewById(R.id.new_phone_et);
        phone.setText("13800000000");
        bind.findViewById(R.id.get_code_btn).performClick();
        // Entering the bound number again is refused with a snackbar message.
        assertEquals("不能跟之前的手机号码一致", AreaA.snackbar(bind));

        phone.setText("13700000000");
        bind.findViewById(R.id.get_code_btn).performClick();
        // The body is read from a clone because readUtf8 consumes the buffer, and body() below
        // still needs it for the msgType check.
        TestServer.waitFor(() -> server.lastRequest("user/loginSmsCode") != null
                && server.lastRequest("user/loginSmsCode").getBody().clone().readUtf8().contains("13700000000"));
        // msgType is 1 for this change-phone code, where the main-screen login sends 0.
        assertEquals(1, new JSONObject(body("user/loginSmsCode")).getInt("msgType"));

        ((EditText) bind.findViewById(R.id.code_et)).setText("123");
        // A three-digit code gets the code-error snackbar instead of a success.
        bind.findViewById(R.id.save_date).performClick();
        // a snackbar waits for the one before it to leave, so the clock is moved on
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return "请输入正取的验证码".equals(AreaA.snackbar(bind));
        });
        ((EditText) bind.findViewById(R.id.code_et)).setText("123456");
        bind.findViewById(R.id.save_date).performClick();
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return "换绑手机号码成功".equals(AreaA.snackbar(bind));
        });
        // oldPhoneNo comes from the getInfo answer in @Before, not from the masked field.
        JSONObject sent = new JSONObject(body("userAuth/changeBindPhone"));
        assertEquals("13800000000", sent.getString("oldPhoneNo"));
        assertEquals("13700000000", sent.getString("phoneNo"));
        assertEquals("123456", sent.getString("smsCode"));
    }

    @Test
    public void bindWeChat() throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        // Requests the screen sends to WeChat are gathered in this list, so the auth scope can be
        // checked.
        AreaA.installWeChat(sent);
        server.answer("sns/oauth2/access_token", "{\"errcode\":0,\"openid\":\"open-2\",\"unionid\":\"union-2\"}");
        server.answer("hxmall-auth-api/user/thirdLogin", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{}}");
        ActivityController<PersonAccountActivity> account =
                Robolectric.buildActivity(PersonAccountActivity.class).setup();
        account.get().findViewById(R.id.edit_weChat_layout).performClick();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);

        // The answer carries the code wx-bind, which must reach the access-token request as its
        // code parameter.
        AreaA.weChatAnswers("wx-bind");
        // Binding takes two steps: the token exchange stores the unionid, then thirdLogin is sent
        // with loginType 1 and the openid from that answer.
        TestServer.waitFor(() -> "union-2".equals(Constants.INSTANCE.getUnionid()));
        assertEquals("wx-bind", server.lastRequest("sns/oauth2/access_token").getRequestUrl().queryParameter("code"));
        TestServer.waitFor(() -> server.lastRequest("user/thirdLogin") != null);
        JSONObject third = new JSONObject(body("user/thirdLogin"));
        assertEquals(1, third.getInt("loginType"));
        assertEquals("open-2", third.getString("openid"));
        // No snackbar means the binding raised no error message.
        assertNull(AreaA.snackbar(account.get()));
        account.destroy();
    }

    @Test
    public void verifyTheRealName() throws Exception {
        server.answer("hxmall-system-api/user/realAuthInfo", "{\"code\":\"200\",\"data\":{}}");
        server.answer("hxmall-system-api/user/realNameAuth", "{\"code\":\"200\",\"msg\":\"ok\"}");
        IDSettingActivity id = Robolectric.buildActivity(IDSettingActivity.class).setup().get();
        // Waits until the realAuthInfo answer has been applied, which shows as this view becoming
        // visible.
        TestServer.waitFor(() -> id.findViewById(R.id.bind_wx_tv).getVisibility() == View.VISIBLE);

        ((EditText) id.findViewById(R.id.phone_et)).setText("张三");
        ((EditText) id.findViewById(R.id.id_et)).setText("1101011990");
        id.findViewById(R.id.auth_tv).performClick();
        // A 10-character number is refused with a snackbar; the 18-character one below, ending in
        // X, is accepted.
        assertEquals("请输入ID", AreaA.snackbar(id));

        ((EditText) id.findViewById(R.id.id_et)).setText("11010119900101123X");
        id.findViewById(R.id.auth_tv).performClick();
        // On success the screen finishes and reports with a toast rather than a snackbar, so the
        // test waits for finishing first.
        TestServer.waitFor(id::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        JSONObject sent = new JSONObject(body("user/realNameAuth"));
        assertEquals("张三", sent.getString("realName"));
        assertEquals("11010119900101123X", sent.getString("idCard"));
    }

    @Test
    public void logInWithACodeOnTheCodeScreen() throws Exception {
        // This screen's answers use the number 0 as code, where the others use the string 200, and
        // its login goes to a different path.
        server.answer("hxmall-auth-api/user/loginSmsCode", "{\"code\":0,\"msg\":\"ok\"}");
        server.answer("userTable/Userlogin", "{\"code\":0,\"data\":{\"token\":\"tok-code\",\"userReviews\":1,"
                + "\"consultanInfo\":{\"userId\":\"m-9\",\"userPhone\":\"13800000000\"}}}");
        ActivityController<LoginToCodeActivity> screen = Robolectric.buildActivity(LoginToCodeActivity.class).setup();
        LoginToCodeActivity login = screen.get();
        ((EditText) login.findViewById(R.id.codelogin_phone_et)).setText("13800000000");
        // The check layout is clicked, not the checkbox itself; the code request then makes the
        // code-entry layout visible.
        login.findViewById(R.id.codelogin_regist_check_layout).performClick();
        login.findViewById(R.id.code_get_verification).performClick();
        TestServer.waitFor(() -> login.findViewById(R.id.login_getcode_layout).getVisibility() == View.VISIBLE);

        // Each of the six boxes takes one digit in order, so the code sent is 123456.
        int[] boxes = {R.id.code_et1, R.id.code_et2, R.id.code_et3, R.id.code_et4, R.id.code_et5, R.id.code_et6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) login.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        }
        login.findViewById(R.id.codelogin_login_btn).performClick();
        TestServer.waitFor(() -> "tok-code".equals(BaseApplication.basePreferences.getToken()));
        JSONObject sent = new JSONObject(body("userTable/Userlogin"));
        assertEquals("123456", sent.getString("code"));
        // The phone is sent with a +86 prefix and a space: 13800000000 becomes +86 13800000000.
        assertEquals("+86 13800000000", sent.getString("userPhone"));
        // The member id saved comes from consultanInfo.userId in the answer, and success leads to
        // MainNavigationActivity rather than the main activity.
        assertEquals("m-9", BaseApplication.basePreferences.readMemberId());
        assertEquals(MainNavigationActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        screen.destroy();
    }
}
