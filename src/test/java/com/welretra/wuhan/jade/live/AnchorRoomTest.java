package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.showlive.ui.ShowLiveAnchorActivity;
import com.tencent.qcloud.tuikit.tuibarrage.R;
import com.tencent.qcloud.tuikit.tuibarrage.dailog.NotifyMessageDialog;
import com.tencent.qcloud.tuikit.tuibarrage.dailog.SendMessageDialog;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.TestServer;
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

/** The anchor's room: a viewer's barrage, the viewer's card (10.6) and an @-message back (10.4). */
@RunWith(RobolectricTestRunner.class)
public class AnchorRoomTest {

    private final ShopBackend server = TestServer.get();
    private ShowLiveAnchorActivity room;
    private RecyclerView chat;

    @Before
    public void openRoomWithAViewerMessage() {
        BaseApplication.basePreferences.saveToken("tok");
        // the screens that open a room copy the token for the live module first
        SPUtils.getInstance().put("token", "tok");
        server.answer("system-api/user/getUserInfo/v5", "{\"code\":\"200\",\"data\":{\"userId\":\"v5\",\"nickName\":\"看客\",\"isFollow\":0}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLiveAnchorActivity.class)
                .putExtra("token", "tok").putExtra("hostId", "h1").putExtra("id", "rec1").putExtra("liveRelationId", "plan1");
        room = Robolectric.buildActivity(ShowLiveAnchorActivity.class, intent).setup().get();
        chat = room.findViewById(R.id.rv_msg);

        // a viewer of the room (another chat member) writes
        TUIBarrageModel fromViewer = new TUIBarrageModel();
        fromViewer.message = "{\"type\":4,\"text\":\"这块多少钱\",\"userID\":\"v5\",\"nickName\":\"看客\",\"faceUrl\":\"\"}";
        fromViewer.extInfo.put("userId", "v5");
        new TUIBarragePresenter(room, "h1").sendBarrage(fromViewer, null);
        TestServer.waitFor(() -> chat.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(chat, 0), "看客: 这块多少钱"));
    }

    private NotifyMessageDialog openViewerCard() {
        Rows.row(chat, 0).performClick();
        NotifyMessageDialog card = (NotifyMessageDialog) ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> "看客".equals(((TextView) card.findViewById(R.id.tv_user_name)).getText().toString()));
        return card;
    }

    @Test
    public void theViewerCardFollowsTheViewer() throws Exception {
        server.answer("member-api/follow", "{\"code\":\"200\",\"msg\":\"ok\"}");
        NotifyMessageDialog card = openViewerCard();
        TextView follow = card.findViewById(R.id.attention_name_input);
        assertEquals("+ 关注", follow.getText().toString());

        follow.performClick();
        TestServer.waitFor(() -> "已关注".equals(follow.getText().toString()));
        JSONObject sent = new JSONObject(server.lastRequest("member-api/follow").getBody().readUtf8());
        assertEquals("v5", sent.getString("followedUserId"));
        assertEquals("rec1", sent.getString("liveRecordId"));
    }

    @Test
    public void anAtMessageToTheViewerShowsOnceInTheChat() {
        server.answer("hxmall-system-api/user/getInfo", "{\"code\":\"200\",\"user\":{\"userId\":\"h1\",\"nickName\":\"玉掌柜\"}}");
        openViewerCard().findViewById(R.id.tv_join_now).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        assertTrue(send instanceof SendMessageDialog);

        send.findViewById(R.id.btn_send).performClick();
        assertEquals("发送的内容为空", Rows.latestToast());

        ((EditText) send.findViewById(R.id.et_input_message)).setText("明天上新");
        send.findViewById(R.id.btn_send).performClick();
        TestServer.waitFor(() -> !send.isShowing() && chat.getAdapter().getItemCount() >= 2);
        TestServer.waitFor(() -> true); // lets a room echo, if any, arrive
        assertEquals(2, chat.getAdapter().getItemCount());
        assertTrue(Rows.shows(Rows.row(chat, 1), "玉掌柜: @看客 明天上新"));
    }
}
