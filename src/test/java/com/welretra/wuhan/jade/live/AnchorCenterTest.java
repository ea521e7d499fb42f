/*
 * Opens AnchorCenterActivity for host host1 and checks that two requests feed it. The host
 * statistics supply the audience figure, and today's preview list supplies the live time. Clicking
 * the open button must then start OliveSettingActivity, passing the preview's record id and
 * preview id.
 */
package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.OliveSettingActivity;
import com.welretra.wuhan.jade.activity.mine.AnchorCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;

/** The anchor dashboard (11.1): today's figures, and today's preview started from there. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCenterTest {

    private final ShopBackend server = TestServer.get();

    @Test
    public void theDashboardShowsTodayAndStartsTodaysPreview() {
        BaseApplication.basePreferences.saveToken("tok");
        // host1 must come back as the hostId query parameter of the statistics request.
        BaseApplication.basePreferences.saveUserID("host1");
        // Written directly with escaped double quotes rather than through Screen.json. Of these
        // figures, only audienceAmount 30 is checked on screen.
        server.answer("queryFrontStatisticsDetailByHost", "{\"code\":\"200\",\"data\":{\"dzAmount\":\"12\",\"audienceAmount\":\"30\","
                + "\"gzAmount\":\"4\",\"liveInIntervalStr\":\"15\",\"chatHumanAmount\":\"6\",\"endTime\":\"2026-12-16 10:00:00\"}}");
        // data is an array. Its first entry supplies nextLiveRecordId r5, id pv5 and liveTime
        // 20:00.
        server.answer("live-api/preview/today/preview", "{\"code\":\"200\",\"data\":[{\"id\":\"pv5\",\"nextLiveRecordId\":\"r5\",\"liveTime\":\"20:00\"}]}");
        AnchorCenterActivity center = Robolectric.buildActivity(AnchorCenterActivity.class).setup().get();
        TextView audience = center.findViewById(R.id.tv_star_0_title2);
        // Polled because the statistics arrive asynchronously after setup.
        TestServer.waitFor(() -> "30".equals(audience.getText().toString()));
        assertEquals("host1", server.lastRequest("queryFrontStatisticsDetailByHost").getRequestUrl().queryParameter("hostId"));
        TextView when = center.findViewById(R.id.tv_star_stayte_2);
        TestServer.waitFor(() -> "20:00".equals(when.getText().toString()));

        center.findViewById(R.id.tv_star_stayte_open).performClick();
        // The intent is read at once, without waiting, so the click has to start the activity
        // synchronously.
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(OliveSettingActivity.class.getName(), next.getComponent().getClassName());
        // The record id r5 travels as "id", and the preview's own id pv5 as "livePreviewId".
        assertEquals("r5", next.getStringExtra("id"));
        assertEquals("pv5", next.getStringExtra("livePreviewId"));
    }
}
