/*
 * Tests the custom-made tab of the main screen, reached by clicking the third tab of the main tab
 * layout. Logged in, the fragment fills a banner, a tile grid and a case list from three backend
 * answers, and a tile opens the styles screen with that tile's id and type. Logged out, the
 * introduction link still opens a web page, while the other entry point raises the login dialog
 * instead of starting a screen.
 */
package com.welretra.wuhan.jade.custom;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.MoreThemsActivity;
import com.welretra.wuhan.jade.activity.WebActivity;
import com.welretra.wuhan.jade.dialog.LoginDialog;
import com.welretra.wuhan.jade.fragment.CustomMadeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** 5.1 The custom-made tab: banner, style tiles and artisan cases, and its login gate. */
@RunWith(RobolectricTestRunner.class)
public class CustomMadeFragmentTest {

    /**
     * Runs after each test, so screens opened through Screen do not outlive the test.
     */
    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    @Test
    public void theCustomTabListsTilesAndCasesAndATileOpensItsStyles() {
        BaseApplication.basePreferences.saveToken("tok");
        // The banner answer; the request for it is later picked out by its adType=6 query
        // parameter.
        server.answer("advertisementplan/queryListByCondition",
                json("{'code':'200','rows':[{'pictureList':[{'picture':'/img/c.png'}]}]}"));
        // Two tiles: id 11 with type '1' and id 12 with type '0'; row 1 (type '0') is expected to
        // read "看题选材料".
        server.answer("goods/jewellery/list", json("{'code':'200','rows':[{'id':'11','type':'1','imageUrl':'/img/j.png'},"
                + "{'id':'12','type':'0','imageUrl':'/img/k.png'}]}"));
        // A case with 'chargeType' 1, expected to show "定金+尾款" as its payment text.
        server.answer("goods/example/list", json("{'code':'200','rows':[{'id':'e1','name':'福寿玉牌','chargeType':1,"
                + "'picturesFileList':[]}]}"));
        NewMainActivity main = Screen.open(NewMainActivity.class, null);
        // Index 2 inside the tab layout's first child is the custom-made tab.
        CommonTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();

        // The test waits for a CustomMadeFragment that is both added and visible; requireView() on
        // the next line throws if the fragment has no view yet.
        TestServer.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CustomMadeFragment && f.isVisible()));
        View custom = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomMadeFragment).findFirst().get().requireView();
        RecyclerView cases = custom.findViewById(R.id.rv_bottom_icon);
        RecyclerView tiles = custom.findViewById(R.id.rv_home_icon);
        // Both lists must hold their rows before any row is read: one case and two tiles.
        Screen.waitRows(cases, 1);
        Screen.waitRows(tiles, 2);
        assertEquals("福寿玉牌", Screen.text(Screen.row(cases, 0), R.id.item_content_title));
        assertEquals("定金+尾款", Screen.text(Screen.row(cases, 0), R.id.item_content_pay));
        assertEquals("看题选材料", Screen.text(Screen.row(tiles, 1), R.id.tv_sort));
        // The banner request is found among all recorded requests by its path and its adType of
        // "6".
        assertTrue(server.requests().stream().anyMatch(r -> r.getPath().contains("queryListByCondition")
                && "6".equals(r.getRequestUrl().queryParameter("adType"))));

        // Row 0 is the id 11, type '1' tile, and both values arrive in the intent as strings.
        Screen.row(tiles, 0).performClick();
        Intent styles = Screen.waitStarted(main);
        assertEquals(MoreThemsActivity.class.getName(), styles.getComponent().getClassName());
        assertEquals("11", styles.getStringExtra("id"));
        assertEquals("1", styles.getStringExtra("type"));
    }

    @Test
    public void loggedOutOnlyTheIntroductionOpensAndAnythingElseAsksToLogIn() {
        // An empty token is the logged-out state.
        BaseApplication.basePreferences.saveToken("");
        NewMainActivity main = Screen.open(NewMainActivity.class, null);
        CommonTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        TestServer.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CustomMadeFragment && f.isVisible()));
        View custom = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomMadeFragment).findFirst().get().requireView();

        // The introduction opens without a login and points WebActivity at a url ending in
        // jewelryNote.html.
        custom.findViewById(R.id.details_title_tv).performClick();
        Intent intro = Screen.waitStarted(main);
        assertEquals(WebActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(intro.getStringExtra("url").endsWith("jewelryNote.html"));

        // This entry needs a login: the test waits for a LoginDialog to be showing and then
        // expects no further activity start.
        custom.findViewById(R.id.zhu_title_tv).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
