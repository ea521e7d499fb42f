/*
 * Viewer-side tests: the live tab of the main screen, its suggested hosts when nobody is live, the
 * viewer room itself, and entering a show from the reservations list. Each test logs in through
 * @Before and queues answers on the shared backend. It then opens a screen and checks both the
 * shown rows and the intent or request a click produces. ROOM serves as a list row and as a
 * reservation's nested liveRecord, so group id 5001, the pull URL and the host name checked later
 * all come from it.
 */
package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.LiveBookActivity;
import com.welretra.wuhan.jade.social.Rows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;

/** Finding a live room and entering it as a viewer (10.1, 10.2, 10.3, 9.11). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomEntryTest {

    /**
     * imGroupId is a string in the answer, yet the viewer intent built from it carries the int
     * 5001.
     */
    private static final String ROOM = "{\"id\":\"rec1\",\"title\":\"今晚开窗\",\"hostName\":\"玉掌柜\",\"imGroupId\":\"5001\","
            + "\"pullUrl\":\"http://pull/5001.flv\",\"coverImg\":\"c.png\",\"avatar\":\"a.png\"}";
    private final ShopBackend server = TestServer.get();

    /**
     * Runs before every test so each screen makes logged-in requests with token "tok" and user
     * "u1".
     */
    @Before
    public void logIn() {
        BaseApplication.basePreferences.saveToken("tok");
        BaseApplication.basePreferences.saveUserID("u1");
    }

    /**
     * Finds the tab by its visible text in the indicator, clicks it, and waits until the tab's
     * room list is in the view tree before returning the decor view.
     */
    private static View openLiveTab(NewMainActivity main) {
        Rows.find(main.findViewById(R.id.magic_indicator), "直播").performClick();
        TestServer.waitFor(() -> main.findViewById(R.id.rv_leads) != null);
        return main.getWindow().getDecorView();
    }

    @Test
    public void theLiveTabListsRoomsWithAStreamAndOpensOne() {
        // The second room has an empty pullUrl, so the tab must leave it out.
        server.answer("live-api/live/list", "{\"code\":\"200\",\"total\":2,\"rows\":[" + ROOM
                + ",{\"id\":\"rec2\",\"title\":\"无流\",\"imGroupId\":\"5002\",\"pullUrl\":\"\"}]}");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        openLiveTab(main);
        RecyclerView rooms = main.findViewById(R.id.rv_leads);
        // showing the first room asks for the next page (answered alike here); rows without a stream are left out
        TestServer.waitFor(() -> rooms.getAdapter().getItemCount() > 0);
        // Every shown row must carry the first room's title: each page is answered with the same
        // JSON, so a row built from rec2 would fail here.
        for (int i = 0; i < rooms.getAdapter().getItemCount(); i++) {
            assertTrue(Rows.shows(Rows.row(rooms, i), "今晚开窗"));
        }
        // The list request asks for state 2.
        assertEquals("2", server.lastRequest("live-api/live/list").getRequestUrl().queryParameter("state"));

        // Clicking a row's title starts the viewer with extras from that row: imGroupId "5001"
        // parsed to int, pullUrl, and hostName as pusher_name.
        Rows.row(rooms, 0).findViewById(R.id.des_title_tvinfo).performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowLiveAudienceActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(5001, room.getIntExtra("group_id", 0));
        assertEquals("http://pull/5001.flv", room.getStringExtra("pullUrl"));
        assertEquals("玉掌柜", room.getStringExtra("pusher_name"));
    }

    @Test
    public void whenNobodyIsLiveHostsAreSuggestedAndCanBeDismissed() {
        // An empty live list makes the tab fetch hosts who are not live; one is answered.
        server.answer("live-api/live/list", "{\"code\":\"200\",\"total\":0,\"rows\":[]}");
        server.answer("live-api/host/nonLive", "{\"code\":\"200\",\"rows\":[{\"hostName\":\"休息中的主播\",\"userId\":\"h2\",\"follow\":0}]}");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        openLiveTab(main);
        RecyclerView hosts = main.findViewById(R.id.rv_leadsAdd);
        TestServer.waitFor(() -> hosts.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(hosts, 0), "休息中的主播"));

        // The test expects this click to lead to a second nonLive request for pageNum 2, and waits
        // for it.
        Rows.row(hosts, 0).findViewById(R.id.ll_compare_list).performClick();
        TestServer.waitFor(() -> "2".equals(server.lastRequest("live-api/host/nonLive").getRequestUrl().queryParameter("pageNum")));
    }

    @Test
    public void theViewerRoomShowsTheAnchorAndBecomesTheCurrentRoom() {
        // Builds the room directly with the extras a list click would set, without any queued
        // answers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLiveAudienceActivity.class)
                .putExtra("room_title", "今晚开窗").putExtra("group_id", 5001).putExtra("use_cdn_play", true)
                .putExtra("pusher_id", "5001").putExtra("pullUrl", "http://pull/5001.flv")
                .putExtra("pusher_name", "玉掌柜").putExtra("cover_pic", "c.png").putExtra("pusher_avatar", "a.png");
        ShowLiveAudienceActivity room = Robolectric.buildActivity(ShowLiveAudienceActivity.class, intent).setup().get();
        assertEquals("玉掌柜", ((TextView) room.findViewById(com.tencent.liteav.showlive.R.id.show_live_audience_name)).getText().toString());
        assertEquals("今晚开窗", ((TextView) room.findViewById(com.tencent.liteav.showlive.R.id.show_live_audience_title)).getText().toString());
        // Opening the room writes its group id and pull URL into static fields of the live
        // module's Constants.
        assertEquals(5001, Constants.float_GROUP_ID);
        assertEquals("http://pull/5001.flv", Constants.pullUrl);

        // The close button finishes the room at once, so no wait is needed before the check.
        room.findViewById(com.tencent.liteav.showlive.R.id.show_live_audience_close).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void aReservedShowThatIsLiveIsEnteredFromMyReservations() {
        // p1 has liveOn 2 and a nested liveRecord; p2 has liveOn 1 and none. Only the first row
        // shows the live label.
        server.answer("live-api/preview/user/preview/list", "{\"code\":\"200\",\"total\":2,\"rows\":["
                + "{\"id\":\"p1\",\"liveOn\":2,\"liveRecordName\":\"开窗直播\",\"previewTime\":\"2026-12-16 20:00:00\",\"dayOfWeekReplace\":\"周三\","
                + "\"liveRecord\":" + ROOM + "},"
                + "{\"id\":\"p2\",\"liveOn\":1,\"liveRecordName\":\"明日预告\",\"previewTime\":\"2026-12-17 20:00:00\",\"dayOfWeekReplace\":\"周四\"}]}");
        LiveBookActivity screen = Robolectric.buildActivity(LiveBookActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.base_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(Rows.shows(Rows.row(list, 0), "直播中"));

        // A show that has not started only raises a toast and opens nothing; the live one opens
        // the viewer with pusher_id "5001", taken as a string from the nested record.
        Rows.row(list, 1).findViewById(R.id.submit_btn).performClick();
        assertEquals("还未开播", ShadowToast.getTextOfLatestToast());
        Rows.row(list, 0).findViewById(R.id.submit_btn).performClick();
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowLiveAudienceActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("5001", room.getStringExtra("pusher_id"));
    }
}
