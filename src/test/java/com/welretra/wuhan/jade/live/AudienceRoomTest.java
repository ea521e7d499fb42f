/*
 * Runs a viewer's live room, ShowLiveAudienceActivity for group 5001 and record rec1. It checks
 * likes, sending chat, auto replies in the anchor's name, the floating-window button and ordering
 * from the shop sheet. Much of the room's behaviour depends on static fields of Constants: block,
 * banned, HostId, huashuResponse and onclickType. Setup therefore puts these in a known state, and
 * teardown resets banned and the auto-reply config. Setup also waits until the room has replaced a
 * stale HostId with h1 from the byGroupId answer, so every test starts with the anchor known.
 */
package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.base.HuaShuResponseList;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.ConfirmOrderActivity;
import com.welretra.wuhan.jade.activity.MoreThemsActivity;
import com.welretra.wuhan.jade.network.bean.UserInfoResponse;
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
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A viewer in a live room: the room tells its anchor, liking the show (10.5), writing in the chat,
 * auto replies in the anchor's name, and buying from the room's shop (10.7).
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomTest {

    /**
     * Shared backend; setup answers the room lookup and each test adds its own endpoints.
     */
    private final ShopBackend server = TestServer.get();
    private ActivityController<ShowLiveAudienceActivity> controller;
    private ShowLiveAudienceActivity room;

    @Before
    public void enterRoom() {
        BaseApplication.basePreferences.saveToken("tok");
        // the screens that open a room copy the token for the live module first
        SPUtils.getInstance().put("token", "tok");
        // block and banned are static, so a value set by an earlier test would otherwise refuse
        // likes or chat here.
        Constants.block = 0;
        Constants.banned = 0;
        // left over from another room: the room finds its own anchor
        Constants.HostId = "old";
        // The path carries the group id 5001 from the intent. Its hostId h1 is what the room must
        // adopt.
        server.answer("live-api/live/byGroupId/5001", "{\"code\":\"200\",\"data\":{\"hostId\":\"h1\",\"title\":\"今晚开窗\"}}");
        // pusher_name becomes the nickname of auto replies, and id rec1 becomes liveRecordId in
        // likes and shop requests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLiveAudienceActivity.class)
                .putExtra("room_title", "今晚开窗").putExtra("group_id", 5001).putExtra("pusher_id", "5001")
                .putExtra("pullUrl", "http://pull/5001.flv").putExtra("pusher_name", "玉掌柜").putExtra("id", "rec1");
        controller = Robolectric.buildActivity(ShowLiveAudienceActivity.class, intent);
        room = controller.setup().get();
        // Until HostId reads h1, likes and auto replies would carry the stale anchor, so no test
        // starts before this.
        TestServer.waitFor(() -> "h1".equals(Constants.HostId));
    }

    @After
    public void leaveRoom() {
        Constants.banned = 0;
        // A fresh empty DataBean replaces any auto-reply config a test installed, so later rooms
        // do not answer automatically.
        Constants.huashuResponse = new HuaShuResponseList.DataBean();
        controller.pause().stop().destroy();
    }

    private RecyclerView chat() {
        // The chat list comes from the barrage module's resources, not the live module's R used
        // elsewhere.
        return room.findViewById(com.tencent.qcloud.tuikit.tuibarrage.R.id.rv_msg);
    }

    @Test
    public void aLikeIsReportedUnlessTheViewerIsBlocked() throws Exception {
        server.answer("live-api/live/like", "{\"code\":\"200\",\"msg\":\"ok\"}");
        // With block set to 1 the like is refused locally with a toast, and no like request is
        // made.
        Constants.block = 1;
        room.findViewById(com.tencent.qcloud.tuikit.tuigift.R.id.iv_like).performClick();
        assertEquals("由于用户设置，无法进行操作", Rows.latestToast());
        assertNull(server.lastRequest("live-api/live/like"));

        Constants.block = 0;
        room.findViewById(com.tencent.qcloud.tuikit.tuigift.R.id.iv_like).performClick();
        TestServer.waitFor(() -> server.lastRequest("live-api/live/like") != null);
        JSONObject like = new JSONObject(server.lastRequest("live-api/live/like").getBody().readUtf8());
        assertEquals("rec1", like.getString("liveRecordId"));
        // liveHostId is the h1 found in setup, not the stale old value.
        assertEquals("h1", like.getString("liveHostId"));
    }

    @Test
    public void theViewerWritesInTheChat() throws Exception {
        // the main screen logs the user in to IM once getInfo knows them
        UserInfoResponse.UserBean viewer = new UserInfoResponse.UserBean();
        viewer.setUserId("v-9");
        viewer.setUserName("老王");
        MoreThemsActivity.loginNew(RuntimeEnvironment.getApplication(), viewer);
        // Both the IM user id and the nickname must be set first, because the chat row is labelled
        // with the sender's nickname.
        TestServer.waitFor(() -> "v-9".equals(TUILogin.getUserId()) && "老王".equals(TUILogin.getNickName()));

        EditText input = room.findViewById(com.tencent.qcloud.tuikit.tuibarrage.R.id.et_input_message);
        input.setText("这块多少钱");
        // banned set to 1 refuses the send with a toast before anything reaches the chat.
        Constants.banned = 1;
        room.findViewById(com.tencent.qcloud.tuikit.tuibarrage.R.id.btn_send).performClick();
        assertEquals("您已被禁言", Rows.latestToast());

        Constants.banned = 0;
        room.findViewById(com.tencent.qcloud.tuikit.tuibarrage.R.id.btn_send).performClick();
        TestServer.waitFor(() -> chat().getAdapter().getItemCount() == 1);
        // A sent message appears as nickname, colon, text, and the input is cleared afterwards.
        assertTrue(Rows.shows(Rows.row(chat(), 0), "老王: 这块多少钱"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void anAutoReplyGoesOutInTheAnchorsName() throws Exception {
        HuaShuResponseList.DataBean auto = new HuaShuResponseList.DataBean();
        // Auto reply is on with matchType 2. The question below contains the key only inside
        // longer text, and this mode still answers it.
        auto.setIsAutoEnable(1);
        auto.setMatchType(2);
        auto.setAutoResponseMap(Collections.singletonMap("多少钱", "价格看购物袋"));
        Constants.huashuResponse = auto;
        // The listener is installed before the question is sent, so the automatic reply is caught.
        List<TUIBarrageModel> sent = recordSends();

        // another viewer of the room asks
        TUIBarrageModel question = new TUIBarrageModel();
        // The question is a type 4 chat message from another viewer, v5. The null callback means
        // only the room's own send listener reports what goes out.
        question.message = "{\"type\":4,\"text\":\"这块多少钱\",\"userID\":\"v5\",\"nickName\":\"看客\",\"faceUrl\":\"\"}";
        question.extInfo.put("userId", "v5");
        new TUIBarragePresenter(room, "5001").sendBarrage(question, null);
        TestServer.waitFor(() -> !sent.isEmpty());
        JSONObject reply = new JSONObject(sent.get(0).message);
        assertEquals("价格看购物袋", reply.getString("text"));
        // The reply is sent as if from the anchor: userID is HostId h1 and nickName is the
        // pusher_name extra.
        assertEquals("h1", reply.getString("userID"));
        assertEquals("玉掌柜", reply.getString("nickName"));
    }

    @Test
    public void anAutoReplyReachingAViewerIsShownOnceAndNotSentAgain() throws Exception {
        Constants.onclickType = 0;
        List<TUIBarrageModel> sent = recordSends();
        TUIBarrageModel reply = new TUIBarrageModel();
        // An incoming message with the check field set is treated as an auto reply already sent.
        // It must be displayed but must not trigger another reply.
        reply.message = "{\"type\":4,\"text\":\"价格看购物袋\",\"check\":1000,\"userID\":\"h1\",\"nickName\":\"玉掌柜\",\"faceUrl\":\"\"}";
        reply.extInfo.put("userId", "h1");
        new TUIBarragePresenter(room, "5001").sendBarrage(reply, null);
        TestServer.waitFor(() -> chat().getAdapter().getItemCount() == 1);
        // Idling the main looper lets any posted or delayed send run before the list of sends is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(sent.isEmpty());
    }

    @Test
    public void withoutTheOverlayPermissionTheRoomKeepsPlaying() {
        room.findViewById(R.id.show_live_audience_float).performClick();
        // Without overlay permission the button opens the system overlay-permission settings. The
        // room must neither finish nor stop its player.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(room).getNextStartedActivity().getAction());
        assertFalse(room.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("V2TXLivePlayerImpl").stream().noneMatch(log -> log.msg.startsWith("stopPlay")));
    }

    /** The barrages that the room's own chat sends. */
    private List<TUIBarrageModel> recordSends() {
        List<TUIBarrageModel> sent = new ArrayList<>();
        // The barrage display is the first child of the room's barrage frame. The test sets its
        // own listener on it and keeps only successful sends.
        TUIBarrageDisplayView display = (TUIBarrageDisplayView) ((FrameLayout) room.findViewById(R.id.show_live_audience_barrage)).getChildAt(0);
        display.setBarrageListener(new ITUIBarrageListener() {
            @Override
            public void onSuccess(int code, String msg, TUIBarrageModel model) {
                sent.add(model);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        return sent;
    }

    @Test
    public void aRoomProductIsOrderedFromTheShopSheet() {
        // One room product in stock, with goods id g8 and row id lp1. The order must use g8.
        server.answer("liveRecordProduct/listForUser", "{\"code\":\"200\",\"rows\":[{\"id\":\"lp1\",\"liveRecordId\":\"rec1\",\"type\":1,"
                + "\"goodsInfo\":{\"id\":\"g8\",\"goodsName\":\"和田玉手镯\",\"currentPrice\":\"999\",\"marketPrice\":\"1299\","
                + "\"stock\":5,\"pictureList\":[{\"picture\":\"p.png\"}]}}]}");
        // The order screen opens only after this pre-order check returns, which is why the test
        // waits for a started activity.
        server.answer("order/confirmDetailBeforeOrder", "{\"code\":\"200\",\"data\":{}}");
        room.findViewById(R.id.show_live_audience_cart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView goods = sheet.findViewById(R.id.recycler_online_audience);
        TestServer.waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("rec1", server.lastRequest("liveRecordProduct/listForUser").getRequestUrl().queryParameter("liveRecordId"));

        // The buy button is found by its text, not by an id.
        Rows.find(Rows.row(goods, 0), "去抢购").performClick();
        TestServer.waitFor(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent order = shadowOf(room).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // goodsSource 2 marks an order placed from a live room.
        assertEquals("2", order.getStringExtra("goodsSource"));
        RecordedRequest sent = server.lastRequest("order/confirmDetailBeforeOrder");
        assertEquals("g8", sent.getRequestUrl().queryParameter("goodsId"));
        // Both the goods id and the live record travel as query parameters of the pre-order check.
        assertEquals("rec1", sent.getRequestUrl().queryParameter("liveRecordId"));
    }
}
