/*
 * Exercises the anchor's management screens reached outside a live room: the preview list, the
 * blacklist, block words, the audience ranking, violation reports, and the settings hub that leads
 * to two of them. Each test registers canned JSON, builds a single activity with Robolectric, and
 * waits for its RecyclerView to fill. It then checks the rows shown and the query or body the
 * screen sent. No intent extras are passed, so hostId and userId in requests come from the user id
 * saved before each test.
 */
package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.LiveBookManagerActivity;
import com.welretra.wuhan.jade.activity.MyAudienceActivity;
import com.welretra.wuhan.jade.activity.OliveSettingActivity;
import com.welretra.wuhan.jade.activity.mine.BlackListManagementActivity;
import com.welretra.wuhan.jade.activity.mine.MaskManagementActivity;
import com.welretra.wuhan.jade.activity.mine.OLiveDateSettingActivity;
import com.welretra.wuhan.jade.activity.mine.ViolationRecordActivity;
import com.welretra.wuhan.jade.social.Rows;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/** The anchor's tools reached from the anchor centre and its live-settings hub (11.4, 11.8–11.11, 11.14). */
@RunWith(RobolectricTestRunner.class)
public class AnchorToolsTest {

    /**
     * Shared backend; each test answers only the endpoints its screen calls.
     */
    private final ShopBackend server = TestServer.get();

    @Before
    public void logIn() {
        // host1 is the value the screens send back as hostId or userId.
        BaseApplication.basePreferences.saveToken("tok");
        BaseApplication.basePreferences.saveUserID("host1");
    }

    @Test
    public void aComingPreviewIsStartedFromThePreviewList() {
        // A preview that is coming up (liveOn 1) and points at the next record r9. Starting it
        // must use that record, not the preview's own id.
        server.answer("live-api/preview/list", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"id\":\"pv1\",\"liveOn\":1,"
                + "\"nextLiveRecordId\":\"r9\",\"liveRecordName\":\"周末赏玉\",\"previewTime\":\"2026-12-20 19:30:00\","
                + "\"previewContent\":\"新品\",\"dayOfWeekReplace\":\"周日\"}]}");
        LiveBookManagerActivity screen = Robolectric.buildActivity(LiveBookManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.base_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(list, 0), "周末赏玉"));

        // The row's button opens OliveSettingActivity with two different ids: id is the next
        // record r9 and livePreviewId is the preview pv1.
        Rows.row(list, 0).findViewById(R.id.submit_btn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OliveSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r9", next.getStringExtra("id"));
        assertEquals("pv1", next.getStringExtra("livePreviewId"));
    }

    @Test
    public void anEmptyPreviewListSaysSo() {
        server.answer("live-api/preview/list", "{\"code\":\"200\",\"total\":0,\"rows\":[]}");
        LiveBookManagerActivity screen = Robolectric.buildActivity(LiveBookManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.base_recyclerView);
        // An empty result still gives one adapter item, a placeholder row showing the
        // no_notification text, so the wait is for a count of 1, not 0.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(list, 0), screen.getString(R.string.no_notification)));
    }

    @Test
    public void aBlacklistedViewerIsTakenOffTheList() throws Exception {
        server.answer("blacklist/listForApp", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"blacklistUserId\":\"v3\","
                + "\"blacklistUserNickName\":\"捣乱者\"}]}");
        server.answer("live-api/blacklist/appEdit", "{\"code\":\"200\",\"msg\":\"ok\"}");
        BlackListManagementActivity screen = Robolectric.buildActivity(BlackListManagementActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.base_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(list, 0), "捣乱者"));
        // hostId in the list query is the saved user id, since the screen gets no extras.
        assertEquals("host1", server.lastRequest("blacklist/listForApp").getRequestUrl().queryParameter("hostId"));

