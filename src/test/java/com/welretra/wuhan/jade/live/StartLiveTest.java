/*
 * Tests of the start-show screen. The first opens it for record r5 and preview pv5 and shows that
 * start does nothing without a cover. It then returns a temporary file as the picker result, waits
 * for the upload, and starts. The startLive body must carry the uploaded URL, the title and the
 * id. The anchor room opens with the answered ids and the preview is marked exactly once. The
 * second answers the upload with code 500 and checks that the error is shown and start is refused
 * with a cover prompt.
 */
package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.tencent.liteav.showlive.ui.ShowLiveAnchorActivity;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.OliveSettingActivity;
import com.welretra.wuhan.jade.custom.Screen;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/** Preparing and starting a live show (11.2) from today's preview: cover, title, then the anchor's room. */
@RunWith(RobolectricTestRunner.class)
public class StartLiveTest {

    private final ShopBackend server = TestServer.get();

    @Test
    public void aPreviewedShowStartsWithACoverAndATitle() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // Grants storage and camera permissions so the screen's permission checks pass before the
        // picker is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        server.answer("hxmall-file-api/upload", "{\"code\":\"200\",\"data\":{\"url\":\"http://img/cover.jpg\"}}");
        // startLive and subscribePreview answer the same host and record ids; the room intent's
        // extras are checked against these.
        server.answer("live-api/live/startLive", "{\"code\":\"200\",\"data\":{\"hostId\":\"h1\",\"id\":\"r5\"}}");
        server.answer("preview/subscribePreview", "{\"code\":\"200\",\"data\":{\"hostId\":\"h1\",\"id\":\"r5\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OliveSettingActivity.class)
                .putExtra("id", "r5").putExtra("livePreviewId", "pv5");
        OliveSettingActivity screen = Robolectric.buildActivity(OliveSettingActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.feedback_et)).setText("周末赏玉");

        // no cover yet: nothing starts
        screen.findViewById(R.id.to_showlive_left_item_start).performClick();
        // lastRequest gives null for a path never requested, so this proves the click without a
        // cover sent nothing.
        assertNull(server.lastRequest("live-api/live/startLive"));

        screen.findViewById(R.id.personal_avatar_tv).performClick();
        // The avatar button launches for a result; the intent is kept so receiveResult can deliver
        // to that launch.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The launch is a GET_CONTENT content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen).getNextStartedActivity().getAction());
        // Writes a three-byte temporary file whose file URI is returned as the picker's data.
        File cover = File.createTempFile("cover", ".jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        // The upload follows the result asynchronously; waiting for the request and then for
        // getMedioPicList to fill ensures the answered URL is stored before start is clicked.
        TestServer.waitFor(() -> server.lastRequest("hxmall-file-api/upload") != null);
        TestServer.waitFor(() -> !screen.getMedioPicList().isEmpty());

        screen.findViewById(R.id.to_showlive_left_item_start).performClick();
        // The room opens only after the startLive answer, so the test polls with peek and consumes
        // the intent afterwards.
        TestServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowLiveAnchorActivity.class.getName(), room.getComponent().getClassName());
        // hostId and id come from the startLive answer data, h1 and r5.
        assertEquals("h1", room.getStringExtra("hostId"));
        assertEquals("r5", room.getStringExtra("id"));
        assertTrue(screen.isFinishing());
        JSONObject start = new JSONObject(server.lastRequest("live-api/live/startLive").getBody().readUtf8());
        assertEquals("http://img/cover.jpg", start.getString("coverImg"));
        assertEquals("周末赏玉", start.getString("title"));
        assertEquals("r5", start.getString("id"));

        // the preview is marked as started once, and only one room opens
        TestServer.waitFor(() -> server.lastRequest("preview/subscribePreview") != null);
        // After the first mark request, the sleep and a trivial waitFor give any further,
        // duplicate call time to arrive and be handled before counting.
        Thread.sleep(300);
        TestServer.waitFor(() -> true);
        RecordedRequest preview = server.lastRequest("preview/subscribePreview");
        // The mark request sends the record id r5 as liveRecordId.
        assertEquals("r5", new JSONObject(preview.getBody().readUtf8()).getString("liveRecordId"));
        // Exactly one mark request was received, and no second room was started after the one
        // consumed above.
        assertEquals(1, server.requests().stream().filter(r -> r.getPath().endsWith("preview/subscribePreview")).count());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aShowDoesNotStartWhenItsCoverFailedToUpload() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        server.answer("hxmall-system-api/user/getInfo", "{\"code\":\"200\",\"user\":{\"phonenumber\":\"13800000000\"}}");
        // The failing upload carries a msg, which the screen shows as a snackbar.
        server.answer("hxmall-file-api/upload", "{\"code\":\"500\",\"msg\":\"上传失败\"}");
        // Built with no extras.
        ActivityController<OliveSettingActivity> controller = Robolectric.buildActivity(OliveSettingActivity.class).setup();
        OliveSettingActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.feedback_et)).setText("周末赏玉");
        screen.findViewById(R.id.personal_avatar_tv).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File cover = File.createTempFile("cover", ".jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        // waitSnack polls until a snackbar with this text appears.
        Screen.waitSnack(screen, "上传失败");

        screen.findViewById(R.id.to_showlive_left_item_start).performClick();
        // With no stored cover, start shows the cover prompt and sends no startLive request.
        Screen.waitSnack(screen, "请上传封面图片");
        assertNull(server.lastRequest("live-api/live/startLive"));
        // No @After hook in this class, so the screen is torn down inline.
        controller.pause().stop().destroy();
    }
}
