/*
 * Starts the main activity, switches Home to its "短视频" title and works one short video against the
 * shared backend. The @Before answers the advert, list and detail calls for every test. The list
 * gives likes "2" and the detail gives likes "7", so firstVideo waits for "7" to know that the
 * detail answer has reached the row. Each action on the video (like, collect, follow, comment,
 * share) is checked by the request it posts, carrying contentId v1 or followedUserId u3.
 */
package com.welretra.wuhan.jade.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.basic.Constants;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.dialog.CommentListDialog;
import com.welretra.wuhan.jade.dialog.ShareDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** Short videos (9.6), Home's third title: like, collect, follow the maker, comment, share. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    private final ShopBackend server = TestServer.get();

    /**
     * Runs before each test: logs in and answers the three calls that opening the title makes.
     */
    @Before
    public void logIn() {
        BaseApplication.basePreferences.saveToken("tok");
        server.answer("advertisementplan/queryListByCondition", "{\"code\":\"200\",\"rows\":[]}");
        // One video, id v1 by user u3; its likes "2" differs from the detail's "7", which lets
        // firstVideo tell the two answers apart.
        server.answer("content-api/shortVideo/listOfApp", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"id\":\"v1\","
                + "\"userId\":\"u3\",\"nickName\":\"玉友丙\",\"content\":\"开窗料\",\"videoUrl\":\"\",\"coverPic\":\"\","
                + "\"likes\":\"2\",\"comments\":\"0\",\"collects\":\"1\",\"redirects\":\"0\"}]}");
        server.answer("content-api/shortVideo/infoOfApp", "{\"code\":\"200\",\"data\":{\"id\":\"v1\",\"follow\":0,"
                + "\"isLike\":0,\"isCollect\":0,\"likes\":\"7\",\"comments\":\"0\",\"collects\":\"1\",\"redirects\":\"0\"}}");
    }

    /** Opens the short-video title on Home and returns its first video, once its own counts show. */
    private static View firstVideo(NewMainActivity main) {
        // The title is found by its text inside magic_indicator, not by its position.
        Rows.find(main.findViewById(R.id.magic_indicator), "短视频").performClick();
        // mRecycler can be found only once the title's page has been built, so the test waits for
        // the view before looking it up.
        TestServer.waitFor(() -> main.findViewById(R.id.mRecycler) != null);
        RecyclerView videos = main.findViewById(R.id.mRecycler);
        TestServer.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);
        View video = Rows.row(videos, 0);
        // Waits for "7", the count from infoOfApp, so the row shows the detail answer and not the
        // list's "2".
        TestServer.waitFor(() -> "7".equals(((TextView) video.findViewById(R.id.personal_xin_tv)).getText().toString()));
        return video;
    }

    @Test
    public void aVideoIsLikedCollectedAndItsMakerFollowed() throws Exception {
        // Answers for the like, collect and follow actions; each body is read back after its
        // click.
        server.answer("content-api/likes", "{\"code\":200,\"msg\":\"ok\"}");
        server.answer("content-api/collect", "{\"code\":200,\"msg\":\"ok\"}");
        server.answer("member-api/follow", "{\"code\":200,\"msg\":\"ok\"}");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View video = firstVideo(main);
        assertEquals(0, Constants.isTab);
        assertTrue(Rows.shows(video, "玉友丙"));
        // The list request asks for 15 videos per page.
        assertEquals("15", server.lastRequest("content-api/shortVideo/listOfApp").getRequestUrl().queryParameter("pageSize"));

        video.findViewById(R.id.personal_xin_img).performClick();
        TestServer.waitFor(() -> server.lastRequest("content-api/likes") != null);
        // The like body must name the video and carry contentCategory 2.
        JSONObject like = new JSONObject(server.lastRequest("content-api/likes").getBody().readUtf8());
        assertEquals("v1", like.getString("contentId"));
        assertEquals(2, like.getInt("contentCategory"));

        video.findViewById(R.id.personal_collection_img).performClick();
        TestServer.waitFor(() -> server.lastRequest("content-api/collect") != null);
        // The collect body uses collectType 2 rather than contentCategory.
        JSONObject collect = new JSONObject(server.lastRequest("content-api/collect").getBody().readUtf8());
        assertEquals("v1", collect.getString("contentId"));
        assertEquals(2, collect.getInt("collectType"));

        video.findViewById(R.id.personal_add).performClick();
        TestServer.waitFor(() -> server.lastRequest("member-api/follow") != null);
        // The follow goes to the maker, u3 from the list row's userId.
        assertEquals("u3", new JSONObject(server.lastRequest("member-api/follow").getBody().readUtf8()).getString("followedUserId"));
    }

    @Test
    public void aVideoIsCommentedOnAndShared() throws Exception {
        server.answer("content-api/comments/list", "{\"code\":\"200\",\"total\":0,\"rows\":[]}");
        server.answer("hxmall-content-api/comments", "{\"code\":\"200\",\"msg\":\"ok\"}");
        server.answer("shortVideo/addRedirect/v1", "{\"code\":\"200\",\"msg\":\"ok\"}");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View video = firstVideo(main);

        // The comment icon opens a CommentListDialog at once, so it is read without a wait.
        video.findViewById(R.id.personal_comment_img).performClick();
        Dialog comments = ShadowDialog.getLatestDialog();
        assertTrue(comments instanceof CommentListDialog && comments.isShowing());
        ((EditText) comments.findViewById(R.id.et_public_comment_input)).setText("好料");
        // tv_submit posts the typed text together with the video's id and contentCategory 2.
        comments.findViewById(R.id.tv_submit).performClick();
        TestServer.waitFor(() -> server.lastRequest("hxmall-content-api/comments") != null);
        JSONObject comment = new JSONObject(server.lastRequest("hxmall-content-api/comments").getBody().readUtf8());
        assertEquals("好料", comment.getString("comment"));
        assertEquals("v1", comment.getString("contentId"));
        assertEquals(2, comment.getInt("contentCategory"));
        // closing the sheet before the video was prepared gives it back its full size
        comments.findViewById(R.id.iv_close).performClick();
        assertEquals(1f, video.findViewById(R.id.mVideoView).getScaleY(), 0f);

        // The assertion after the wait expects the POST to addRedirect for v1 to be recorded by
        // the time the ShareDialog is showing.
        video.findViewById(R.id.personal_replace_img).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertEquals("POST", server.lastRequest("shortVideo/addRedirect/v1").getMethod());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Clicking the first share target must close the sheet.
        Rows.row(sheet.findViewById(R.id.share_recyclerView), 0).performClick();
        assertFalse(sheet.isShowing());
    }
}
