/*
 * Opens PreviewProductSummaryActivity as if from a work's details page (source, type "5", id s1),
 * and the screen lists consultants from relation/list, using the work id as relationId. Clicking a
 * consultant does two things. It starts a chat with that user, which is recorded in
 * ClassicSearchUtils.STARTED_CHATS. It also posts relation/editNum with the user and relation ids,
 * after which the row's reception count rises by one.
 */
package com.welretra.wuhan.jade.custom;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuisearch.classicui.util.ClassicSearchUtils;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.PreviewProductSummaryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** 5.8 Picking a sales consultant opens a chat with them and counts the visit. */
@RunWith(RobolectricTestRunner.class)
public class PreviewProductSummaryActivityTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    @Test
    public void choosingAConsultantOpensTheirChat() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // receptionNum 3 must render as "今日已接待3人次". The nickname 小李 becomes both the row title and
        // the chat name.
        server.answer("relation/list", json("{'code':'200','rows':[{'userId':'u9','nickName':'小李','receptionNum':3,"
                + "'avatar':'','personalSignature':''}]}"));
        server.answer("relation/editNum", json("{'code':'200'}"));
        // Cleared before the screen opens, so index 0 below is the chat from this test's click.
        ClassicSearchUtils.STARTED_CHATS.clear();
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), PreviewProductSummaryActivity.class)
                .putExtra("source", "作品详情").putExtra("type", "5").putExtra("id", "s1");
        PreviewProductSummaryActivity activity = Screen.open(PreviewProductSummaryActivity.class, caller);
        RecyclerView list = activity.findViewById(R.id.rv_preview_product_summary_right);
        Screen.waitRows(list, 1);
        // The work id s1 from the caller's extras is sent as relationId.
        assertEquals("s1", server.lastRequest("relation/list").getRequestUrl().queryParameter("relationId"));
        assertEquals("小李", Screen.text(Screen.row(list, 0), R.id.send_code_status_tv));
        assertEquals("今日已接待3人次", Screen.text(Screen.row(list, 0), R.id.tv_demo_view_holder));

        // In this row, send_code_getVerification is the view that picks the consultant.
        Screen.row(list, 0).findViewById(R.id.send_code_getVerification).performClick();
        TestServer.waitFor(() -> !ClassicSearchUtils.STARTED_CHATS.isEmpty());
        ChatInfo chat = ClassicSearchUtils.STARTED_CHATS.get(0);
        assertEquals("u9", chat.getId());
        assertEquals("小李", chat.getChatName());
        // readUtf8 drains the recorded body buffer, so the body is parsed once and kept as a
        // JSONObject.
        JSONObject sent = new JSONObject(server.lastRequest("relation/editNum").getBody().readUtf8());
        assertEquals("u9", sent.getString("userId"));
        assertEquals("s1", sent.getString("relationId"));
        // relation/list still answers 3, so the count of 4 must come from the screen updating the
        // row after editNum.
        TestServer.waitFor(() -> "今日已接待4人次".equals(Screen.text(Screen.row(list, 0), R.id.tv_demo_view_holder)));
    }
}
