/*
 * Runs the anchor's live room, ShowLiveAnchorActivity, for host h1 and record rec1. Every test
 * starts from the @Before state: the room is open and one message from viewer v5 shows in the chat
 * list. Viewer and admin messages are injected by sending a TUIBarrageModel through a new
 * TUIBarragePresenter, and recordSends captures what the room itself sends. Static Constants
 * fields carry state between the room and the tests. mNewZhuboUserInfo is cleared before each room
 * opens, and huashuResponse is reset after each test, because both outlive the activity.
 */
package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.base.HuaShuResponseList;
import com.tencent.liteav.showlive.ui.ShowLiveAnchorActivity;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.qcloud.tuikit.tuibarrage.R;
import com.tencent.qcloud.tuikit.tuibarrage.dailog.NotifyMessageDialog;
import com.tencent.qcloud.tuikit.tuibarrage.dailog.OneShanGouDialog;
import com.tencent.qcloud.tuikit.tuibarrage.dailog.PersonJubaoNoticDialog;
import com.tencent.qcloud.tuikit.tuibarrage.dailog.SendMessageDialog;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The anchor's room: the camera pushed to the record's push address, a viewer's barrage,
 * the viewer's card (10.6), an @-message back (10.4), an auto reply (9.4) and a flash sale for one viewer (9.7).
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorRoomTest {

    private final ShopBackend server = TestServer.get();
    private ActivityController<ShowLiveAnchorActivity> controller;
    private ShowLiveAnchorActivity room;
    /**
     * The room's message list, which both viewer messages and the anchor's @-messages land in.
     */
    private RecyclerView chat;

    @Before
    public void openRoomWithAViewerMessage() {
        BaseApplication.basePreferences.saveToken("tok");
        // the screens that open a room copy the token for the live module first
        SPUtils.getInstance().put("token", "tok");
        // Cleared so that a later wait for it to become non-null sees this room's loading, not a
        // value left by an earlier test.
        Constants.mNewZhuboUserInfo = null;
        // The viewer's info with isFollow 0. The viewer card shows this name, and its follow label
        // starts as "+ 关注".
        server.answer("system-api/user/getUserInfo/v5", "{\"code\":\"200\",\"data\":{\"userId\":\"v5\",\"nickName\":\"看客\",\"isFollow\":0}}");
        // The host's own info. Its nickName 玉掌柜 is the sender name expected on the anchor's
        // replies and @-messages.
        server.answer("hxmall-system-api/user/getInfo", "{\"code\":\"200\",\"user\":{\"userId\":\"h1\",\"nickName\":\"玉掌柜\"}}");
        // The push address for record rec1, which the camera test expects startPush to receive.
        server.answer("live-api/live/getLiveUrl", "{\"code\":\"200\",\"data\":{\"url\":\"rtmp://push.example/live/rec1\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLiveAnchorActivity.class)
                .putExtra("token", "tok").putExtra("hostId", "h1").putExtra("id", "rec1").putExtra("liveRelationId", "plan1");
        // setup() runs the activity through create, start and resume, which starts the room's
        // requests and the camera push.
        controller = Robolectric.buildActivity(ShowLiveAnchorActivity.class, intent).setup();
        room = controller.get();
        chat = room.findViewById(R.id.rv_msg);

        // a viewer of the room (another chat member) writes
        viewerWrites("这块多少钱");
        // The barrage reaches the list asynchronously, so the test polls for the single row.
        TestServer.waitFor(() -> chat.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(chat, 0), "看客: 这块多少钱"));
    }

    @After
    public void closeRoom() {
        // huashuResponse is static and holds the auto-reply and interaction settings, so a fresh
        // DataBean keeps one test's settings out of the next.
        Constants.huashuResponse = new HuaShuResponseList.DataBean();
        // The camera test destroys the room itself, so the room is only destroyed here if it is
        // still alive.
        if (!room.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds a type-4 message carrying v5's id and nickname, with extInfo naming v5 as the sender,
     * and sends it through a presenter for this room and h1. The text is placed in the JSON
     * unescaped, so it must not contain quotes or backslashes.
     */
    private void viewerWrites(String text) {
        TUIBarrageModel fromViewer = new TUIBarrageModel();
        fromViewer.message = "{\"type\":4,\"text\":\"" + text + "\",\"userID\":\"v5\",\"nickName\":\"看客\",\"faceUrl\":\"\"}";
        fromViewer.extInfo.put("userId", "v5");
        new TUIBarragePresenter(room, "h1").sendBarrage(fromViewer, null);
    }

    @Test
    public void theAnchorsCameraIsPushedToTheRecordsPushAddress() throws Exception {
        // mLivePusher is a private field of the room, so it is read reflectively.
        V2TXLivePusher pusher = ReflectionHelpers.getField(room, "mLivePusher");
        // isPushing returns an int, where 1 means pushing. The push starts after getLiveUrl
        // answers, so the test polls.
        TestServer.waitFor(() -> pusher.isPushing() == 1);
        assertEquals("rec1", new JSONObject(server.lastRequest("live-api/live/getLiveUrl").getBody().readUtf8()).getString("id"));
        // The pusher logs "startPush " followed by the address and more text, which is why
        // startsWith is used with a trailing space.
        assertTrue(ShadowLog.getLogsForTag("V2TXLivePusherImpl").stream()
                .anyMatch(log -> log.msg.startsWith("startPush rtmp://push.example/live/rec1 ")));
        // The camera preview must render into the room's own video view.
        assertEquals(room.findViewById(com.tencent.liteav.showlive.R.id.show_live_anchor_video),
                ReflectionHelpers.getField(pusher, "mRenderView"));

        // Destroying the room must stop the push, after which isPushing reads 0.
        controller.pause().stop().destroy();
        assertEquals(0, pusher.isPushing());
    }

    /** The messages that the room's own chat sends. */
    private List<String> recordSends() {
        // Filled by the listener from the barrage display view's onSuccess calls, so it holds only
        // messages the room sent successfully.
        List<String> sent = new ArrayList<>();
        // The barrage container's first child is the TUIBarrageDisplayView. Setting a listener on
        // it replaces any listener it already had.
        FrameLayout barrage = room.findViewById(com.tencent.liteav.showlive.R.id.show_live_anchor_barrage);
        ((TUIBarrageDisplayView) barrage.getChildAt(0)).setBarrageListener(new ITUIBarrageListener() {
            @Override
            public void onSuccess(int code, String msg, TUIBarrageModel model) {
                // Only the message JSON is kept, so tests parse fields such as text, nickName and
                // userID from it.
                sent.add(model.message);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        return sent;
    }

    @Test
    public void anAutoReplyGoesOutInTheAnchorsName() throws Exception {
        List<String> sent = recordSends();
        // Auto replies are enabled with matchType 2, and one keyword, 多少钱, maps to a reply.
        server.answer("live-api/trick/listByApp", "{\"code\":\"200\",\"data\":{\"isAutoEnable\":1,\"matchType\":2,"
                + "\"autoResponseMap\":{\"多少钱\":\"价格见商品栏\"}}}");
        // Waits until the room has loaded the anchor's info, because the reply goes out under the
        // anchor's name and id.
        TestServer.waitFor(() -> Constants.mNewZhuboUserInfo != null);
        // the room's auto replies are switched on
        TUIBarrageModel autoOn = new TUIBarrageModel();
        // A type-20 message from "admin" switches auto replies on. The room then fetches the reply
        // settings, with liveRecordId rec1.
        autoOn.message = "{\"type\":20}";
        autoOn.extInfo.put("userId", "admin");
        new TUIBarragePresenter(room, "h1").sendBarrage(autoOn, null);
        // Polls until the fetched settings have been copied into the static huashuResponse.
        TestServer.waitFor(() -> Constants.huashuResponse.getIsAutoEnable() == 1);

        // The text 手镯多少钱 is not equal to the key 多少钱 but contains it, so with matchType 2 the
        // reply is still expected.
        viewerWrites("手镯多少钱");
        TestServer.waitFor(() -> !sent.isEmpty());
        JSONObject reply = new JSONObject(sent.get(0));
        assertEquals("价格见商品栏", reply.getString("text"));
        assertEquals("玉掌柜", reply.getString("nickName"));
        // The reply must carry h1 as userID and 玉掌柜 as nickName, not the viewer who asked.
        assertEquals("h1", reply.getString("userID"));
        assertEquals("rec1", server.lastRequest("live-api/trick/listByApp").getRequestUrl().queryParameter("liveRecordId"));
    }

    @Test
    public void aFlashSaleForOneViewerUploadsItsSnapshotAndAddsTheProduct() throws Exception {
        // The snapshot upload answers with a picture url, which must later show up as the
        // product's pictures field.
        server.answer("mall-gateway-api/mall-file-api/upload", "{\"code\":\"200\",\"data\":{\"url\":\"http://img/snap.jpg\"}}");
        // One dictionary entry, so the sheet's assurance list must hold exactly one row.
        server.answer("system-api/dict/data/list", "{\"code\":\"200\",\"rows\":[{\"dictValue\":\"1\",\"dictLabel\":\"正品保证\"}]}");
        server.answer("liveRecordProduct/addGoodsToLiveForApp", "{\"code\":\"200\",\"data\":{\"productId\":\"p9\"}}");
        // The viewer card's buy-now button starts the flash sale for that one viewer.
        openViewerCard().findViewById(R.id.tv_buy_now).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the 3-2-1 countdown before the sheet
        // After the countdown, the latest dialog is the sale sheet.
        OneShanGouDialog sheet = (OneShanGouDialog) ShadowDialog.getLatestDialog();
        // The uploaded url is stored in the static Constants.IMAGE_URL, which is polled because
        // the upload is asynchronous.
        TestServer.waitFor(() -> "http://img/snap.jpg".equals(Constants.IMAGE_URL));
        RecordedRequest upload = server.lastRequest("mall-file-api/upload");
        // The token is sent as the Authorization header as is, with no prefix.
        assertEquals("tok", upload.getHeader("Authorization"));
        RecyclerView assurances = sheet.findViewById(R.id.rv_msg);
        TestServer.waitFor(() -> assurances.getAdapter().getItemCount() == 1);

        ((EditText) sheet.findViewById(R.id.tv_buy_name)).setText("平安扣");
        ((EditText) sheet.findViewById(R.id.tv_buy_prices)).setText("680");
        // Saving must close the sheet and post the product with the snapshot url, the entered
        // name, rec1 and the single viewer v5.
        sheet.findViewById(R.id.add_save).performClick();
        TestServer.waitFor(() -> !sheet.isShowing());
        JSONObject added = new JSONObject(server.lastRequest("liveRecordProduct/addGoodsToLiveForApp").getBody().readUtf8());
        assertEquals("http://img/snap.jpg", added.getString("pictures"));
        assertEquals("平安扣", added.getString("goodsName"));
        assertEquals("rec1", added.getString("liveRecordId"));
        assertEquals("v5", added.getJSONArray("toUserIds").getString(0));
    }

    private NotifyMessageDialog openViewerCard() {
        Rows.row(chat, 0).performClick();
        NotifyMessageDialog card = (NotifyMessageDialog) ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> "看客".equals(((TextView) card.findViewById(R.id.tv_user_name)).getText().toString()));
        return card;
    }

    @Test
    public void theViewerCardFollowsTheViewer() throws Exception {
        // Registered before the card opens, so the follow click gets an answer.
        server.answer("member-api/follow", "{\"code\":\"200\",\"msg\":\"ok\"}");
        NotifyMessageDialog card = openViewerCard();
        TextView follow = card.findViewById(R.id.attention_name_input);
        assertEquals("+ 关注", follow.getText().toString());

        follow.performClick();
        // The label only changes after the follow request answers, so it is polled.
        TestServer.waitFor(() -> "已关注".equals(follow.getText().toString()));
        JSONObject sent = new JSONObject(server.lastRequest("member-api/follow").getBody().readUtf8());
        assertEquals("v5", sent.getString("followedUserId"));
        // The follow request names the viewer v5 and the current record rec1.
        assertEquals("rec1", sent.getString("liveRecordId"));
    }

    @Test
    public void aReportFromTheViewerCardNamesTheViewer() throws Exception {
        // One report type with dictValue "2", so the report dialog's list has one row, and picking
        // it sends reportType "2".
        server.answer("dict/data/type/live_report_type", "{\"code\":\"200\",\"data\":[{\"dictValue\":\"2\",\"dictLabel\":\"刷屏\"}]}");
        server.answer("hxmall-content-api/report", "{\"code\":\"200\",\"msg\":\"ok\"}");
        // set_checkbox opens a menu dialog, and tv_jubao in that menu opens the report dialog.
        // Each click changes which dialog is the latest.
        openViewerCard().findViewById(R.id.set_checkbox).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jubao).performClick();
        // The report dialog appears only after its request completes, so the test waits until the
        // latest dialog has that type.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PersonJubaoNoticDialog);
        Dialog report = ShadowDialog.getLatestDialog();
        RecyclerView kinds = report.findViewById(R.id.recyclerview_atr);
        TestServer.waitFor(() -> kinds.getAdapter().getItemCount() == 1);
        Rows.row(kinds, 0).findViewById(R.id.item_c_title_tv).performClick();
        ((EditText) report.findViewById(R.id.feedback_et)).setText("一直刷广告");
        report.findViewById(R.id.tv_join_now).performClick();
        // The report is sent asynchronously, so the test waits until the request has been
        // recorded.
        TestServer.waitFor(() -> server.lastRequest("hxmall-content-api/report") != null);
        JSONObject sent = new JSONObject(server.lastRequest("hxmall-content-api/report").getBody().readUtf8());
        assertEquals("v5", sent.getString("userId"));
        assertEquals("2", sent.getString("reportType"));
    }

    @Test
    public void theInteractionTimerStopsWhenTheChatLeavesTheScreen() throws Exception {
        // An interaction interval of 1 second with one line and one name. While the timer runs,
        // one line should go out each second.
        server.answer("live-api/trick/listByApp", "{\"code\":\"200\",\"data\":{\"isEnable\":1,\"intervalTime\":1,"
                + "\"trickList\":[\"欢迎进店\"],\"liveAutoResponseNames\":[\"小玉\"]}}");
        // The listener has to be set before the display view is removed, so any send from the
        // removed view would still be recorded.
        List<String> sent = recordSends();
        // the anchor starts the interaction: a line goes out every second
        TUIBarrageModel start = new TUIBarrageModel();
        // A type-18 message from "admin" starts the interaction, and the room then fetches the
        // settings answered above.
        start.message = "{\"type\":18}";
        start.extInfo.put("userId", "admin");
        new TUIBarragePresenter(room, "h1").sendBarrage(start, null);
        TestServer.waitFor(() -> Constants.huashuResponse.getTrickList() != null);

        FrameLayout barrage = room.findViewById(com.tencent.liteav.showlive.R.id.show_live_anchor_barrage);
        // Detaching the display view is the event that must stop the timer.
        barrage.removeView(barrage.getChildAt(0));
        // Real time passes here. At one line a second, a timer still running would have produced
        // about three sends, which the main-looper idle below then runs.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty list shows that no line went out after the view left the screen.
        assertTrue(sent.isEmpty());
    }

    @Test
    public void anAtMessageToTheViewerShowsOnceInTheChat() {
        // On the viewer card, tv_join_now opens the dialog for an @-message.
        openViewerCard().findViewById(R.id.tv_join_now).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        assertTrue(send instanceof SendMessageDialog);

        send.findViewById(R.id.btn_send).performClick();
        // An empty send must only show the toast, leaving the dialog open for the retry below.
        assertEquals("发送的内容为空", Rows.latestToast());

        ((EditText) send.findViewById(R.id.et_input_message)).setText("明天上新");
        send.findViewById(R.id.btn_send).performClick();
        // Waits for at least two rows rather than exactly two, so a late extra row is still
        // counted by the exact check below.
        TestServer.waitFor(() -> !send.isShowing() && chat.getAdapter().getItemCount() >= 2);
        TestServer.waitFor(() -> true); // lets a room echo, if any, arrive
        // Exactly two rows are expected: the viewer's question and one @-message, not a second
        // copy of it.
        assertEquals(2, chat.getAdapter().getItemCount());
        // The new row shows the anchor's name, then @ and the viewer's name, then the text.
        assertTrue(Rows.shows(Rows.row(chat, 1), "玉掌柜: @看客 明天上新"));
    }
}
