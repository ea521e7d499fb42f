/*
 * Opens a viewer room for rec1 and checks its more-rooms panel. The dialog fragment tagged
 * MoreLiveDialog loads the live list and drops the room being watched. Clicking another row starts
 * a fresh viewer for that room and finishes the current one. The controller is a field so @After
 * can tear the room down even after a failed assertion.
 */
package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.social.Rows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.ShopBackend;

/** The more-live-rooms side panel of a viewer's room (10.8). */
@RunWith(RobolectricTestRunner.class)
public class RoomSidePanelsTest {

    private final ShopBackend server = TestServer.get();
    private ActivityController<ShowLiveAudienceActivity> controller;

    @After
    public void closeRoom() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void thePanelListsTheOtherLiveRoomsAndSwitchesToOne() {
        // The token goes into both the app preferences and SPUtils, since the live module's
        // requests read SPUtils.
        BaseApplication.basePreferences.saveToken("tok");
        SPUtils.getInstance().put("token", "tok");
        // rec1 matches the "id" extra of the room opened below, so only rec2 should be listed.
        server.answer("live-api/live/list", "{\"code\":\"200\",\"total\":2,\"rows\":["
                + "{\"id\":\"rec1\",\"title\":\"今晚开窗\",\"hostName\":\"玉掌柜\",\"imGroupId\":\"5001\",\"pullUrl\":\"http://pull/5001.flv\"},"
                + "{\"id\":\"rec2\",\"title\":\"翡翠专场\",\"hostName\":\"翠姐\",\"imGroupId\":\"5002\",\"pullUrl\":\"http://pull/5002.flv\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLiveAudienceActivity.class)
                .putExtra("room_title", "今晚开窗").putExtra("group_id", 5001).putExtra("pusher_id", "5001")
                .putExtra("pullUrl", "http://pull/5001.flv").putExtra("pusher_name", "玉掌柜").putExtra("id", "rec1");
        controller = Robolectric.buildActivity(ShowLiveAudienceActivity.class, intent).setup();
        ShowLiveAudienceActivity room = controller.get();

        // The panel is shown through a fragment transaction that runs later, so the test waits for
        // its tag before casting.
        room.findViewById(R.id.show_live_audience_more).performClick();
        TestServer.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("MoreLiveDialog") != null);
        DialogFragment panel = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("MoreLiveDialog");
        // The dialog's list view exists only once the fragment has built its dialog content, so it
        // is waited for separately.
        TestServer.waitFor(() -> panel.getDialog().findViewById(R.id.more_live_fragment_list) != null);
        RecyclerView rooms = panel.getDialog().findViewById(R.id.more_live_fragment_list);
        // the room being watched is left out
        TestServer.waitFor(() -> rooms.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(rooms, 0), "翡翠专场"));
        assertEquals("2", server.lastRequest("live-api/live/list").getRequestUrl().queryParameter("state"));

        // Switching starts a new viewer with rec2's group id parsed to 5002 and its id, and
        // finishes this room rather than reusing it.
        Rows.row(rooms, 0).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(ShowLiveAudienceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5002, next.getIntExtra("group_id", 0));
        assertEquals("rec2", next.getStringExtra("id"));
        assertTrue(room.isFinishing());
    }
}
