/*
 * Starts the publish screen with a saved token, lets it load a draft from getDraftPost into the
 * title and body fields, then publishes and reads back the posted JSON. The draft's id, picture
 * URL, post type and title must reach the publish request unchanged.
 */
package com.welretra.wuhan.jade.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.PostTieActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;

/** Publishing a post (9.3): the saved draft comes back into the form and is published with its picture. */
@RunWith(RobolectricTestRunner.class)
public class PostTieTest {

    private final ShopBackend server = TestServer.get();

    @Test
    public void aSavedDraftIsRestoredAndPublished() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // The draft carries id d3 and one picture URL, and both must appear in the publish body.
        server.answer("content-api/posts/getDraftPost", "{\"code\":\"200\",\"data\":{\"id\":\"d3\",\"title\":\"籽料手串\","
                + "\"context\":\"油润细腻\",\"postType\":1,\"contentPostsTopics\":[],\"contentPostFiles\":[{\"fileUrl\":\"http://img/1.jpg\"}]}}");
        server.answer("hxmall-content-api/posts", "{\"code\":\"200\",\"msg\":\"ok\"}");
        PostTieActivity screen = Robolectric.buildActivity(PostTieActivity.class).setup().get();
        EditText title = screen.findViewById(R.id.tv_topName);
        // The form fills only after the draft answer arrives, so the test waits for the title
        // text.
        TestServer.waitFor(() -> "籽料手串".equals(title.getText().toString()));
        assertEquals("油润细腻", ((EditText) screen.findViewById(R.id.feedback_et)).getText().toString());

        // call_com_type is the publish action; the screen finishing is taken as the sign that the
        // post was sent.
        screen.findViewById(R.id.call_com_type).performClick();
        TestServer.waitFor(screen::isFinishing);
        JSONObject post = new JSONObject(server.lastRequest("hxmall-content-api/posts").getBody().readUtf8());
        assertEquals(2, post.getInt("status"));
        assertEquals("d3", post.getString("draftPostId"));
        // imageOrVideoList is a single string, and with one picture it equals that picture's URL.
        assertEquals("http://img/1.jpg", post.getString("imageOrVideoList"));
        assertEquals(1, post.getInt("postType"));
        assertTrue(post.getString("title").equals("籽料手串"));
    }
}
