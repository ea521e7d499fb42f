/*
 * Exercises the goods page for g1: the price display, the sold-out and expired cases, reviews and
 * similar goods, coupon sheets and claiming, adding to the cart, and the share sheet. Every test
 * goes through open(), which queues answers for the paths the page calls and builds
 * ShopDetailsActivity with id g1 and type 2. The coupons and similarPictures fields feed those
 * answers, so a test sets them before calling open(). Tests wait for the answers to reach the
 * views before clicking, then read requests back from the shared server's log.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.ShopCommentActivity;
import com.welretra.wuhan.jade.activity.ShopDetailsActivity;
import com.welretra.wuhan.jade.dialog.JoinVideoDialog;
import com.welretra.wuhan.jade.dialog.SHopDetailCouponsDialog;
import com.welretra.wuhan.jade.dialog.ShareDialog;

import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;

/** 4.1–4.5 A goods item: its page, reviews and similar goods, coupons, cart, share. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest {

    /**
     * Detail path for goods g1 with type 2, the same values open() puts in the intent.
     */
    private static final String DETAIL = "goods/info/app/g1/2";
    private final ShopBackend server = TestServer.get();
    /** The goods' coupons and the pictures of its similar goods, as the server gives them; a test may change them before open. */
    private String coupons = "{\"id\":\"c1\",\"name\":\"满减券\",\"receiveCountMax\":\"1\",\"usefulDay\":7,"
            + "\"goodsIds\":\"g1\",\"useChannel\":\"1\",\"value\":\"10\",\"discountType\":2,\"discountAmt\":\"9\",\"num\":\"2\"}";
    /**
     * JUnit makes a fresh instance for each test, so a change to these fields does not carry over
     * into the next test.
     */
    private String similarPictures = "[{\"picture\":\"\"}]";

    /**
     * Defaults the stock to 5, with which the add button becomes enabled in the cart test.
     */
    private ShopDetailsActivity open(String goodsName) {
        return open(goodsName, 5);
    }

    /**
     * Queues answers for the detail, coupons, reviews and similar goods before building the page,
     * which sends its requests during setup. With displayDiscountType 2, the page shows
     * newCustomerPrice 99.00 as the price and promotionDiscountAmount 20.00 as the cut, rather
     * than currentPrice 119.00. The picture URL points at the test server, so the banner's image
     * request shows up in its log.
     */
    private ShopDetailsActivity open(String goodsName, int stock) {
        server.answer(DETAIL, "{\"code\":\"200\",\"data\":{\"id\":\"g1\",\"goodsName\":\"" + goodsName + "\","
                + "\"displayDiscountType\":2,\"newCustomerPrice\":\"99.00\",\"promotionDiscountAmount\":\"20.00\","
                + "\"currentPrice\":\"119.00\",\"marketPrice\":\"0.00\",\"saleCount\":\"12\",\"goodsSubTitle\":\"新疆籽料\","
                + "\"serviceAssuranceDesc\":\"正品保障\",\"transferCostTypeDesc\":\"包邮\",\"stock\":" + stock + ",\"goodsType\":0,"
                + "\"description\":\"<p>细腻</p>\",\"goodsAttributes\":[],\"pictureList\":[{\"picture\":\""
                + server.url("/img/yangzhi.png") + "\"}]}}");
        server.answer("couponinfo/goods/listOfApp", "{\"code\":\"200\",\"rows\":[" + coupons + "]}");
        // Two reviews: a picture-type one, and a video-type one whose follow-up comment is also
        // video-type but has no file.
        server.answer("goods/evaluate/list", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"username\":\"小玉\","
                + "\"content\":\"很温润\",\"star\":5,\"evaluateAttachType\":1,\"pictureList\":[]},"
                + "{\"username\":\"小翠\",\"content\":\"看视频\",\"star\":4,\"evaluateAttachType\":2,\"cover\":\"\","
                + "\"pictureList\":[{\"picture\":\"https://v.example/a.mp4\"}],"
                + "\"appendComment\":{\"content\":\"追评\",\"evaluateAttachType\":2,\"pictureList\":[]}}]}");
        // One similar goods item, whose pictures come from the field above.
        server.answer("goods/info/similar/g1", "{\"code\":\"200\",\"rows\":[{\"id\":\"g9\",\"goodsName\":\"同款\","
                + "\"displayDiscountType\":1,\"currentPrice\":\"100.00\",\"pictureList\":" + similarPictures + "}]}");
        Intent intent = new Intent().putExtra("id", "g1").putExtra("type", "2");
        return Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
    }

    private static String text(ShopDetailsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsPageShowsTheNewCustomerPrice() {
        ShopDetailsActivity page = open("羊脂白玉");
        // 99.00 is the new-customer price, shown in place of the current 119.00.
        TestServer.waitFor(() -> "99.00".equals(text(page, R.id.goods_price_tv)));
        assertEquals("直降¥20.00", text(page, R.id.goods_yuan_price_tv));
        assertTrue(text(page, R.id.goods_details_prices_tv).endsWith("羊脂白玉"));
        assertEquals("已售:12", text(page, R.id.inventory_tv));
        assertEquals("立即购买", text(page, R.id.submit_btn));
        // One picture in pictureList gives the indicator 1/1.
        assertEquals("1/1", text(page, R.id.goods_indicator_tv));
        Banner<?, ?> banner = page.findViewById(R.id.goods_details_banner);
        Rows.row((RecyclerView) banner.getViewPager2().getChildAt(0), banner.getViewPager2().getCurrentItem());
        // The banner's image is fetched from the test server path given in pictureList.
        TestServer.waitFor(() -> server.lastRequest("/img/yangzhi.png") != null);
    }

    @Test
    public void soldOutGoodsCannotBeBought() {
        // Stock 0 turns the buy button into the sold-out label and disables both buttons.
        ShopDetailsActivity page = open("羊脂白玉", 0);
        TestServer.waitFor(() -> "已售馨".equals(text(page, R.id.submit_btn)));
        assertFalse(page.findViewById(R.id.submit_btn).isEnabled());
        assertFalse(page.findViewById(R.id.add_car_btn).isEnabled());
    }

    @Test
    public void expiredGoodsCloseThePage() {
        // An empty goods name makes the page show the expiry toast and finish.
        ShopDetailsActivity page = open("");
        TestServer.waitFor(page::isFinishing);
        assertEquals("商品过期不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewsAndSimilarGoodsShowBelowTheDetail() {
        int since = server.requests().size();
        ShopDetailsActivity page = open("羊脂白玉");
        TestServer.waitFor(() -> "99.00".equals(text(page, R.id.goods_price_tv)));
        RecyclerView blocks = page.findViewById(R.id.recyclerView);
        // Row 1 of the detail list is the reviews block and row 2 the similar-goods block; the
        // wait holds until the similar list has its adapter.
        TestServer.waitFor(() -> Rows.row(blocks, 2) != null
                && ((RecyclerView) Rows.row(blocks, 2).findViewById(R.id.rv_equals)).getAdapter() != null);
        // The review request carries the goods id as goodsIdParam.
        assertTrue(Rows.asked(server, since, "goods/evaluate/list", "goodsIdParam", "g1"));
        TextView reviews = Rows.row(blocks, 1).findViewById(R.id.goodsDetailsDesTv);
        TestServer.waitFor(() -> "宝贝评价".equals(reviews.getText().toString()));

        // Tapping the reviews heading opens the full review list, built here from the intent the
        // page started.
        reviews.performClick();
        Intent all = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopCommentActivity.class.getName(), all.getComponent().getClassName());
        ShopCommentActivity comments = Robolectric.buildActivity(ShopCommentActivity.class, all).setup().get();
        RecyclerView list = comments.findViewById(R.id.base_recyclerView);
        TestServer.waitFor(() -> Rows.row(list, 0) != null);
        assertEquals("很温润", ((TextView) Rows.row(list, 0).findViewById(R.id.tv_user_comment)).getText().toString());
        // The full list's request sends isCommentSearch 0.
        assertTrue(Rows.asked(server, since, "goods/evaluate/list", "isCommentSearch", "0"));
        // a video review plays in its own sheet
        Rows.row(list, 1).findViewById(R.id.rlBanner1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof JoinVideoDialog);
        // a follow-up video whose file is missing opens nothing
        Dialog played = ShadowDialog.getLatestDialog();
        Rows.row(list, 1).findViewById(R.id.rlBanner).performClick();
        // assertSame shows that no new dialog appeared, because the latest dialog is still the
        // video sheet.
        assertSame(played, ShadowDialog.getLatestDialog());
    }

    @Test
    public void similarGoodsWithoutPicturesAreStillListed() {
        // An empty picture list for the similar item, set before open() reads it.
        similarPictures = "[]";
        ShopDetailsActivity page = open("羊脂白玉");
        RecyclerView blocks = page.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> Rows.row(blocks, 2) != null
                && ((RecyclerView) Rows.row(blocks, 2).findViewById(R.id.rv_equals)).getAdapter() != null);
        RecyclerView similar = Rows.row(blocks, 2).findViewById(R.id.rv_equals);
        TestServer.waitFor(() -> Rows.row(similar, 0) != null);
        assertEquals("同款", ((TextView) Rows.row(similar, 0).findViewById(R.id.profile_des_tv)).getText().toString());
        assertEquals("\u00A5100.00", ((TextView) Rows.row(similar, 0).findViewById(R.id.profile_prices_tv)).getText().toString());
    }

    @Test
    public void moneyThresholdCouponsShowTheirMinimumOrNoThreshold() {
        // Two coupons of discountType 1, with thresholds of 100.00 and 0.00: the first shows its
        // minimum and value, the second shows no threshold.
        coupons = "{\"id\":\"c2\",\"name\":\"满100减10\",\"receiveCountMax\":\"1\",\"usefulDay\":7,\"goodsIds\":\"g1\","
                + "\"useChannel\":\"1\",\"value\":\"10\",\"discountType\":1,\"orderMoneyMin\":\"100.00\"},"
                + "{\"id\":\"c3\",\"name\":\"无门槛券\",\"receiveCountMax\":\"1\",\"usefulDay\":7,\"goodsIds\":\"g1\","
                + "\"useChannel\":\"1\",\"value\":\"5\",\"discountType\":1,\"orderMoneyMin\":\"0.00\"}";
        ShopDetailsActivity page = open("羊脂白玉");
        // The claim row shows only once coupons are loaded, and tapping it opens the coupon sheet.
        TestServer.waitFor(() -> page.findViewById(R.id.rl_ling).isShown());
        page.findViewById(R.id.rl_ling).performClick();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_atr);
        assertEquals("满100.00可用", ((TextView) Rows.row(sheet, 0).findViewById(R.id.tv_Des)).getText().toString());
        assertEquals("¥10", ((TextView) Rows.row(sheet, 0).findViewById(R.id.tv_coupon_parvlaue)).getText().toString());
        assertEquals("无门槛", ((TextView) Rows.row(sheet, 1).findViewById(R.id.tv_Des)).getText().toString());
    }

    @Test
    public void couponOfTheGoodsCanBeClaimed() throws Exception {
        int since = server.requests().size();
        // The claim answer's msg is the text the toast shows.
        server.answer("userCoupon/receiveCoupon", "{\"code\":\"200\",\"msg\":\"领取成功\"}");
        ShopDetailsActivity page = open("羊脂白玉");
        TestServer.waitFor(() -> page.findViewById(R.id.rl_ling).isShown());
        page.findViewById(R.id.rl_ling).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof SHopDetailCouponsDialog);
        RecyclerView coupons = sheet.findViewById(R.id.recyclerview_atr);
        Rows.row(coupons, 0).findViewById(R.id.tv_add_content).performClick();
        TestServer.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The claim names the coupon by the id c1 from the default coupons field.
        assertEquals("c1", Rows.sent(server, "userCoupon/receiveCoupon", since)
                .getString("couponId"));
    }

    @Test
    public void addToCartSendsTheGoods() throws Exception {
        int since = server.requests().size();
        server.answer("goods-api/shopping/item", "{\"code\":\"200\",\"msg\":\"ok\"}");
        ShopDetailsActivity page = open("羊脂白玉");
        // The click waits until the detail has loaded as well as until the button is enabled.
        TestServer.waitFor(() -> page.findViewById(R.id.add_car_btn).isEnabled()
                && "99.00".equals(text(page, R.id.goods_price_tv)));
        page.findViewById(R.id.add_car_btn).performClick();
        TestServer.waitFor(() -> Rows.shows(page, "加入购物车成功"));
        JSONObject sent = Rows.sent(server, "goods-api/shopping/item", since);
        assertEquals("g1", sent.getString("goodsId"));
        // The add names goods g1 and sends useChannel 1, as the cart's settle request does.
        assertEquals(1, sent.getInt("useChannel"));
    }

    @Test
    public void shareSheetSendsToWeChatAndCloses() {
        ShopDetailsActivity page = open("羊脂白玉");
        TestServer.waitFor(() -> "99.00".equals(text(page, R.id.goods_price_tv)));
        // The title bar's right-hand image opens the share sheet.
        page.findViewById(R.id.img_btn_custom_title).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog && sheet.isShowing());
        RecyclerView targets = sheet.findViewById(R.id.share_recyclerView);
        Rows.row(targets, 0).performClick();
        // Picking the first share target closes the sheet.
        assertFalse(sheet.isShowing());
    }
}
