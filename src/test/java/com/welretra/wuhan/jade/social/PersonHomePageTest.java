/*
 * Opens another user's home page for id u2 with answers for the profile and post list, then works
 * its menu and post rows. Blocking goes through two dialogs, the JoinPersonDialog menu and an
 * AddBlockDialog confirmation, before the doBlack request is sent and its success text appears.
 * Sharing records WeChat requests into a list wired in through AreaA.installWeChat and checks the
 * message built for a post. Booking a live preview posts the preview id. BaseApplication.api is
 * static, so the @After hook clears it and no later test inherits the hook.
 */
package com.welretra.wuhan.jade.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.account.AreaA;
import com.welretra.wuhan.jade.activity.PersonHomePageActivity;
import com.welretra.wuhan.jade.dialog.AddBlockDialog;
import com.welretra.wuhan.jade.dialog.JoinPersonDialog;
import com.welretra.wuhan.jade.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** Another user's home page (9.7): the profile, blocking the user after confirming, sharing their post. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomePageTest {

    /**
     * Shared backend that answers the page's calls and records the bodies it posts.
     */
    private final ShopBackend server = TestServer.get();

    /** BaseApplication.api is static: later tests start without the stand-in WeChat, as a fresh app. */
    @After
    public void removeWeChat() {
        BaseApplication.api = null;
    }

    @Test
    public void aUserIsBlockedFromTheirHomePage() throws Exception {
        // Logs in with a token and a user id before the page starts.
        BaseApplication.basePreferences.saveToken("tok");
        BaseApplication.basePreferences.saveUserID("me");
        // Counts come as strings; fans "8" is checked on fans_tv, and isBlacklist 0 goes with the
        // "拉黑" menu label checked below.
        server.answer("system-api/user/getUserInfo/u2", "{\"code\":\"200\",\"data\":{\"nickName\":\"玉友乙\",\"ipPlace\":\"新疆\","
                + "\"joinDay\":\"12\",\"likes\":\"3\",\"fans\":\"8\",\"follows\":\"2\",\"sex\":\"1\",\"isBlacklist\":0}}");
        server.answer("content-api/blacklist/doBlack", "{\"code\":\"200\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomePageActivity.class).putExtra("id", "u2");
        PersonHomePageActivity page = Robolectric.buildActivity(PersonHomePageActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_user_lable);
        // The profile fills only once its answer arrives, so the test waits for the nickname
        // before reading other fields.
        TestServer.waitFor(() -> "玉友乙".equals(name.getText().toString()));
        assertEquals("8", ((TextView) page.findViewById(R.id.fans_tv)).getText().toString());

        // The right image opens the menu dialog at once, so the test reads it straight from
        // ShadowDialog without a wait.
        page.findViewById(R.id.ll_image_right).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof JoinPersonDialog);
        assertEquals("拉黑", ((TextView) menu.findViewById(R.id.tvIsBlacklist)).getText().toString());
        // The menu's iv_add item does not block at once; it opens the AddBlockDialog, and that
        // dialog's left button confirms.
        menu.findViewById(R.id.iv_add).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof AddBlockDialog);
        confirm.findViewById(R.id.submit_left_btn).performClick();
        // The block request goes out only after the confirm; its body names the page's user as
        // blockedUserId.
        TestServer.waitFor(() -> server.lastRequest("content-api/blacklist/doBlack") != null);
        JSONObject sent = new JSONObject(server.lastRequest("content-api/blacklist/doBlack").getBody().readUtf8());
        assertEquals("u2", sent.getString("blockedUserId"));
        // The success text is searched across the whole decor view, so the check passes wherever
        // "拉黑成功" appears in the window.
        TestServer.waitFor(() -> Rows.shows(page.getWindow().getDecorView(), "拉黑成功"));
    }

    @Test
    public void aPostOnTheirPageIsSharedToAWeChatChat() {
        // Collects every request sent to WeChat during the test; installWeChat wires this list in,
        // and removeWeChat clears the API afterwards.
        List<BaseReq> sent = new ArrayList<>();
        AreaA.installWeChat(sent);
        BaseApplication.basePreferences.saveToken("tok");
        server.answer("system-api/user/getUserInfo/u2", "{\"code\":\"200\",\"data\":{\"nickName\":\"玉友乙\",\"isBlacklist\":0}}");
        // One post row, id p1, whose title and id end up in the shared message.
        server.answer("content-api/posts/myList/u2/0", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"id\":\"p1\","
                + "\"title\":\"新得一块籽料\",\"context\":\"皮色很好\",\"place\":\"新疆\",\"nickName\":\"玉友乙\",\"comments\":\"0\",\"likes\":1,\"postType\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomePageActivity.class).putExtra("id", "u2");
        PersonHomePageActivity page = Robolectric.buildActivity(PersonHomePageActivity.class, intent).setup().get();
        RecyclerView posts = page.findViewById(R.id.rv_deal);
        // Waits for both the item count and a laid-out row, because Rows.row returns null while no
        // view holder exists for position 0.
        TestServer.waitFor(() -> posts.getAdapter().getItemCount() == 1 && Rows.row(posts, 0) != null);

        Rows.row(posts, 0).findViewById(R.id.share_iv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        // The first entry of the share sheet is the chat target; clicking it must close the sheet
        // and record one request.
        Rows.row(sheet.findViewById(R.id.share_recyclerView), 0).performClick();
        assertFalse(sheet.isShowing());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // WXSceneSession is the SDK's scene for sending to a chat.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("新得一块籽料", req.message.title);
        // Only the end of the link is checked: it must carry postId=p1.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("postId=p1"));
    }

    @Test
    public void aLivePreviewOnTheirPageIsBooked() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        server.answer("system-api/user/getUserInfo/u2", "{\"code\":\"200\",\"data\":{\"nickName\":\"玉友乙\",\"isBlacklist\":0}}");
        // postType 3 with a livePreview object gives a row with a booking button; the preview id
        // lp1 is what the booking must send.
        server.answer("content-api/posts/myList/u2/0", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"id\":\"p2\","
                + "\"title\":\"周五开窗直播\",\"place\":\"和田\",\"context\":\"新料到店\",\"nickName\":\"玉友乙\",\"comments\":\"0\",\"likes\":0,\"postType\":3,"
                + "\"livePreview\":{\"id\":\"lp1\",\"liveOn\":1,\"isPreview\":0,\"coverImg\":\"\"}}]}");
        server.answer("live-api/preview/addUserPreview", "{\"code\":\"200\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomePageActivity.class).putExtra("id", "u2");
        PersonHomePageActivity page = Robolectric.buildActivity(PersonHomePageActivity.class, intent).setup().get();
        RecyclerView posts = page.findViewById(R.id.rv_deal);
        TestServer.waitFor(() -> posts.getAdapter().getItemCount() == 1 && Rows.row(posts, 0) != null);

        // The row's submit_btn books the preview; the test waits for the addUserPreview request
        // and checks its livePreviewId.
        Rows.row(posts, 0).findViewById(R.id.submit_btn).performClick();
        TestServer.waitFor(() -> server.lastRequest("live-api/preview/addUserPreview") != null);
        JSONObject sent = new JSONObject(server.lastRequest("live-api/preview/addUserPreview").getBody().readUtf8());
        assertEquals("lp1", sent.getString("livePreviewId"));
    }
}
