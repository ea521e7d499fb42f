/*
 * Covers the Mine page with its order counters, the message centre and whose chats it lists,
 * nickname and avatar editing, the personalised-recommendation switch, the settings page with its
 * cache size and account link, and both results of the version check. Setup saves a token and
 * answers getInfo with a user built by user(), and tests replace that answer where they need
 * another profile. Each test stubs backend paths, drives a screen, then polls with
 * TestServer.waitFor for the asynchronous result. The helpers read a view's text, the body of the
 * last request to a path and the class of the next started activity.
 */
package com.welretra.wuhan.jade.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.NewMessageActivity;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.account.AreaA;
import com.welretra.wuhan.jade.activity.MoreThemsActivity;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.eventbus.MyLoginEvent;
import com.welretra.wuhan.jade.activity.PersonalInfoActivity;
import com.welretra.wuhan.jade.activity.PersonalitySettingActivity;
import com.welretra.wuhan.jade.activity.PrivacyManagementActivity;
import com.welretra.wuhan.jade.activity.SettingActivity;
import com.welretra.wuhan.jade.activity.UpdateAvaterActivity;
import com.welretra.wuhan.jade.conn.Constants;
import com.welretra.wuhan.jade.dialog.NotYetDialog;
import com.welretra.wuhan.jade.dialog.VersionCodeDialog;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;

