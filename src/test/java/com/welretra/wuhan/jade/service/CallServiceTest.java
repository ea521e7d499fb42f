/*
 * Checks what the customer-service entry points hand to Unicorn: the visitor's profile fields
 * taken from the getInfo answer, the screen the chat came from, a product card for goods, and, on
 * the style screen, an IM chat with an assigned person or a fall-back to the Unicorn chat. Each
 * test drives a real screen under Robolectric against the stubbed ShopBackend. Setup saves a
 * token, answers getInfo with a canned user and empties the recorded Unicorn requests, so that
 * chat() can require exactly one request per test.
 */
package com.welretra.wuhan.jade.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qiyukf.unicorn.api.Unicorn;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.account.AreaA;
import com.welretra.wuhan.jade.activity.MoreThemsActivity;
import com.welretra.wuhan.jade.wxapi.CallServiceActivity;
import com.tencent.qcloud.tuikit.tuisearch.classicui.util.ClassicSearchUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;

/**
 * Customer service: Qiyu gets the visitor's profile and a product as a card; an assigned service
 * person is chatted with over IM.
 */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {

    /**
     * Tests answer the same path again after setup (getInfo in two tests) and expect the newer
     * answer to be served, so a later answer for a path replaces the earlier one.
     */
    private final ShopBackend server = TestServer.get();

    @Before
    public void start() {
        // Initialises the SDKs with the application context before any screen is built.
        BaseApplication.initSDK(BaseApplication.getContext());
        BaseApplication.basePreferences.saveToken("tok");
        // Sex "1" in this profile is expected to show as 女 at index 7 of the visitor data, while
        // the "0" in the second test shows as 男.
        server.answer("hxmall-system-api/user/getInfo", "{\"code\":\"200\",\"user\":{\"userId\":\"u-7\","
                + "\"nickName\":\"老王\",\"sex\":\"1\",\"phonenumber\":\"13800000000\"}}");
        // Without this, requests left by an earlier test would break the size check of exactly one
        // in chat().
        Unicorn.SERVICE_REQUESTS.clear();
    }

    /**
     * Builds the service screen from the given intent and polls until it finishes itself, which
     * the tests treat as the point where it has passed its request to Unicorn; it then fails
     * unless exactly one request was recorded and returns that one.
     */
    private static Unicorn.ServiceRequest chat(Intent intent) {
        CallServiceActivity service = Robolectric.buildActivity(CallServiceActivity.class, intent).setup().get();
        TestServer.waitFor(service::isFinishing);
        assertEquals(1, Unicorn.SERVICE_REQUESTS.size());
        return Unicorn.SERVICE_REQUESTS.get(0);
    }

    @Test
    public void chatFromMineCarriesTheVisitor() throws Exception {
        NewMainActivity main = AreaA.mine();
        main.findViewById(R.id.service_view).performClick();
        // The intent comes from the real click on Mine, so the source extra is whatever Mine puts
        // there, expected to be 我的 at index 3.
        Unicorn.ServiceRequest request = chat(shadowOf(main).getNextStartedActivity());
        assertEquals("示例客服", request.title);
        // userInfo.data is a JSON array of objects that each carry a "value"; the test reads fixed
        // positions (0 name, 1 phone, 3 source, 7 sex), so the order of the entries is part of
        // what the screen must keep.
        JSONArray data = new JSONArray(request.userInfo.data);
        assertEquals("老王", data.getJSONObject(0).getString("value"));
        assertEquals("13800000000", data.getJSONObject(1).getString("value"));
        assertEquals("我的", data.getJSONObject(3).getString("value"));
        assertEquals("女", data.getJSONObject(7).getString("value"));
    }

    @Test
    public void quotesAndLineBreaksStayInsideTheVisitorsFields() throws Exception {
        // In the JSON the nickname holds an escaped quote and a trailing escaped backslash,
        // decoding to 老"王\ ; the array built from it must still parse and return that exact text.
        server.answer("hxmall-system-api/user/getInfo", "{\"code\":\"200\",\"user\":{\"userId\":\"u-7\","
                + "\"nickName\":\"老\\\"王\\\\\",\"sex\":\"0\"}}");
        // The source extra carries a newline, which must come back unchanged at index 3 once the
        // data string is parsed.
        Intent intent = new Intent(BaseApplication.getContext(), CallServiceActivity.class).putExtra("source", "我的\n订单");
        JSONArray data = new JSONArray(chat(intent).userInfo.data);
        assertEquals("老\"王\\", data.getJSONObject(0).getString("value"));
        assertEquals("我的\n订单", data.getJSONObject(3).getString("value"));
        assertEquals("男", data.getJSONObject(7).getString("value"));
    }

    @Test
    public void chatAboutAProductSendsItsCard() {
        // The product path is built from the id and type extras, here g-1 and 4, so the screen
        // fetches the detail before it opens the chat.
        server.answer("hxmall-goods-api/goods/info/appDetail/g-1/4", "{\"code\":\"200\",\"data\":{"
                + "\"shareUrl\":\"https://www.shop.example/h5/g-1\",\"goodsName\":\"玉镯\",\"description\":\"和田玉\","
                + "\"currentPrice\":\"999\",\"pictureList\":[{\"picture\":\"https://img.example/g.png\"}]}}");
        Intent intent = new Intent(BaseApplication.getContext(), CallServiceActivity.class)
                .putExtra("source", "商品详情").putExtra("id", "g-1").putExtra("type", "4");
        Unicorn.ServiceRequest request = chat(intent);
        // The card's desc is goodsName and description joined by a blank line, the picture is the
        // first entry of pictureList, and the note carries currentPrice.
        assertEquals("玉镯\n\n和田玉", request.source.productDetail.desc);
        assertEquals("https://img.example/g.png", request.source.productDetail.picture);
        assertEquals("999", request.source.productDetail.note);
        assertEquals("查订单", request.source.quickEntryList.get(0).name);
    }

    @Test
    public void styleServiceChatsWithTheAssignedPersonOrFallsBackToQiyu() throws Exception {
        // This answer supplies customerIdMaterial, the IM id of the assigned person, and it stays
        // in force for both screens below.
        server.answer("hxmall-system-api/user/getInfo", "{\"code\":\"200\",\"customerIdMaterial\":\"im-9\","
                + "\"user\":{\"userId\":\"u-7\"}}");
        // Cleared so that index 0 is the chat started here.
        ClassicSearchUtils.STARTED_CHATS.clear();
        // With type "1" the service button opens an IM chat with the customerIdMaterial person,
        // im-9.
        Intent intent = new Intent().putExtra("id", "").putExtra("type", "1");
        MoreThemsActivity themes = Robolectric.buildActivity(MoreThemsActivity.class, intent).setup().get();
        themes.findViewById(R.id.callService_tv).performClick();
        TestServer.waitFor(() -> !ClassicSearchUtils.STARTED_CHATS.isEmpty());
        assertEquals("im-9", ClassicSearchUtils.STARTED_CHATS.get(0).getId());

        // The same intent is reused with type changed to "0"; since getInfo still returns im-9,
        // the fall-back to the Unicorn chat is chosen by the type and not by a missing IM id.
        MoreThemsActivity pattern = Robolectric.buildActivity(MoreThemsActivity.class,
                intent.putExtra("type", "0")).setup().get();
        pattern.findViewById(R.id.callService_tv).performClick();
        // The wait only peeks, so the started intent is still there for getNextStartedActivity on
        // the next line.
        TestServer.waitFor(() -> shadowOf(pattern).peekNextStartedActivity() != null);
        Intent fallback = shadowOf(pattern).getNextStartedActivity();
        assertEquals(CallServiceActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals("样式列表", fallback.getStringExtra("source"));
    }
}
