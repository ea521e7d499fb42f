/*
 * Opens CommentSuccessActivity for a logged-in user with goods, order number and order id extras.
 * It checks that the live list is asked for by order number and shows its rooms. It then checks
 * that tapping a room starts ShowLiveAudienceActivity with the room's group id and pull URL, and
 * that the follow-up review link starts RateConsultantActivity.
 */
package com.welretra.wuhan.jade.aftersale;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.showlive.ui.ShowLiveAudienceActivity;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.CommentSuccessActivity;
import com.welretra.wuhan.jade.activity.RateConsultantActivity;
import com.welretra.wuhan.jade.custom.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** 7.6 After a review: the order's live rooms and the way on to a follow-up review. */
@RunWith(RobolectricTestRunner.class)
public class CommentSuccessActivityTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    @Test
    public void theOrdersLiveRoomsAndTheFollowUpReviewOpenFromHere() {
        // A saved token and user id make the screen act as a logged-in user before it opens.
        BaseApplication.basePreferences.saveToken("tok");
        BaseApplication.basePreferences.saveUserID("u1");
        BaseApplication.basePreferences.saveAvatar("");
        // The room's imGroupId is the string '123', and it reaches the live screen as the int 123.
        server.answer("hxmall-live-api/live/list", json("{'code':'200','rows':[{'id':'l1','title':'和田玉直播间',"
                + "'hostName':'玉石王','imGroupId':'123','pullUrl':'rtmp://live.example/123','coverImg':'','avatar':''}]}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), CommentSuccessActivity.class)
                .putExtra("goodsId", "g1").putExtra("orderNo", "NO1").putExtra("orderId", "o1");
        CommentSuccessActivity activity = Screen.open(CommentSuccessActivity.class, caller);
        RecyclerView rooms = activity.findViewById(R.id.rv_image);
        Screen.waitRows(rooms, 1);
        // The order number from the orderNo extra, not the goods id, is sent as goodsIds.
        assertEquals("NO1", server.lastRequest("hxmall-live-api/live/list").getRequestUrl().queryParameter("goodsIds"));
        assertEquals("和田玉直播间", Screen.text(Screen.row(rooms, 0), R.id.tv_sort));

        Screen.row(rooms, 0).performClick();
        // Screen.waitStarted returns the intent the activity started, here the live room.
        Intent live = Screen.waitStarted(activity);
        assertEquals(ShowLiveAudienceActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(123, live.getIntExtra("group_id", 0));
        assertEquals("rtmp://live.example/123", live.getStringExtra("pullUrl"));

        activity.findViewById(R.id.tv_rate_consultant).performClick();
        Intent followUp = Screen.waitStarted(activity);
        assertEquals(RateConsultantActivity.class.getName(), followUp.getComponent().getClassName());
        // goodsId and orderId are passed on from the caller's intent to the follow-up review.
        assertEquals("g1", followUp.getStringExtra("goodsId"));
        assertEquals("o1", followUp.getStringExtra("orderId"));
    }
}