/** "Mine", the settings and profile screens, and the message centre. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * lastRequest is later called with only a tail of such a path, for example user/updateAppUser,
     * while answer gets the full path.
     */
    private static final String INFO = "hxmall-system-api/user/getInfo";
    private static final String LATEST = "hxmall-system-api/version/lastest";
    private final ShopBackend server = TestServer.get();

    @Before
    public void logIn() {
        BaseApplication.basePreferences.saveToken("tok");
        server.answer(INFO, user("老王", "1", ""));
    }

    /**
     * The arguments are spliced into the JSON as they are, so they must not contain quotes or
     * backslashes; fans is fixed at 4, which Mine is expected to show.
     */
    private static String user(String nick, String sex, String signature) {
        return "{\"code\":\"200\",\"user\":{\"userId\":\"u-7\",\"nickName\":\"" + nick + "\",\"sex\":\"" + sex
                + "\",\"personalSignature\":\"" + signature + "\",\"likes\":\"3\",\"fans\":\"4\",\"follows\":\"5\","
                + "\"userType\":1,\"contentRec\":0,\"advertisingRec\":1}}";
    }

    /**
     * Reading the body drains it, so each request body can be read this way only once; the avatar
     * test polls on a clone for that reason.
     */
    private static String body(String path) throws Exception {
        return TestServer.get().lastRequest(path).getBody().readUtf8();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the activity, so a second call sees the one after it.
     */
    private static Class<?> next(Activity activity) throws Exception {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineShowsTheUserAndOrderCounters() throws Exception {
        // Counters are mapped onto badges: waitToPay 150 shows as "99+", waitToExpress 0 hides its
        // badge, and waitToReceive 7 shows as "7".
        server.answer("hxmall-order-api/order/staticCount",
                "{\"code\":\"200\",\"data\":{\"waitToPay\":150,\"waitToExpress\":0,\"waitToReceive\":7,\"refundUnder\":0}}");
        NewMainActivity main = AreaA.mine();
        // The nickname and the counters come from two separate requests, so the wait covers both
        // before anything is asserted.
        TestServer.waitFor(() -> "老王".equals(text(main, R.id.tv_user_lable)) && "7".equals(text(main, R.id.tv_msg3)));
        // The signature in the setup user is empty, so the placeholder text is expected.
        assertEquals("这个人很懒什么也没有留下", text(main, R.id.tv_user_name));
        assertEquals("99+", text(main, R.id.tv_msg));
        assertEquals(View.GONE, main.findViewById(R.id.tv_msg2).getVisibility());
        assertEquals("4", text(main, R.id.fans_tv));
        // Loading Mine also stores the userId from getInfo in the preferences.
        assertEquals("u-7", BaseApplication.basePreferences.getUserID());

        main.findViewById(R.id.iv_logo_setting).performClick();
        assertEquals(SettingActivity.class, next(main));
    }

    @Test
    public void messageCentreFromMineShowsTheConversations() throws Exception {
        NewMainActivity main = AreaA.mine();
        main.findViewById(R.id.iv_logo_message).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewMessageActivity.class.getName(), intent.getComponent().getClassName());
        // The centre is built from the intent Mine started, so any extras Mine adds reach it.
        NewMessageActivity messages = Robolectric.buildActivity(NewMessageActivity.class, intent).setup().get();
        assertEquals("消息中心", text(messages, R.id.base_title_name_tv));
        assertTrue(messages.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TUIConversationFragment && f.isVisible()));
    }

    @After
    public void close() {
        Screen.closeAll();
    }

    /** What the message centre, opened from Mine, lists. */
    private static List<String> conversations(NewMainActivity main) {
        main.findViewById(R.id.iv_logo_message).performClick();
        NewMessageActivity messages = Screen.open(NewMessageActivity.class, shadowOf(main).getNextStartedActivity());
        ListAdapter rows = ((ListView) messages.getSupportFragmentManager().getFragments().get(0).getView()).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(String.valueOf(rows.getItem(i)));
        }
        return names;
    }

    @Test
    public void theMessageCentreListsTheChatsOfTheUserLoggedIn() throws Exception {
        // The profile carries cs-71 as the assigned person, which is expected to become the first
        // conversation.
        server.answer(INFO, "{\"code\":\"200\",\"customerIdMaterial\":\"cs-71\",\"user\":{\"userId\":\"u-71\",\"userName\":\"老王\"}}");
        NewMainActivity main = AreaA.mine();
        // the main screen logs the user in to IM
        TestServer.waitFor(() -> "u-71".equals(TUILogin.getUserId()));
        // the user asks the materials' stylist
        MoreThemsActivity themes = Screen.open(MoreThemsActivity.class, new Intent().putExtra("id", "").putExtra("type", "1"));
        themes.findViewById(R.id.callService_tv).performClick();
        // conversations() opens a new centre on every poll until the chat with cs-71 shows up.
        TestServer.waitFor(() -> !conversations(main).isEmpty());
        assertEquals("cs-71", conversations(main).get(0));

        // another user logs in: the centre shows their chats, not the first user's
        server.answer(INFO, "{\"code\":\"200\",\"user\":{\"userId\":\"u-72\",\"userName\":\"小李\"}}");
        // Posting a login event makes the main screen fetch getInfo again and log in to IM as
        // u-72.
        EventBus.getDefault().post(new MyLoginEvent(1));
        TestServer.waitFor(() -> "u-72".equals(TUILogin.getUserId()));
        // The centre lists the chats of the IM user now logged in, and u-72 has none.
        assertTrue(conversations(main).isEmpty());
    }

    @Test
    public void editTheNickname() throws Exception {
        server.answer("hxmall-system-api/user/updateAppUser", "{\"code\":\"200\",\"msg\":\"ok\"}");
        // The setup user has sex "1", which the screen shows as 女; waiting for it means the
        // profile has loaded.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        TestServer.waitFor(() -> "女".equals(text(info, R.id.personal_sex_tv)));
        assertEquals("老王", text(info, R.id.personal_nick_tv));

        info.findViewById(R.id.edit_nick_layout).performClick();
        NotYetDialog dialog = (NotYetDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("小李");
        // getInfo is answered with the new name before the confirm, because the screen shows the
        // nickname from a profile fetched again after the update.
        server.answer(INFO, user("小李", "1", ""));
        dialog.findViewById(R.id.affirm_affirm_tv).performClick();
        TestServer.waitFor(() -> "小李".equals(text(info, R.id.personal_nick_tv)));
        assertEquals("小李", new JSONObject(body("user/updateAppUser")).getString("nickName"));
    }

    @Test
    public void pickAPresetAvatar() throws Exception {
        server.answer("hxmall-system-api/user/personalPics",
                "{\"code\":\"200\",\"data\":{\"picList\":[\"https://img.example/a.png\",\"https://img.example/b.png\"]}}");
        server.answer("hxmall-system-api/user/updateAppUser", "{\"code\":\"200\",\"msg\":\"ok\"}");
        UpdateAvaterActivity avatar = Robolectric.buildActivity(UpdateAvaterActivity.class).setup().get();
        RecyclerView pics = avatar.findViewById(R.id.rv_home_advert);
        // Two picture URLs give two child views once the list has loaded.
        TestServer.waitFor(() -> pics.getChildCount() == 2);
        // The second picture is tapped, so the avatar sent must be b.png.
        pics.getChildAt(1).findViewById(R.id.iv_home_icon).performClick();
        TestServer.waitFor(() -> server.lastRequest("user/updateAppUser") != null
                && server.lastRequest("user/updateAppUser").getBody().clone().readUtf8().contains("b.png"));
        assertEquals("https://img.example/b.png", new JSONObject(body("user/updateAppUser")).getString("avatar"));
    }

    @Test
    public void turnOnPersonalisedRecommendationsFromPrivacy() throws Exception {
        server.answer("hxmall-system-api/userAuth/setPersonalizeRec", "{\"code\":\"200\",\"msg\":\"ok\"}");
        // With the stored flag at 1 the first box starts unchecked; after one click the flag is
        // expected at 0 and the request to carry type=1.
        Constants.INSTANCE.set_default1(1);
        PrivacyManagementActivity privacy = Robolectric.buildActivity(PrivacyManagementActivity.class).setup().get();
        privacy.findViewById(R.id.type_setting).performClick();
        Intent intent = shadowOf(privacy).getNextStartedActivity();
        PersonalitySettingActivity setting =
                Robolectric.buildActivity(PersonalitySettingActivity.class, intent).setup().get();
        CheckBox box = setting.findViewById(R.id.set_checkbox1);
        assertTrue(!box.isChecked());
        box.performClick();
        TestServer.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Constants.INSTANCE.is_default1());
        assertEquals("1", server.lastRequest("userAuth/setPersonalizeRec").getRequestUrl().queryParameter("type"));
    }

    @Test
    public void settingsShowTheUserAndVersionAndClearTheCache() throws Exception {
        File cache = BaseApplication.getContext().getCacheDir();
        // A 2048-byte file in the cache directory is expected to show as "2.00KB", and "0K" once
        // cleared.
        try (FileOutputStream out = new FileOutputStream(new File(cache, "pic.tmp"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本：2.7.3.9", text(settings, R.id.tv_current_version_hint));
        assertEquals("2.00KB", text(settings, R.id.tv_hint_project_the_cache));
        TestServer.waitFor(() -> "u-7".equals(text(settings, R.id.tv_user_id)));

        settings.findViewById(R.id.Yl_clear).performClick();
        // The cache label changes at once on the click, without a wait.
        assertEquals("0K", text(settings, R.id.tv_hint_project_the_cache));
        settings.findViewById(R.id.Yl_account).performClick();
        assertEquals(com.welretra.wuhan.jade.activity.PersonAccountActivity.class, next(settings));
    }

    @Test
    public void checkTheVersionOffersANewerOne() throws Exception {
        server.answer(LATEST, "{\"code\":\"200\",\"data\":{\"version\":\"2.7.10\",\"updateDesc\":\"修复了下单的问题\"}}");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        settings.findViewById(R.id.Yl_app_version).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionCodeDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("2.7.10", ((TextView) update.findViewById(R.id.tv_update_num)).getText().toString());
        assertEquals("修复了下单的问题", ((TextView) update.findViewById(R.id.tv_remark)).getText().toString());

        // Confirming opens a view intent on the store page for the app's package and dismisses the
        // dialog.
        update.findViewById(R.id.btn_positive).performClick();
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.welretra.wuhan.jade", market.getDataString());
        assertTrue(!update.isShowing());
        // The activity was built through its own controller and not Screen.open, so the test ends
        // its lifecycle itself.
        controller.destroy();
    }

    @Test
    public void checkTheVersionWhenTheAppIsTheLatest() {
        // The same version as the one shown as current gives a snackbar instead of the update
        // dialog.
        server.answer(LATEST, "{\"code\":\"200\",\"data\":{\"version\":\"2.7.3.9\"}}");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        settings.findViewById(R.id.Yl_app_version).performClick();
        TestServer.waitFor(() -> "当前已是最新版本".equals(AreaA.snackbar(settings)));
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof VersionCodeDialog));
        controller.destroy();
    }
}
