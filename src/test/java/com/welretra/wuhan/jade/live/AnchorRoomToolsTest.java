/*
 * Drives the anchor's live room under Robolectric through three sheets opened from its toolbar:
 * the next-show preview, the room intro and a flash-sale product. Each sheet's outgoing JSON is
 * checked field by field. Every test starts from a fully set-up ShowLiveAnchorActivity whose
 * intent names record rec1 and host h1, and the activity is destroyed after the test. Each test
 * registers its canned answers before the click that needs them. It then waits on a visible
 * condition, such as a toast, a static URL or a closed sheet, rather than a fixed delay, and only
 * then reads the recorded request body.
 */
package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.ShowLiveAnchorActivity;
import com.tencent.liteav.showlive.ui.dialog.LiveRoomDesDialog;
import com.tencent.liteav.showlive.ui.dialog.OliveaAvanceNoticeDialog;
import com.tencent.liteav.showlive.ui.dialog.ShanGouDialog;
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

import java.io.File;
import java.nio.file.Files;

import backend.ShopBackend;

/** The anchor's sheets in the room: a preview of the next show, the room intro, a flash-sale product. */
@RunWith(RobolectricTestRunner.class)
public class AnchorRoomToolsTest {

    /**
     * One backend from TestServer serves every test here, so each test registers the answers its
     * own clicks need.
     */
    private final ShopBackend server = TestServer.get();
    private ActivityController<ShowLiveAnchorActivity> controller;
    private ShowLiveAnchorActivity room;

    @Before
    public void openRoom() {
        // The token goes into both the app preferences and SPUtils. The flash-sale test later
        // expects this same value as the upload's Authorization header.
        BaseApplication.basePreferences.saveToken("tok");
        SPUtils.getInstance().put("token", "tok");
        // These two answers are registered before setup so they are already in place for anything
        // the activity asks for while it is created. The intro test depends on the ipArea value
        // from the room record.
        server.answer("live-api/live/getLiveUrl", "{\"code\":\"200\",\"data\":{\"url\":\"rtmp://push.example/live/rec1\"}}");
        server.answer("live-api/live/byGroupId/h1", "{\"code\":\"200\",\"data\":{\"title\":\"周末赏玉\",\"ipArea\":\"武汉\"}}");
        // The host id h1 matches the byGroupId path answered above, and the record id rec1 is the
        // value every posted body is compared with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowLiveAnchorActivity.class)
                .putExtra("token", "tok").putExtra("hostId", "h1").putExtra("id", "rec1").putExtra("liveRelationId", "plan1");
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable right away.
        controller = Robolectric.buildActivity(ShowLiveAnchorActivity.class, intent).setup();
        room = controller.get();
    }

    @After
    public void closeRoom() {
        // Running the activity through to destroyed means each test gets a freshly built room.
        controller.pause().stop().destroy();
    }

    @Test
    public void aPreviewIsPublishedWithItsUploadedPicture() throws Exception {
        server.answer("live-api/preview/getByLiveRecordId", "{\"code\":\"200\",\"data\":{}}");
        server.answer("hxmall-file-api/upload", "{\"code\":\"200\",\"data\":{\"url\":\"http://img/preview.jpg\"}}");
        server.answer("hxmall-live-api/preview", "{\"code\":\"200\",\"msg\":\"ok\"}");
        room.findViewById(R.id.show_live_anchor_notice).performClick();
        // getLatestDialog returns the dialog shown most recently, so this cast holds only if the
        // click just made opened the preview sheet last.
        OliveaAvanceNoticeDialog sheet = (OliveaAvanceNoticeDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.feedback_et)).setText("周六翡翠新品");
        // The time picker is confirmed without changing anything. Whatever default text it leaves
        // is captured, so previewTime can be compared exactly no matter what the clock reads.
        sheet.findViewById(R.id.change_time_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.time_dialog_affirm).performClick();
        String time = ((TextView) sheet.findViewById(R.id.change_time_tv)).getText().toString();

        // no picture yet: nothing is published
        sheet.findViewById(R.id.tv_join_now).performClick();
        // Publishing with no picture chosen stops at a local toast. No upload or publish has
        // happened at this point.
        assertEquals("选择图片为空", Rows.latestToast());

        sheet.findViewById(R.id.add_picture).performClick();
        // The chooser is started for a result from the room activity, not from the dialog, so the
        // picked file is handed back through the room.
        Intent picker = shadowOf(room).getNextStartedActivityForResult().intent;
        // Three arbitrary bytes are enough content for the upload call; the test never checks
        // them.
        File picture = File.createTempFile("preview", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(room).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The URL from the upload answer is stored in Constants.YUGAO_URL. Waiting for it ensures
        // the next publish can carry that URL as previewImage.
        TestServer.waitFor(() -> "http://img/preview.jpg".equals(Constants.YUGAO_URL));

        sheet.findViewById(R.id.tv_join_now).performClick();
        // Success shows a toast and also dismisses the sheet, which the next assertion checks.
        TestServer.waitFor(() -> "预告发布成功".equals(Rows.latestToast()));
        assertFalse(sheet.isShowing());
        JSONObject sent = new JSONObject(server.lastRequest("hxmall-live-api/preview").getBody().readUtf8());
        assertEquals("rec1", sent.getString("liveRecordId"));
        assertEquals("周六翡翠新品", sent.getString("previewContent"));
        assertEquals(time, sent.getString("previewTime"));
        assertEquals("http://img/preview.jpg", sent.getString("previewImage"));
    }

