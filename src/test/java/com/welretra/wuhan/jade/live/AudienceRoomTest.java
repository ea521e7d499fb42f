package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.ConfirmOrderActivity;
import com.welretra.wuhan.jade.social.Rows;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/** A viewer in a live room: liking the show (10.5) and buying from the room's shop (10.7). */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomTest {

    private final ShopBackend server = TestServer.get();
    private ShowLiveAudienceActivity room;

    @Before
    public void enterRoom() {
        BaseApplication.basePreferences.saveToken("tok");
        // the screens that open a room copy the token for the live module first
        SPUtils.getInstance().put("token", "tok");
        Constants.block = 0;
        Constants.HostId = "h1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLiveAudienceActivity.class)
                .putExtra("room_title", "今晚开窗").putExtra("group_id", 5001).putExtra("pusher_id", "5001")
                .putExtra("pullUrl", "http://pull/5001.flv").putExtra("pusher_name", "玉掌柜").putExtra("id", "rec1");
        room = Robolectric.buildActivity(ShowLiveAudienceActivity.class, intent).setup().get();
    }

    @Test
    public void aLikeIsReportedUnlessTheViewerIsBlocked() throws Exception {
        server.answer("live-api/live/like", "{\"code\":\"200\",\"msg\":\"ok\"}");
        Constants.block = 1;
        room.findViewById(com.tencent.qcloud.tuikit.tuigift.R.id.iv_like).performClick();
        assertEquals("由于用户设置，无法进行操作", Rows.latestToast());
        assertNull(server.lastRequest("live-api/live/like"));

        Constants.block = 0;
        room.findViewById(com.tencent.qcloud.tuikit.tuigift.R.id.iv_like).performClick();
        TestServer.waitFor(() -> server.lastRequest("live-api/live/like") != null);
        JSONObject like = new JSONObject(server.lastRequest("live-api/live/like").getBody().readUtf8());
        assertEquals("rec1", like.getString("liveRecordId"));
        assertEquals("h1", like.getString("liveHostId"));
    }

    @Test
    public void aRoomProductIsOrderedFromTheShopSheet() {
        server.answer("liveRecordProduct/listForUser", "{\"code\":\"200\",\"rows\":[{\"id\":\"lp1\",\"liveRecordId\":\"rec1\",\"type\":1,"
                + "\"goodsInfo\":{\"id\":\"g8\",\"goodsName\":\"和田玉手镯\",\"currentPrice\":\"999\",\"marketPrice\":\"1299\","
                + "\"stock\":5,\"pictureList\":[{\"picture\":\"p.png\"}]}}]}");
        server.answer("order/confirmDetailBeforeOrder", "{\"code\":\"200\",\"data\":{}}");
        room.findViewById(R.id.show_live_audience_cart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView goods = sheet.findViewById(R.id.recycler_online_audience);
        TestServer.waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("rec1", server.lastRequest("liveRecordProduct/listForUser").getRequestUrl().queryParameter("liveRecordId"));

        Rows.find(Rows.row(goods, 0), "去抢购").performClick();
        TestServer.waitFor(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent order = shadowOf(room).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("2", order.getStringExtra("goodsSource"));
        RecordedRequest sent = server.lastRequest("order/confirmDetailBeforeOrder");
        assertEquals("g8", sent.getRequestUrl().queryParameter("goodsId"));
        assertEquals("rec1", sent.getRequestUrl().queryParameter("liveRecordId"));
    }
}