        // tv_item_value removes the viewer by posting an edit, which carries both the viewer's id
        // and the host's.
        Rows.row(list, 0).findViewById(R.id.tv_item_value).performClick();
        TestServer.waitFor(() -> server.lastRequest("live-api/blacklist/appEdit") != null);
        JSONObject body = new JSONObject(server.lastRequest("live-api/blacklist/appEdit").getBody().readUtf8());
        assertEquals("v3", body.getString("blacklistUserId"));
        assertEquals("host1", body.getString("hostId"));
    }

    @Test
    public void aBlockWordIsAddedAndAnEmptyOneRefused() throws Exception {
        server.answer("live-api/blockWords/list", "{\"code\":\"200\",\"rows\":[{\"id\":\"w1\",\"blockWords\":\"假货\"}]}");
        server.answer("live-api/blockWords", "{\"code\":\"200\",\"msg\":\"ok\"}");
        MaskManagementActivity screen = Robolectric.buildActivity(MaskManagementActivity.class).setup().get();
        RecyclerView words = screen.findViewById(R.id.rv_hot);
        TestServer.waitFor(() -> words.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(words, 0), "假货"));

        // The same input serves both the refused case and the accepted one.
        EditText input = screen.findViewById(R.id.et_product_name_input);
        // A value of spaces alone counts as empty. It is refused with a toast and no request,
        // shown by assertNull even though the list call on open has already been made.
        input.setText("  ");
        screen.findViewById(R.id.tv_next).performClick();
        assertEquals("添加内容为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("live-api/blockWords"));

        // Surrounding spaces are trimmed before sending, so the word is posted without them.
        input.setText(" 高仿 ");
        screen.findViewById(R.id.tv_next).performClick();
        // The input is cleared only after a successful add, so an empty field is the signal that
        // the body can be read.
        TestServer.waitFor(() -> input.getText().length() == 0);
        JSONObject sent = new JSONObject(server.lastRequest("live-api/blockWords").getBody().readUtf8());
        // The word and the user id are nested in a liveBlockWords object, not at the top level of
        // the body.
        assertEquals("高仿", sent.getJSONObject("liveBlockWords").getString("blockWords"));
        assertEquals("host1", sent.getJSONObject("liveBlockWords").getString("userId"));
    }

    @Test
    public void myAudienceShowsTheTopThreeThenTheRest() {
        // Four rows arrive. The first three fill the podium views and only the fourth reaches the
        // list, which is why the wait is for a list of one.
        server.answer("statistics/asist/myAudienceList", "{\"code\":\"200\",\"rows\":["
                + "{\"nickName\":\"甲\",\"userId\":\"1\",\"holdInIntervalStr\":\"3小时\"},{\"nickName\":\"乙\",\"userId\":\"2\"},"
                + "{\"nickName\":\"丙\",\"userId\":\"3\"},{\"nickName\":\"丁\",\"userId\":\"4\",\"holdInIntervalStr\":\"5分钟\"}]}");
        MyAudienceActivity screen = Robolectric.buildActivity(MyAudienceActivity.class).setup().get();
        RecyclerView rest = screen.findViewById(R.id.order_recyclerView);
        TestServer.waitFor(() -> rest.getAdapter().getItemCount() == 1);
        // Rank does not follow the view ids. The first row goes to tv_nick_name2, labelled NO.1;
        // the second to tv_nick_name, labelled NO.2; the third to tv_nick_name3.
        assertEquals("甲", ((TextView) screen.findViewById(R.id.tv_nick_name2)).getText().toString());
        assertEquals("NO.1", label(screen.findViewById(R.id.tv_nick_name2)));
        assertEquals("乙", ((TextView) screen.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("NO.2", label(screen.findViewById(R.id.tv_nick_name)));
        assertEquals("丙", ((TextView) screen.findViewById(R.id.tv_nick_name3)).getText().toString());
        assertTrue(Rows.shows(Rows.row(rest, 0), "丁"));
        RecordedRequest sent = server.lastRequest("statistics/asist/myAudienceList");
        assertEquals("host1", sent.getRequestUrl().queryParameter("hostId"));
        // The screen asks for the 7-day interval when it opens.
        assertEquals("7", sent.getRequestUrl().queryParameter("interval"));
    }

    /** The rank label shown just above a top-three name. */
    private static String label(android.view.View name) {
        // The label is the sibling placed directly before the name in the same parent. If the name
        // were the first child, getChildAt(-1) would give null and the cast read would fail.
        android.view.ViewGroup column = (android.view.ViewGroup) name.getParent();
        return ((TextView) column.getChildAt(column.indexOfChild(name) - 1)).getText().toString();
    }

    @Test
    public void violationRecordsListTheReports() {
        server.answer("live-api/report/listForApp", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"nickName\":\"举报人\","
                + "\"createTime\":\"2026-12-01 10:00\",\"reportReason\":\"虚假宣传\"}]}");
        ViolationRecordActivity screen = Robolectric.buildActivity(ViolationRecordActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.base_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row shows the reason after a fixed label prefix, not the bare reportReason.
        assertTrue(Rows.shows(Rows.row(list, 0), "举报内容：虚假宣传"));
    }

    @Test
    public void theSettingsHubLeadsToBlockWordsAndBlacklist() {
        OLiveDateSettingActivity hub = Robolectric.buildActivity(OLiveDateSettingActivity.class).setup().get();
        // getNextStartedActivity removes each intent as it is read, so each assertion sees only
        // the screen just started.
        hub.findViewById(R.id.tv_next).performClick();
        assertEquals(MaskManagementActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.Blacklist_yl).performClick();
        assertEquals(BlackListManagementActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
