/*
 * Robolectric tests for the main activity. One taps the fourth tab and checks which fragment is
 * visible and the shared tab index. The other posts a login event and walks the phone-code login
 * through two dialogs, checking what each request to the test server carried. The server comes
 * from TestServer.get(), already reset for this test's application.
 */
package com.welretra.wuhan.jade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.flyco.tablayout.CommonTabLayout;
import com.tencent.liteav.basic.Constants;
import com.welretra.wuhan.jade.dialog.LoginDialog;
import com.welretra.wuhan.jade.dialog.LoginPassDialog;
import com.welretra.wuhan.jade.eventbus.MyLoginEvent;
import com.welretra.wuhan.jade.fragment.HomeFragment;
import com.welretra.wuhan.jade.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/** The main screen: its tabs, and the phone login that a logged-out tap asks for. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    private static final String SEND_CODE = "hxmall-auth-api/user/loginSmsCode";
    private static final String LOGIN = "hxmall-auth-api/user/loginBySmsCode";
    private final ShopBackend server = TestServer.get();

    private NewMainActivity launch() {
        return Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    /**
     * A fragment counts as shown only if it is visible, so hidden tab fragments kept in the
     * manager don't match.
     */
    private static boolean shown(NewMainActivity main, Class<?> fragment) {
        return main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass() == fragment && f.isVisible());
    }

    @Test
    public void tappingATabShowsItsScreen() {
        NewMainActivity main = launch();
        CommonTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("我的", tabs.getTitleView(3).getText().toString());
        assertTrue(shown(main, HomeFragment.class));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        TestServer.waitFor(() -> shown(main, MineFragment.class));
        assertFalse(shown(main, HomeFragment.class));
        assertEquals(3, Constants.isIndexTab);
    }

    @Test
    public void aLoginRequestLogsInWithAPhoneAndItsCode() throws Exception {
        NewMainActivity main = launch();
        // A login event posted on the default bus makes the running activity open the login
        // dialog.
        EventBus.getDefault().post(new MyLoginEvent(7));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());

        // a number of the wrong length is refused before anything is sent
        RecordedRequest earlier = server.lastRequest(SEND_CODE);
        ((EditText) dialog.findViewById(R.id.codelogin_phone_et)).setText("1380000");
        ((CheckBox) dialog.findViewById(R.id.codelogin_regist_checkbox)).setChecked(true);
        dialog.findViewById(R.id.submit_btn).performClick();
        // assertSame on the earlier record proves that no new code request reached the server for
        // the 7-digit number, even with the terms box checked.
        assertSame(earlier, server.lastRequest(SEND_CODE));

        // Answers are registered before the valid number is submitted, because the requests go out
        // on background threads.
        server.answer(SEND_CODE, "{\"code\":\"200\",\"msg\":\"发送成功\"}");
        server.answer(LOGIN, "{\"code\":\"200\",\"msg\":\"登录成功\",\"data\":{\"token\":\"tok-9\"}}");
        ((EditText) dialog.findViewById(R.id.codelogin_phone_et)).setText("13800000000");
        dialog.findViewById(R.id.submit_btn).performClick();
        // Success shows as the code-entry dialog replacing the login dialog; only then are the
        // sent body and the closed first dialog checked.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginPassDialog);
        JSONObject sent = new JSONObject(server.lastRequest(SEND_CODE).getBody().readUtf8());
        assertEquals("13800000000", sent.getString("phoneNo"));
        assertEquals(0, sent.getInt("msgType"));
        assertFalse(dialog.isShowing());

        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.splitEdit1)).setText("123456");
        // No button is pressed: filling the split field with six digits leads to the login
        // request, and the test waits until the answered token is saved.
        TestServer.waitFor(() -> "tok-9".equals(BaseApplication.basePreferences.getToken()));
        RecordedRequest login = server.lastRequest(LOGIN);
        JSONObject body = new JSONObject(login.getBody().readUtf8());
        assertEquals("123456", body.getString("smsCode"));
        assertEquals("13800000000", body.getString("phoneNo"));
        assertFalse(code.isShowing());
    }
}
