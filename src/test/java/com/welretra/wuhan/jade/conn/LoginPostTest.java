/*
 * Drives the app's login request through the helper library's AsyCallBack, recording each callback
 * in events so their order and count can be checked. Each test stubs the login path, runs execute
 * with a type number and waits for the end callback before asserting. The cases cover a successful
 * answer with its sent headers and body, an unparseable answer that reaches onFail then onEnd, and
 * code -200, which clears the saved token and nickname and starts the main screen.
 */
package com.welretra.wuhan.jade.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.fenrilio.helper.http.AsyCallBack;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.MainNavigationActivity;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.httpresult.LoginResult;
import com.welretra.wuhan.jade.postJson.LoginJsonData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/** The helper library's requests, through the app's legacy login request. */
@RunWith(RobolectricTestRunner.class)
public class LoginPostTest {

    /**
     * Relative path the request is sent to; it is also the key for stubs and for lastRequest.
     */
    private static final String PATH = "mall-gateway-api/userTable/Userlogin";
    private final ShopBackend server = TestServer.get();
    /**
     * Callbacks in arrival order; "end" is the entry each test waits for.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Parsed answer, set only by onSuccess, so it stays null when the request fails.
     */
    private LoginResult result;

    /**
     * Builds a fresh request whose callbacks write into this test's fields; the phone, code and
     * type given here are what the body assertions check.
     */
    private LoginPost login() {
        LoginPost post = new LoginPost(new AsyCallBack<LoginResult>() {
            @Override
            public void onSuccess(String toast, int type, LoginResult loginResult) {
                // The toast and type arguments are both recorded, so 'success 登录成功 3' proves that
                // the answer's msg and the type passed to execute reach the callback.
                events.add("success " + toast + " " + type);
                result = loginResult;
            }

            @Override
            public void onFail(String toast, int type) {
                events.add("fail " + toast + " " + type);
            }

            @Override
            public void onEnd(String toast, int type) {
                events.add("end");
            }
        });
        // The body checks below expect the first argument as userPhone, 123456 as code and 1 as
        // type.
        post.loginJsonData = new LoginJsonData("13800000000", "secret1", "123456", "", 1);
        return post;
    }

    @Test
    public void loginSendsTheBodyAndHeadersAndParsesTheAnswer() throws Exception {
        // The saved token is what the request sends as its Authorization header.
        BaseApplication.basePreferences.saveToken("old-token");
        server.answer(PATH, "{\"code\":0,\"msg\":\"登录成功\",\"data\":{\"token\":\"new-token\",\"userReviews\":2}}");
        // The third argument is the type echoed back to the callbacks: 3 here becomes the trailing
        // 3 of the success event.
        login().execute(RuntimeEnvironment.getApplication(), false, 3, null);
        TestServer.waitFor(() -> events.contains("end"));

        // other screens' late requests may reach the shared server too: look at this path's
        RecordedRequest sent = server.lastRequest(PATH);
        assertEquals("POST", sent.getMethod());
        // The token is sent exactly as saved, with no scheme prefix.
        assertEquals("old-token", sent.getHeader("Authorization"));
        assertEquals("Android", sent.getHeader("from-Type"));
        assertEquals("cn", sent.getHeader("language"));
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals("13800000000", body.getString("userPhone"));
        assertEquals("123456", body.getString("code"));
        assertEquals(1, body.getInt("type"));

        // The success event comes first, and onEnd follows it.
        assertEquals("success 登录成功 3", events.get(0));
        assertEquals(0, result.code);
        assertEquals("new-token", result.data.token);
        assertEquals(2, result.data.userReviews);
    }

    @Test
    public void aFailedRequestReachesOnFailThenOnEnd() {
        // An answer that is not JSON cannot be parsed, so the request takes the fail path.
        server.answer(PATH, "not json");
        login().execute(RuntimeEnvironment.getApplication(), false, 5, null);
        TestServer.waitFor(() -> events.contains("end"));
        // Exactly two events, fail then end, with no success in between.
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("fail "));
        // The fail event ends with the type 5 passed to execute.
        assertTrue(events.get(0).endsWith(" 5"));
        assertNull(result);
    }

    @Test
    public void codeMinus200ClearsTheSessionAndGoesBackToTheMainScreen() {
        BaseApplication.basePreferences.saveToken("old-token");
        BaseApplication.basePreferences.saveNickname("玉友");
        server.answer(PATH, "{\"code\":-200,\"msg\":\"登录已过期\"}");
        // A created activity is passed as the context so that the start of the main screen can be
        // read from its shadow.
        Activity screen = Robolectric.buildActivity(Activity.class).create().get();
        login().execute(screen, false, 1, null);
        TestServer.waitFor(() -> events.contains("end"));

        // Code -200 empties both the token and the nickname saved above.
        assertEquals("", BaseApplication.basePreferences.getToken());
        assertEquals("", BaseApplication.basePreferences.readNickname());
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MainNavigationActivity.class.getName(), next.getComponent().getClassName());
    }
}
