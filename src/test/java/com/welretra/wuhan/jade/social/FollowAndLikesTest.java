/*
 * Opens the follow list and the received-likes list with a saved token, answers each list call
 * with one row, and waits until the adapter holds that row before checking its texts through Rows.
 * The query parameters of the recorded list requests are checked as well. In the follow list, a
 * click on the row's button sends a follow request naming that row's user.
 */
package com.welretra.wuhan.jade.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.FansFocusListActivity;
import com.welretra.wuhan.jade.activity.GetPraisedListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** My follows (9.8) and the likes I received (9.9), as opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowAndLikesTest {

    private final ShopBackend server = TestServer.get();

    /**
     * Runs before each test, so both screens start logged in.
     */
    @Before
    public void logIn() {
        BaseApplication.basePreferences.saveToken("tok");
    }

    @Test
    public void myFollowsListAndUnfollow() throws Exception {
        // One row with twoWay 1 and followedUserId u7; that id is what the click below must send
        // back.
        server.answer("member-api/follow/list", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"userName\":\"玉友甲\","
                + "\"followedUserId\":\"u7\",\"userId\":\"me\",\"twoWay\":1}]}");
        server.answer("member-api/follow", "{\"code\":200,\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansFocusListActivity.class)
                .putExtra("type", "我的关注");
        FansFocusListActivity screen = Robolectric.buildActivity(FansFocusListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.base_recyclerView);
        // The list fills only after the answer arrives, so the test waits for one item before
        // laying the row out.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(list, 0), "玉友甲"));
        assertTrue(Rows.shows(Rows.row(list, 0), "已关注"));
        assertEquals("1", server.lastRequest("member-api/follow/list").getRequestUrl().queryParameter("type"));

        // The row's iv_next view is the follow toggle; its click posts to member-api/follow with
        // the row's followedUserId.
        Rows.row(list, 0).findViewById(R.id.iv_next).performClick();
        TestServer.waitFor(() -> server.lastRequest("member-api/follow") != null);
        JSONObject body = new JSONObject(server.lastRequest("member-api/follow").getBody().readUtf8());
        assertEquals("u7", body.getString("followedUserId"));
    }

    @Test
    public void likesIReceivedShowWhoLikedWhichPost() {
        server.answer("content-api/likes/list", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"id\":\"l1\",\"nickName\":\"点赞人\","
                + "\"timeStr\":\"1小时前\",\"contentPosts\":{\"id\":\"p1\",\"title\":\"我的和田玉\",\"context\":\"正文\"}}]}");
        // Started with no intent extras; the likes request it makes must still carry likeType 1.
        GetPraisedListActivity screen = Robolectric.buildActivity(GetPraisedListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.base_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(list, 0), "点赞人"));
        assertTrue(Rows.shows(Rows.row(list, 0), "我的和田玉"));
        assertEquals("1", server.lastRequest("content-api/likes/list").getRequestUrl().queryParameter("likeType"));
    }
}
