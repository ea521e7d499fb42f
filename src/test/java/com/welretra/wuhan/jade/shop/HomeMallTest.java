/*
 * Drives the home mall screen of NewMainActivity under Robolectric against canned backend replies,
 * checking what each list shows and where each tap leads. answerMall registers the replies before
 * the activity is built, because the page requests its data while it starts. mall and find then
 * locate the ProductTopFragment in the fragment tree so its views can be looked up. Each test
 * waits for the asynchronous loads with TestServer.waitFor before tapping, and reads started
 * activities from the Robolectric shadow.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.DDMainActivity;
import com.welretra.wuhan.jade.activity.MedioVideoPicActivity;
import com.welretra.wuhan.jade.activity.ShopDetailsActivity;
import com.welretra.wuhan.jade.dialog.LoginDialog;
import com.welretra.wuhan.jade.fragment.ProductTopFragment;

import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** 3.1 The home mall page: banner, categories, new-customer deals, timed promotions. */
@RunWith(RobolectricTestRunner.class)
public class HomeMallTest {

    private final ShopBackend server = TestServer.get();

    /**
     * Registers one reply for each endpoint the mall page calls: banner plans, categories,
     * new-customer deals, the plan list, the detail of plan p1 and the cart add. It must run
     * before setup, since the page asks for these while starting.
     */
    private void answerMall() {
        server.answer("advertisementplan/queryListByCondition", "{\"code\":\"200\",\"rows\":[{\"pictureList\":["
                + "{\"picture\":\"" + server.url("/img/home.png") + "\"}]}]}");
        server.answer("goods/category/listForAPP",
                "{\"code\":\"200\",\"rows\":[{\"id\":\"7\",\"categoryName\":\"手镯\",\"picture1\":\"\"}]}");
        server.answer("newuUserGoods/listForApp", "{\"code\":\"200\",\"rows\":[{\"promotionDesc\":\"新人专享\","
                + "\"goodsInfoExtend\":{\"id\":\"g1\",\"discount\":\"5折\",\"newCustomerPrice\":\"99.00\","
                + "\"pictureList\":[{\"picture\":\"\"}]}}]}");
        // A deadline of 3661000 counted in milliseconds is 3600000 + 60000 + 1000, one hour, one
        // minute and one second, which is why the first test waits for 01时01分 in the countdown.
        server.answer("promotionplan/listForApp", "{\"code\":\"200\",\"data\":[{\"promotionName\":\"限时抢\","
                + "\"deadline\":3661000,\"id\":\"p1\"}]}");
        server.answer("promotionplan/getInfoForApp/p1", "{\"code\":\"200\",\"data\":{\"promotionDesc\":\"库存欢乐购\","
                + "\"goodsInfoList\":[{\"id\":\"g2\",\"goodsName\":\"平安扣\",\"serviceAssuranceDesc\":\"包邮\","
                + "\"promotionPrice\":\"199.00\",\"promotionDiscountAmount\":\"50.00\",\"pictureList\":[{\"picture\":\"\"}]}]}}");
        server.answer("goods-api/shopping/item", "{\"code\":\"200\",\"msg\":\"ok\"}");
    }

    private static Fragment mall(NewMainActivity main) {
        return find(main.getSupportFragmentManager());
    }

    /** The mall page, wherever the home tab put it. */
    private static Fragment find(FragmentManager manager) {
        // Depth-first search: a ProductTopFragment at this level is returned at once, otherwise
        // the search goes into that fragment's children. The first match wins, and null comes back
        // only when nothing at any depth matches.
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = fragment instanceof ProductTopFragment ? fragment : find(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void mallPageShowsDealsAndPlansAndAddsADealToTheCart() throws Exception {
        // Requests logged before this test are counted, so Rows.sent only looks at what this test
        // sends.
        int since = server.requests().size();
        BaseApplication.basePreferences.saveToken("tok");
        answerMall();
        ActivityController<NewMainActivity> screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        Fragment mall = mall(main);
        TextView dealTitle = mall.requireView().findViewById(R.id.tv_Product_Name);
        // The deal's promotionDesc 新人专享 showing in the title proves the new-customer reply has
        // been applied before anything is tapped.
        TestServer.waitFor(() -> "新人专享".equals(dealTitle.getText().toString()));

        // the first plan is picked by itself and its goods are listed
        RecyclerView plans = mall.requireView().findViewById(R.id.plan_recyclerView);
        Rows.row(plans, 0);
        TextView planDesc = mall.requireView().findViewById(R.id.promotionDesc);
        TestServer.waitFor(() -> "库存欢乐购".equals(planDesc.getText().toString()));
        TextView left = mall.requireView().findViewById(R.id.login_again_to_getVerification);
        TestServer.waitFor(() -> left.getText().toString().contains("01时01分"));
        RecyclerView planGoods = mall.requireView().findViewById(R.id.kkknj);
        // The first goods row of plan p1 opens ShopDetailsActivity for g2, with type "3".
        Rows.row(planGoods, 0).findViewById(R.id.ll_inventory_cheers).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("g2", details.getStringExtra("id"));
        assertEquals("3", details.getStringExtra("type"));

        RecyclerView icons = mall.requireView().findViewById(R.id.rv_home_icon);
        TestServer.waitFor(() -> Rows.row(icons, 0) != null);
        Rows.row(icons, 0).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(DDMainActivity.class.getName(), category.getComponent().getClassName());
        // The expected id extra is "0", not the category's own id "7".
        assertEquals("0", category.getStringExtra("id"));

        Banner<?, ?> banner = mall.requireView().findViewById(R.id.topBanner);
        TestServer.waitFor(() -> banner.getAdapter() != null);
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, and the row at the
        // current item is the page on screen; tapping it opens MedioVideoPicActivity.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Rows.row(pages, banner.getViewPager2().getCurrentItem()).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(MedioVideoPicActivity.class.getName(), viewer.getComponent().getClassName());

        RecyclerView deals = mall.requireView().findViewById(R.id.base_recyclerView);
        TestServer.waitFor(() -> Rows.row(deals, 0) != null);
        // rv_label on the deal row adds the deal to the cart. The toast 加入购物车成功 shows the reply
        // came back, and the sent body must carry the deal's goodsInfoExtend id g1 and useChannel
        // 1.
        Rows.row(deals, 0).findViewById(R.id.rv_label).performClick();
        TestServer.waitFor(() -> Rows.shows(main, "加入购物车成功"));
        JSONObject sent = Rows.sent(server, "goods-api/shopping/item", since);
        assertEquals("g1", sent.getString("goodsId"));
        assertEquals(1, sent.getInt("useChannel"));
        // the plan's countdown ends with the screen
        screen.destroy();
    }

    @Test
    public void loggedOutTapOnADealAsksToLogIn() {
        BaseApplication.basePreferences.saveToken("");
        answerMall();
        ActivityController<NewMainActivity> screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        Fragment mall = mall(main);
        RecyclerView deals = mall.requireView().findViewById(R.id.base_recyclerView);
        TestServer.waitFor(() -> Rows.row(deals, 0) != null);
        Rows.row(deals, 0).findViewById(R.id.rv_label).performClick();
        // With the token saved as "", the tap shows a LoginDialog and nothing else happens: no
        // cart request reaches the server and no activity starts.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertNull(server.lastRequest("goods-api/shopping/item"));
        assertNull(shadowOf(main).getNextStartedActivity());
        screen.destroy();
    }
}
