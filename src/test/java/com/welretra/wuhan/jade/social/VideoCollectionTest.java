/*
 * Drives the video-collection screen against the shared local backend. It scripts the answers for
 * the list and batch-cancel paths, then waits for the grid to fill. It checks that tapping the
 * second video starts MyDealsListActivity with that video's id. It then selects all rows and
 * checks that the cancel went out as a PUT.
 */
package com.welretra.wuhan.jade.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.MyDealsListActivity;
import com.welretra.wuhan.jade.activity.mine.VideoCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;

/** My collected videos (9.10): a video plays in the collection player; select all, then take them all out of the collection at once. */
@RunWith(RobolectricTestRunner.class)
public class VideoCollectionTest {

    /**
     * The backend matches answers by path suffix, so each answer below needs only the tail of its
     * path.
     */
    private final ShopBackend server = TestServer.get();

    @Test
    public void allCollectedVideosAreUncollectedTogether() {
        BaseApplication.basePreferences.saveToken("tok");
        server.answer("content-api/collect/list", "{\"code\":\"200\",\"rows\":[{\"id\":\"v1\",\"likes\":\"2\"},{\"id\":\"v2\",\"likes\":\"5\"}]}");
        // Both ids go into one comma-joined path; a cancel carrying any other id list would get a
        // 404.
        server.answer("collect/cancelCollect/v1,v2", "{\"code\":\"200\",\"msg\":\"已取消\"}");
        VideoCollectionActivity screen = Robolectric.buildActivity(VideoCollectionActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.cart_recyclerView);
        // The rows load asynchronously, so clicks wait until both list entries are bound.
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("2", server.lastRequest("content-api/collect/list").getRequestUrl().queryParameter("collectType"));
        // Row index 1 holds v2, so the started intent must carry id v2.
        Rows.row(grid, 1).findViewById(R.id.content).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyDealsListActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v2", play.getStringExtra("id"));

        screen.findViewById(R.id.car_all_checkbox).performClick();
        screen.findViewById(R.id.car_delete_tv).performClick();
        // The cancel request reaches the server asynchronously, and lastRequest gives null until
        // then.
        TestServer.waitFor(() -> server.lastRequest("collect/cancelCollect/v1,v2") != null);
        assertEquals("PUT", server.lastRequest("collect/cancelCollect/v1,v2").getMethod());
    }
}
