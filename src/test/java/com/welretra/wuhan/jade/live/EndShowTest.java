/*
 * Drives an anchor's room through ending a show, then its summary screen, then the anchor centre.
 * The token goes into both the app preferences and SPUtils before the room is built with record id
 * rec1. Clicking end and confirming sends the end request and starts the summary. That started
 * intent is rebuilt as the summary activity, which fetches the statistics for rec1 and shows them.
 * Both controllers are fields so the @After hook can tear down whichever screens were built, even
 * after a failed assertion.
 */
package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.showlive.ui.ShowLiveAnchorActivity;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.mine.AnchorCenterActivity;
import com.welretra.wuhan.jade.activity.mine.OLiveEndActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** Ending the show: its summary, then on to the anchor centre (11.12). */
@RunWith(RobolectricTestRunner.class)
public class EndShowTest {

    private final ShopBackend server = TestServer.get();
    private ActivityController<ShowLiveAnchorActivity> roomController;
    private ActivityController<OLiveEndActivity> endController;

    /**
     * Destroys the summary before the room, the reverse of their creation; the null checks cover a
     * test that fails before either was built.
     */
    @After
    public void closeScreens() {
        if (endController != null) {
            endController.pause().stop().destroy();
        }
        if (roomController != null) {
            roomController.pause().stop().destroy();
        }
    }

    @Test
    public void endingTheShowShowsItsSummaryThenTheAnchorCentre() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // The live module's requests read their token from SPUtils under "token", as the live 401
        // test in SmartSubscriberTest shows, so it is set there as well as in the app preferences.
        SPUtils.getInstance().put("token", "tok");
        server.answer("live-api/live/endLive", "{\"code\":\"200\",\"msg\":\"ok\"}");
        server.answer("queryFrontStatisticsDetailByLiveRecord", "{\"code\":\"200\",\"data\":{\"dzAmount\":\"12\",\"audienceAmount\":\"30\","
                + "\"gzAmount\":\"4\",\"liveInIntervalStr\":\"15\",\"startTime\":\"2026-12-16 20:00:00\",\"endTime\":\"2026-12-16 20:15:00\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLiveAnchorActivity.class)
                .putExtra("token", "tok").putExtra("hostId", "h1").putExtra("id", "rec1").putExtra("liveRelationId", "plan1");
        roomController = Robolectric.buildActivity(ShowLiveAnchorActivity.class, intent).setup();
        ShowLiveAnchorActivity room = roomController.get();

        room.findViewById(com.tencent.liteav.showlive.R.id.show_live_anchor_end).performClick();
        // The end button raises a confirmation; its positive button is what sends the end request.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The summary starts only after the end answer arrives; peekNextStartedActivity does not
        // consume the intent, so getNextStartedActivity below can still take it.
        TestServer.waitFor(() -> shadowOf(room).peekNextStartedActivity() != null);
        // The end request body carries the record id given through the "id" extra.
        assertEquals("rec1", new JSONObject(server.lastRequest("live-api/live/endLive").getBody().readUtf8()).getString("id"));
        Intent summary = shadowOf(room).getNextStartedActivity();
        assertEquals(OLiveEndActivity.class.getName(), summary.getComponent().getClassName());

        endController = Robolectric.buildActivity(OLiveEndActivity.class, summary).setup();
        OLiveEndActivity end = endController.get();
        TextView audience = end.findViewById(R.id.tv_olive_zan_2);
        // Statistics arrive asynchronously; waiting for the audience count 30 ensures the answer
        // was applied before the other fields are read.
        TestServer.waitFor(() -> "30".equals(audience.getText().toString()));
        // Only hours and minutes of the answered startTime and endTime remain: "20:00:00" becomes
        // "20:00" and "20:15:00" becomes "20:15".
        assertEquals(" 直播时间：20:00  ~  20:15", ((TextView) end.findViewById(R.id.tv_user_name)).getText().toString());
        // The summary screen takes rec1 from the intent the room started it with and sends it as
        // the liveRecordId query parameter.
        assertEquals("rec1", server.lastRequest("queryFrontStatisticsDetailByLiveRecord").getRequestUrl().queryParameter("liveRecordId"));

        end.findViewById(R.id.anchor_olive).performClick();
        Intent next = shadowOf(end).getNextStartedActivity();
        assertEquals(AnchorCenterActivity.class.getName(), next.getComponent().getClassName());
    }
}
