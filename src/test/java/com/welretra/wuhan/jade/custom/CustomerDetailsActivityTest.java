/*
 * Tests a style's detail screen: its deposit and total price, copying its number, and what the buy
 * button does. The helper opens the screen against a canned style reply whose isGenerated flag
 * varies. Together with the purchase-link check for detailId p5, that flag decides whether buying
 * starts the purchase screen or only shows a snackbar. A failed load is also covered, where like
 * and buy must send nothing and start nothing.
 */
package com.welretra.wuhan.jade.custom;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.CustomPurchaseListActivity;
import com.welretra.wuhan.jade.activity.CustomerDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** 5.3 A style's detail: its price, number, and the purchase link behind "buy". */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsActivityTest {

    /**
     * Runs after each test, so every screen the helper opened is torn down, including the second
     * one in the same test.
     */
    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    /**
     * Opens the detail for style s1 with isGenerated spliced into the reply as a bare number. It
     * returns only once the style name is shown, so callers can read the price views or tap buy
     * straight away.
     */
    private CustomerDetailsActivity open(int isGenerated) {
        BaseApplication.basePreferences.saveToken("tok");
        // detailId p5 is what the purchase-link check and the purchase screen use, while id s1 is
        // what the copy button puts on the clipboard.
        server.answer("goods/item/select", json("{'code':'200','data':{'id':'s1','detailId':'p5','name':'山水牌',"
                + "'chargeType':1,'orderAmount':'200.00','price':'800','likes':'3','isLikes':0,'countConsult':'2',"
                + "'label':'和田籽料','customServiceTips':'','description':'<p>说明</p>','picturesFileList':[],"
                + "'isGenerated':" + isGenerated + ",'shareUrl':'https://www.shop.example/s1'}}"));
        // The coupon and relation lists are answered empty, so only the style reply fills the
        // screen.
        server.answer("couponinfo/goods/listOfApp", json("{'code':'200','rows':[]}"));
        server.answer("relation/list", json("{'code':'200','rows':[]}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class).putExtra("id", "s1");
        CustomerDetailsActivity activity = Screen.open(CustomerDetailsActivity.class, caller);
        TestServer.waitFor(() -> "山水牌".equals(((TextView) activity.findViewById(R.id.goods_details_prices_tv)).getText().toString()));
        return activity;
    }

    @Test
    public void aStyleWithALiveLinkOpensItsPurchase() {
        // Registered before opening, so the answer is ready whenever the screen checks link p5.
        server.answer("customize/purchase/effective/p5", json("{'code':'200','data':{'effective':1}}"));
        CustomerDetailsActivity activity = open(1);
        // 'chargeType' 1 with 'orderAmount' "200.00" and 'price' "800" is expected to read
        // "定金¥200.00" and "¥800".
        assertEquals("定金¥200.00", ((TextView) activity.findViewById(R.id.goods_ding_price_tv)).getText().toString());
        assertEquals("¥800", ((TextView) activity.findViewById(R.id.goods_zong_price_tv)).getText().toString());

        activity.findViewById(R.id.inventory_tv_order_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the style id s1, not the detailId p5.
        assertEquals("s1", clipboard.getText().toString());

        activity.findViewById(R.id.submit_btn).performClick();
        Intent purchase = Screen.waitStarted(activity);
        assertEquals(CustomPurchaseListActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase screen receives the detailId p5 as its id.
        assertEquals("p5", purchase.getStringExtra("id"));
    }

    @Test
    public void withoutAPurchaseLinkBuyingOnlyPointsToCustomerService() {
        // With isGenerated 0, buying shows a snackbar pointing to customer service and starts
        // nothing.
        CustomerDetailsActivity activity = open(0);
        activity.findViewById(R.id.submit_btn).performClick();
        Screen.waitSnack(activity, "购买链接不存在,去联系客服定制吧");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A link that exists but reports 'effective' 0 gives a second message, which differs in
        // wording and punctuation so the two paths can be told apart.
        server.answer("customize/purchase/effective/p5", json("{'code':'200','data':{'effective':0}}"));
        CustomerDetailsActivity linked = open(1);
        linked.findViewById(R.id.submit_btn).performClick();
        Screen.waitSnack(linked, "购买链接不存在，请联系客服.");
        assertNull(shadowOf(linked).getNextStartedActivity());
    }

    @Test
    public void beforeTheStyleHasLoadedLikeAndBuyDoNothing() {
        BaseApplication.basePreferences.saveToken("tok");
        // The load fails with code 500, so no style data is bound.
        server.answer("goods/item/select", json("{'code':'500','msg':'系统繁忙'}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class).putExtra("id", "s1");
        CustomerDetailsActivity activity = Screen.open(CustomerDetailsActivity.class, caller);
        // The test waits until the one select request has been recorded, so both taps happen after
        // the failed reply.
        TestServer.waitFor(() -> Screen.count(server, "goods/item/select") == 1);
        activity.findViewById(R.id.tv_isLike).performClick();
        activity.findViewById(R.id.submit_btn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No like request may have been sent for s1, and the screen must stay open.
        assertEquals(0, Screen.count(server, "goods/item/like/s1"));
        assertFalse(activity.isFinishing());
    }
}
