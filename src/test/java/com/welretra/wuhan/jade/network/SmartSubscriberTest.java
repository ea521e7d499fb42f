/*
 * Checks how the app's and the live module's Retrofit API singletons hand answers to their
 * subscriber base classes. Each test queues one answer, sends one request through record or
 * recordLive, and waits until something reaches got. It then checks that value: the parsed bean on
 * success, the msg on failure, and "" when msg is absent. The 401 tests also check that the stored
 * token went out as the Authorization header and that the token store was emptied. The app API
 * uses the app preferences; the live API uses SPUtils "token".
 */
package com.welretra.wuhan.jade.network;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.network.bean.CategaryListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.ShopBackend;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Answers of both Retrofit APIs reaching a screen's subscriber; a 401 answer ends the session. */
@RunWith(RobolectricTestRunner.class)
public class SmartSubscriberTest {

    private final ShopBackend server = TestServer.get();
    /**
     * Filled by successResult or failResult in arrival order; JUnit builds a new test object per
     * method, so each test starts empty.
     */
    private final List<Object> got = new ArrayList<>();

    @Test
    public void aListAnswerReachesTheSubscriberAsTheBeanWithItsRows() {
        server.answer("goods/category/listForAPP", "{\"code\":\"200\",\"msg\":\"ok\",\"total\":2,\"rows\":"
                + "[{\"id\":\"7\",\"categoryName\":\"手镯\"},{\"id\":\"8\",\"categoryName\":\"吊坠\"}]}");
        HashMap<String, Object> map = new HashMap<>();
        // parentId is put as an integer and must arrive as the query parameter "0".
        map.put("parentId", 0);
        record(StarHttpMethod.INSTANCE.getApiInterface().getCategoryList(map));
        TestServer.waitFor(() -> !got.isEmpty());
        CategaryListResponse result = (CategaryListResponse) got.get(0);
        // total and rows are mapped into the bean; index 1 is the second answered category.
        assertEquals(Integer.valueOf(2), result.getTotal());
        assertEquals("吊坠", result.getRows().get(1).getCategoryName());
        assertEquals("0", server.lastRequest("goods/category/listForAPP").getRequestUrl().queryParameter("parentId"));
    }

    @Test
    public void a401AnswerFailsWithItsMessageAndClearsTheToken() {
        BaseApplication.basePreferences.saveToken("t-1");
        server.answer("hxmall-system-api/user/getInfo", "{\"code\":\"401\",\"msg\":\"请先登录\"}");
        record(StarHttpMethod.INSTANCE.getApiInterface().getInfo());
        TestServer.waitFor(() -> !got.isEmpty());
        assertEquals("请先登录", got.get(0));
        // The token is sent unchanged as the Authorization header, with no prefix.
        assertEquals("t-1", server.lastRequest("user/getInfo").getHeader("Authorization"));
        // After the 401, the app token reads back as "".
        assertEquals("", BaseApplication.basePreferences.getToken());
    }

    @Test
    public void theLiveApiSends401AwayTheLiveToken() {
        SPUtils.getInstance().put("token", "live-1");
        server.answer("blacklist/listForApp", "{\"code\":\"401\",\"msg\":\"登录失效\"}");
        recordLive(com.tencent.liteav.basic.base.StarHttpMethod.INSTANCE.getApiInterface().blacklisttForApp(new HashMap<>()));
        TestServer.waitFor(() -> !got.isEmpty());
        assertEquals("登录失效", got.get(0));
        assertEquals("live-1", server.lastRequest("blacklist/listForApp").getHeader("Authorization"));
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void aFailureAnswerWithoutMsgStillReachesFailResult() {
        server.answer("goods/category/listForAPP", "{\"code\":\"500\"}");
        record(StarHttpMethod.INSTANCE.getApiInterface().getCategoryList(new HashMap<>()));
        TestServer.waitFor(() -> !got.isEmpty());
        // The answer has code 500 and no msg, yet failResult is still called, with "".
        assertEquals("", got.get(0));
    }

    @Test
    public void aLiveFailureAnswerWithoutMsgStillReachesFailResult() {
        server.answer("blacklist/listForApp", "{\"code\":\"500\"}");
        recordLive(com.tencent.liteav.basic.base.StarHttpMethod.INSTANCE.getApiInterface().blacklisttForApp(new HashMap<>()));
        TestServer.waitFor(() -> !got.isEmpty());
        assertEquals("", got.get(0));
    }

    /** Records what an app request hands its subscriber: the bean on success, the message on failure. */
    private <T> void record(Observable<T> request) {
        // The call runs on the io scheduler and callbacks come on Android's main thread, so got is
        // only written there.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSmartSubscriber<T>() {
                    @Override
                    protected void successResult(T result) {
                        got.add(result);
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        got.add(failMsg);
                    }
                });
    }

    /** The same for a request of the live module. */
    private <T> void recordLive(Observable<T> request) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveBaseSmartSubscriber<T>() {
                    @Override
                    protected void successResult(T result) {
                        got.add(result);
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        got.add(failMsg);
                    }
                });
    }
}