    @Test
    public void theRoomIntroIsSavedOnTheLiveRecordAndShownOnTheCard() throws Exception {
        // Only the edit endpoint is answered here. The room record the sheet reads still comes
        // from the answer registered in setup.
        server.answer("live-api/live/editLiveRecord", "{\"code\":\"200\",\"msg\":\"ok\"}");
        room.findViewById(R.id.show_live_anchor_intro).performClick();
        LiveRoomDesDialog sheet = (LiveRoomDesDialog) ShadowDialog.getLatestDialog();
        // address_tv fills asynchronously from the record's ipArea. Saving before it arrives would
        // send the wrong ipArea, because the edit body echoes this value.
        TestServer.waitFor(() -> "武汉".equals(((TextView) sheet.findViewById(R.id.address_tv)).getText().toString()));

        sheet.findViewById(R.id.tv_join_now).performClick();
        // An empty intro is refused with a toast before any request. The assertNull confirms the
        // edit endpoint was never called.
        assertEquals("直播间介绍为空", Rows.latestToast());
        assertNull(server.lastRequest("live-api/live/editLiveRecord"));

        ((EditText) sheet.findViewById(R.id.feedback_et)).setText("今晚和田玉专场");
        // The room record is answered again, now with the new intro, so any reload after the save
        // returns it. The card below is read only after that reload shows the text.
        server.answer("live-api/live/byGroupId/h1", "{\"code\":\"200\",\"data\":{\"title\":\"周末赏玉\",\"ipArea\":\"武汉\",\"intro\":\"今晚和田玉专场\"}}");
        sheet.findViewById(R.id.tv_join_now).performClick();
        // The intro text appears on the preview card in the room, not inside the sheet.
        TextView cardIntro = room.findViewById(R.id.show_live_anchor_preview).findViewById(R.id.tv_item_des);
        TestServer.waitFor(() -> "今晚和田玉专场".equals(cardIntro.getText().toString()));
        JSONObject sent = new JSONObject(server.lastRequest("live-api/live/editLiveRecord").getBody().readUtf8());
        assertEquals("rec1", sent.getString("id"));
        assertEquals("今晚和田玉专场", sent.getString("intro"));
        assertEquals("武汉", sent.getString("ipArea"));
    }

    @Test
    public void aFlashSaleProductIsAddedWithTheStreamsSnapshot() throws Exception {
        // Opening the flash-sale sheet uploads a stream snapshot straight away. Its returned URL
        // is stored in Constants.IMAGE_URL and later sent as pictures.
        server.answer("mall-gateway-api/mall-file-api/upload", "{\"code\":\"200\",\"data\":{\"url\":\"http://img/flash.jpg\"}}");
        // The two dictionary rows become the assurance list. Their dictValue fields 1 and 2 are
        // what the added product sends.
        server.answer("system-api/dict/data/list", "{\"code\":\"200\",\"rows\":[{\"dictValue\":\"1\",\"dictLabel\":\"正品保证\"},"
                + "{\"dictValue\":\"2\",\"dictLabel\":\"七天退换\"}]}");
        server.answer("liveRecordProduct/addGoodsToLiveForApp", "{\"code\":\"200\",\"data\":{\"productId\":\"p7\"}}");
        room.findViewById(R.id.show_live_anchor_flash).performClick();
        ShanGouDialog sheet = (ShanGouDialog) ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> "http://img/flash.jpg".equals(Constants.IMAGE_URL));
        // The request is looked up by a shorter path than the one answered. It must carry the bare
        // token as Authorization, with no scheme prefix.
        assertEquals("tok", server.lastRequest("mall-file-api/upload").getHeader("Authorization"));
        RecyclerView assurances = sheet.findViewById(R.id.rv_msg);
        // Two dictionary rows give two list items, and the test waits for both before filling the
        // form.
        TestServer.waitFor(() -> assurances.getAdapter().getItemCount() == 2);

        ((EditText) sheet.findViewById(R.id.tv_buy_name)).setText("翡翠手镯");
        ((EditText) sheet.findViewById(R.id.tv_buy_prices)).setText("999");
        sheet.findViewById(R.id.add_save).performClick();
        TestServer.waitFor(() -> !sheet.isShowing());
        JSONObject added = new JSONObject(server.lastRequest("liveRecordProduct/addGoodsToLiveForApp").getBody().readUtf8());
        assertEquals("http://img/flash.jpg", added.getString("pictures"));
        assertEquals("翡翠手镯", added.getString("goodsName"));
        assertEquals("999", added.getString("currentPrice"));
        assertEquals("rec1", added.getString("liveRecordId"));
        // No assurance is ticked by the test, yet both values are sent joined by a comma in list
        // order: 1 then 2.
        assertEquals("1,2", added.getString("serviceAssurance"));
        // goodsType 2 is sent for a product added from this sheet.
        assertEquals(2, added.getInt("goodsType"));
    }
}
