/*
 * Drives the post detail screen under Robolectric against the shared test backend. Each test
 * registers JSON answers for the paths the screen calls, builds the activity with post id "p1" in
 * its intent, waits for the loaded data to reach the views and then clicks through the UI. The
 * requests the screen sent are read back from the backend and their JSON bodies checked, so the
 * tests cover both what is shown and what is posted. The three tests cover comments (refused when
 * empty, sent when filled), the comment box not coming back after a rebuild, and the follow button
 * following the post's follow flag.
 */
package com.welretra.wuhan.jade.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.ContentDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;

/** Reading a post, commenting on it and following its author (9.4). */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailsTest {

    /**
     * One backend from TestServer.get(), used both to answer the screen's calls and to read back
     * the requests it recorded.
     */
    private final ShopBackend server = TestServer.get();

    @Test
    public void aPostIsReadAndCommentedOn() throws Exception {
        // Saves a token before the screen starts, so the screen runs as a logged-in user.
        BaseApplication.basePreferences.saveToken("tok");
        // The post answer carries the title and nickname the assertions below look for, with
        // comments 0 and empty file and topic lists.
        server.answer("content-api/posts/p1", "{\"code\":\"200\",\"data\":{\"id\":\"p1\",\"userId\":\"u2\",\"nickName\":\"玉友乙\","
                + "\"title\":\"新得一块籽料\",\"context\":\"皮色很好\",\"timeStr\":\"1小时前\",\"ipPlace\":\"新疆\",\"comments\":0,\"likes\":3,"
                + "\"postType\":1,\"contentPostFiles\":[],\"contentPostsTopics\":[]}}");
        // An empty comment page (total 0, no rows), so the comment section loads with no entries.
        server.answer("content-api/comments/list", "{\"code\":\"200\",\"total\":0,\"rows\":[]}");
        // Answer for the comment submit; the body the screen posts here is read back at the end of
        // the test.
        server.answer("hxmall-content-api/comments", "{\"code\":\"200\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailsActivity.class).putExtra("id", "p1");
        // setup() takes the activity through create, start and resume, and the post load begins
        // from there.
        ContentDetailsActivity screen = Robolectric.buildActivity(ContentDetailsActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.tv_hot_lable);
        // The title is filled only once the post answer arrives, so the test waits on the text
        // instead of asserting at once.
        TestServer.waitFor(() -> "新得一块籽料".equals(title.getText().toString()));
        assertEquals("玉友乙", ((TextView) screen.findViewById(R.id.tv_content_detail_username)).getText().toString());

        screen.findViewById(R.id.ll_comment_content).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending with the box still empty must show the toast "您还没评论" and post nothing; the null
        // lastRequest proves that no request was sent.
        input.findViewById(R.id.comment_input_dialog_send).performClick();
        assertEquals("您还没评论", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("hxmall-content-api/comments"));

        ((EditText) input.findViewById(R.id.comment_input_dialog_et)).setText("真漂亮");
        // With text entered, send closes the dialog, and waiting for it to close orders the read
        // of the recorded request after the post.
        input.findViewById(R.id.comment_input_dialog_send).performClick();
        TestServer.waitFor(() -> !input.isShowing());
        // The posted JSON must carry the typed text, the post id from the intent and commentLevel
        // 1.
        JSONObject comment = new JSONObject(server.lastRequest("hxmall-content-api/comments").getBody().readUtf8());
        assertEquals("真漂亮", comment.getString("comment"));
        assertEquals("p1", comment.getString("contentId"));
        assertEquals(1, comment.getInt("commentLevel"));
    }

    @Test
    public void aCommentBoxThatARotationRebuildsCloses() {
        // A minimal post with no user fields is enough here, since only the comment box is opened.
        server.answer("content-api/posts/p1", "{\"code\":\"200\",\"data\":{\"id\":\"p1\",\"title\":\"新得一块籽料\",\"comments\":0,"
                + "\"likes\":3,\"postType\":1,\"contentPostFiles\":[],\"contentPostsTopics\":[]}}");
        server.answer("content-api/comments/list", "{\"code\":\"200\",\"total\":0,\"rows\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailsActivity.class).putExtra("id", "p1");
        // The controller is kept, not just the activity, so the test can recreate the screen and
        // later tear it down.
        ActivityController<ContentDetailsActivity> controller = Robolectric.buildActivity(ContentDetailsActivity.class, intent).setup();
        controller.get().findViewById(R.id.ll_comment_content).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // recreate() rebuilds the activity as a rotation does; idling the main looper lets pending
        // fragment work finish before the check.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After the rebuild no fragment is left under the tag "CommentDialog", so the comment box
        // does not reappear by itself.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("CommentDialog"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theFollowButtonTellsWhetherTheAuthorIsFollowed() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // The post JSON stops right after "follow":, so one prefix can be closed with 1 for the
        // first load and with 0 for a later load.
        String post = "{\"code\":\"200\",\"data\":{\"id\":\"p1\",\"userId\":\"u2\",\"nickName\":\"玉友乙\","
                + "\"title\":\"新得一块籽料\",\"context\":\"皮色很好\",\"comments\":0,\"likes\":3,\"postType\":1,"
                + "\"contentPostFiles\":[],\"contentPostsTopics\":[],\"follow\":";
        // With follow 1 the title bar's right text must read "已关注".
        server.answer("content-api/posts/p1", post + "1}}");
        server.answer("content-api/comments/list", "{\"code\":\"200\",\"total\":0,\"rows\":[]}");
        server.answer("member-api/follow", "{\"code\":200,\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailsActivity.class).putExtra("id", "p1");
        ContentDetailsActivity screen = Robolectric.buildActivity(ContentDetailsActivity.class, intent).setup().get();
        TextView follow = screen.findViewById(R.id.base_title_right_tv);
        TestServer.waitFor(() -> "已关注".equals(follow.getText().toString()));

        // The answer is switched to follow 0 before the click, so the "关注" awaited after the click
        // can come from this new answer.
        server.answer("content-api/posts/p1", post + "0}}");
        follow.performClick();
        TestServer.waitFor(() -> "关注".equals(follow.getText().toString()));
        // The follow request names the author, u2 from the post's userId, as followedUserId.
        assertEquals("u2", new JSONObject(server.lastRequest("member-api/follow").getBody().readUtf8()).getString("followedUserId"));
    }
}
