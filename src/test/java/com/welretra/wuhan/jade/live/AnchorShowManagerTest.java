/*
 * Checks two tools the anchor uses during a show: the moderation dialog listing blocked and muted
 * viewers, and the product sheet with pin, take-off and import actions. Both tests open the same
 * ShowLiveAnchorActivity as record rec1 of host h1 and move between dialogs through
 * ShadowDialog.getLatestDialog. After every action a test waits for the list to change before
 * reading the request that was sent. The host id and record id given in the intent are the values
 * the tests expect in query parameters and bodies.
 */
package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.ShowLiveAnchorActivity;
import com.tencent.liteav.showlive.ui.dialog.BlockGagManagerDialog;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.social.Rows;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** The anchor's tools during the show: moderating viewers (11.8) and managing the room's products (11.6). */
@RunWith(RobolectricTestRunner.class)
public class AnchorShowManagerTest {

    /**
     * Shared backend; each test registers the answers for the endpoints its clicks reach.
     */
    private final ShopBackend server = TestServer.get();
    private ActivityController<ShowLiveAnchorActivity> controller;
    private ShowLiveAnchorActivity room;

    @Before
    public void openRoom() {
        BaseApplication.basePreferences.saveToken("tok");
        // the screens that open a room copy the token for the live module first
        SPUtils.getInstance().put("token", "tok");
        // hostId h1 is expected later as the blacklist query's hostId, and id rec1 is expected as
        // the record id in product and mute requests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLiveAnchorActivity.class)
                .putExtra("token", "tok").putExtra("hostId", "h1").putExtra("id", "rec1").putExtra("liveRelationId", "plan1");
        controller = Robolectric.buildActivity(ShowLiveAnchorActivity.class, intent).setup();
        room = controller.get();
    }

    @After
    public void closeRoom() {
        // The activity is destroyed after each test, so the next one builds a fresh room.
        controller.pause().stop().destroy();
    }

    @Test
    public void theManagerListsBlockedAndMutedViewersAndLiftsAMute() throws Exception {
        // One blocked row and one muted row, both for rec1, so each tab of the manager shows
        // exactly one viewer.
        server.answer("live-api/blacklist/listForApp", "{\"code\":\"200\",\"rows\":[{\"liveRecordId\":\"rec1\",\"blacklistUserId\":\"v1\",\"blacklistUserNickName\":\"捣乱者\"}]}");
        server.answer("live-api/mute/listForApp", "{\"code\":\"200\",\"rows\":[{\"liveRecordId\":\"rec1\",\"muteUserId\":\"v2\",\"muteUserNickName\":\"话痨\"}]}");
        server.answer("live-api/mute/appEdit", "{\"code\":\"200\",\"msg\":\"ok\"}");
        // The manager button first opens a chooser dialog. Clicking tv_lahei there opens the
        // BlockGagManagerDialog, which is why the latest dialog is fetched a second time.
        room.findViewById(R.id.show_live_anchor_manager).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lahei).performClick();
        Dialog manager = ShadowDialog.getLatestDialog();
        assertTrue(manager instanceof BlockGagManagerDialog);
        RecyclerView list = manager.findViewById(R.id.recycler_online_audience);
        // The manager opens on the blocked list, so its one row belongs to the blacklist answer.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(list, 0), "捣乱者"));
        // hostId in the query comes from the hostId extra of the intent.
        assertEquals("h1", server.lastRequest("live-api/blacklist/listForApp").getRequestUrl().queryParameter("hostId"));

        manager.findViewById(R.id.tv_title_2).performClick();
        // Both tabs hold one row, so the count alone cannot show the switch. The wait also checks
        // that the row now shows the muted viewer.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1 && Rows.shows(Rows.row(list, 0), "话痨"));
        // tv_item_value on a muted row lifts the mute. The row disappears only after the edit
        // call, and the count falling to zero is the signal to read the body.
        Rows.row(list, 0).findViewById(R.id.tv_item_value).performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 0);
        JSONObject sent = new JSONObject(server.lastRequest("live-api/mute/appEdit").getBody().readUtf8());
        assertEquals("v2", sent.getString("muteUserId"));
        assertEquals("rec1", sent.getString("liveRecordId"));
    }
    @Test
    public void theAnchorPinsTakesOffAndImportsRoomProducts() throws Exception {
        // The room holds one product whose row id lp1 differs from its product id g8. Later
        // assertions show that actions send the product id.
        server.answer("liveRecordProduct/listPageForType", "{\"code\":\"200\",\"rows\":[{\"id\":\"lp1\",\"productId\":\"g8\",\"type\":1,"
                + "\"goodsInfo\":{\"id\":\"g8\",\"goodsName\":\"和田玉手镯\",\"currentPrice\":\"999\",\"pictureList\":[]}}]}");
        // The import tab lists mall goods from this separate endpoint, with one product m9.
        server.answer("goods/info/app/listForMall", "{\"code\":\"200\",\"rows\":[{\"id\":\"m9\",\"goodsName\":\"翡翠吊坠\","
                + "\"currentPrice\":\"500\",\"displayDiscountType\":1,\"pictureList\":[]}]}");
        // Pin, take-off and import each need only a success answer, so one body serves all three.
        for (String action : new String[]{"liveRecordProduct/setTop", "liveRecordProduct/updateStatus", "liveRecordProduct/addToLive"}) {
            server.answer(action, "{\"code\":\"200\",\"msg\":\"ok\"}");
        }
        room.findViewById(R.id.show_live_anchor_goods).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The same RecyclerView id serves every tab, so the list reference stays valid after
        // switching tabs.
        RecyclerView goods = sheet.findViewById(R.id.recycler_online_audience);
        TestServer.waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(goods, 0), "和田玉手镯"));
        assertEquals("rec1", server.lastRequest("liveRecordProduct/listPageForType").getRequestUrl().queryParameter("liveRecordId"));

        // With nothing ticked, pinning stops at a toast asking the user to choose a product.
        sheet.findViewById(R.id.top_settle_tv).performClick();
        assertEquals("请选择商品", Rows.latestToast());
        Rows.row(goods, 0).findViewById(R.id.cb_product).performClick();
        sheet.findViewById(R.id.top_settle_tv).performClick();
        // the list is reloaded afresh (nothing ticked) once the pin is done
        TestServer.waitFor(() -> server.lastRequest("liveRecordProduct/setTop") != null
                && !((CheckBox) Rows.row(goods, 0).findViewById(R.id.cb_product)).isChecked());
        // productIds carries the goods id g8, not the row id lp1.
        assertEquals("g8", new JSONObject(server.lastRequest("liveRecordProduct/setTop").getBody().readUtf8()).getString("productIds"));

        // The reload after pinning cleared the tick, so the row is ticked again before the
        // take-off.
        Rows.row(goods, 0).findViewById(R.id.cb_product).performClick();
        sheet.findViewById(R.id.car_settle_tv).performClick();
        // the list is reloaded once the take-off is done, before another tab is opened
        TestServer.waitFor(() -> server.lastRequest("liveRecordProduct/updateStatus") != null
                && !((CheckBox) Rows.row(goods, 0).findViewById(R.id.cb_product)).isChecked());
        JSONObject off = new JSONObject(server.lastRequest("liveRecordProduct/updateStatus").getBody().readUtf8());
        assertEquals("g8", off.getString("productIds"));
        // Taking a product off is sent as an updateStatus with state 0.
        assertEquals(0, off.getInt("state"));

        // rb_navigation3 switches to the import tab. The wait checks the name as well as the
        // count, because the count is 1 in both tabs.
        sheet.findViewById(R.id.rb_navigation3).performClick();
        TestServer.waitFor(() -> goods.getAdapter().getItemCount() == 1 && Rows.shows(Rows.row(goods, 0), "翡翠吊坠"));
        Rows.row(goods, 0).findViewById(R.id.cb_product).performClick();
        // car_settle_tv now imports rather than takes off; which action it sends depends on the
        // open tab.
        sheet.findViewById(R.id.car_settle_tv).performClick();
        TestServer.waitFor(() -> server.lastRequest("liveRecordProduct/addToLive") != null);
        JSONObject in = new JSONObject(server.lastRequest("liveRecordProduct/addToLive").getBody().readUtf8());
        assertEquals("m9", in.getString("productIds"));
        assertEquals("rec1", in.getString("liveRecordId"));
    }
}
