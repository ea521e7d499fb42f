/*
 * Covers checkout from the confirm-order screen: buy now from a goods page; creating a
 * single-goods order with address, coupon and shop remark; dropping the coupon; adding a missing
 * address along the way; paying with Alipay or WeChat; and creating a two-shop cart order.
 * ConfirmOrderActivity reads its order from the static Constants.accountListNew, so most tests
 * fill it through confirm() with settlement JSON before building the screen, while buy now lets
 * the goods page fill it from the server. Each test queues server answers and clicks through. It
 * then checks the next started activity and the JSON bodies sent after a recorded request count.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.base.AccountPricesResponse;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.AddressAddActivity;
import com.welretra.wuhan.jade.activity.ConfirmOrderActivity;
import com.welretra.wuhan.jade.activity.PaySuccessActivity;
import com.welretra.wuhan.jade.activity.ShopDetailsActivity;
import com.welretra.wuhan.jade.activity.order.MyOrderTabActivity;
import com.welretra.wuhan.jade.dialog.AffirmDialog;
import com.welretra.wuhan.jade.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;
import okhttp3.HttpUrl;

/** 6.2–6.5 Buy now, confirm and create the order, pay with Alipay or WeChat. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * A shipping address fragment with id a1, trailing comma included, so it can be spliced into
     * the settlement JSON ahead of the next key; passing "" instead gives a settlement with no
     * address.
     */
    private static final String ADDRESS = "\"memShippingAddress\":{\"id\":\"a1\",\"contactName\":\"王玉\","
            + "\"contactPhone\":\"13800000000\",\"province\":\"湖北省\",\"city\":\"武汉市\",\"county\":\"江汉区\","
            + "\"addressDetail\":\"解放大道1号\"},";
    /**
     * Path of the single-goods order; the two-shop cart order is created through
     * order/createShopCartOrders instead.
     */
    private static final String CREATE = "order/createSingleOrder";
    private final ShopBackend server = TestServer.get();

    /** A single-goods settlement as confirmDetailBeforeOrder answers it. */
    private static String settlement(String address) {
        // Two pieces of g1 at 100.00 make the 200.00 goods total, and the one coupon, mc1, takes
        // 10 off to give the final 190.00. Its orderMoneyMin of 200 is met exactly.
        return "{\"id\":\"s1\",\"orderType\":1,\"finalPrice\":\"190.00\",\"totalGoodsPrice\":\"200.00\","
                + "\"promotionAmount\":\"0\"," + address
                + "\"memCouponInfoList\":[{\"id\":\"mc1\",\"userCouponId\":\"uc1\",\"realCouponAmt\":\"10\","
                + "\"name\":\"满200减10\",\"value\":\"10\",\"discountType\":1,\"orderMoneyMin\":\"200\",\"usefulDay\":7,"
                + "\"goodsIds\":\"0\",\"useChannel\":\"1\"}],"
                + "\"productResult\":[{\"tempDataId\":\"t1\",\"originName\":\"玉器店\",\"orderProducts\":["
                + "{\"productId\":\"g1\",\"quantity\":2,\"productName\":\"手镯\",\"productPrice\":\"100.00\"}]}]}";
    }

    /**
     * The settlement must be stored in Constants.accountListNew before the activity is built,
     * because the confirm screen takes its whole order from that static during setup.
     */
    private ConfirmOrderActivity confirm(String address) {
        Constants.accountListNew = new Gson().fromJson(settlement(address), AccountPricesResponse.DataBean.class);
        return Robolectric.buildActivity(ConfirmOrderActivity.class).setup().get();
    }

    private static String text(ConfirmOrderActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void buyNowSettlesTheGoodsAndOpensTheOrder() throws Exception {
        // The goods page for g1, type 2, needs its detail and coupon answers; the settlement is
        // answered for the confirm step that buy now triggers.
        server.answer("goods/info/app/g1/2", "{\"code\":\"200\",\"data\":{\"id\":\"g1\",\"goodsName\":\"手镯\","
                + "\"displayDiscountType\":1,\"currentPrice\":\"100.00\",\"marketPrice\":\"0.00\",\"stock\":3,"
                + "\"goodsType\":0,\"goodsAttributes\":[],\"pictureList\":[]}}");
        server.answer("couponinfo/goods/listOfApp", "{\"code\":\"200\",\"rows\":[]}");
        server.answer("order/confirmDetailBeforeOrder", "{\"code\":\"200\",\"data\":" + settlement(ADDRESS) + "}");
        ShopDetailsActivity page = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent().putExtra("id", "g1").putExtra("type", "2")).setup().get();
        TestServer.waitFor(() -> "100.00".equals(((TextView) page.findViewById(R.id.goods_price_tv)).getText().toString()));
        // Buy now sends confirmDetailBeforeOrder, stores its answer in Constants.accountListNew
        // and opens the confirm screen.
        page.findViewById(R.id.submit_btn).performClick();
        TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("s1", Constants.accountListNew.getId());
        HttpUrl sent = server.lastRequest("order/confirmDetailBeforeOrder").getRequestUrl();
        assertEquals("g1", sent.queryParameter("goodsId"));
        // The page asks for one piece, while the settlement answered back holds 2; the confirm
        // screens below show the settlement's figures, not this request's.
        assertEquals("1", sent.queryParameter("quantity"));
        // goodsSource 5 goes with this single-goods path; the cart order test below expects 7.
        assertEquals("5", sent.queryParameter("goodsSource"));
    }

    @Test
    public void confirmedOrderThatNeedsNoPaymentGoesToTheResult() throws Exception {
        int since = server.requests().size();
        // With status 1 in the create answer, the page goes straight to the result screen with the
        // order number.
        server.answer(CREATE, "{\"code\":\"200\",\"data\":{\"status\":1,\"orderNo\":\"NO1\"}}");
        ConfirmOrderActivity page = confirm(ADDRESS);
        // Header and totals come from the settlement: 2 pieces, the coupon of 10 and the final
        // 190.00.
        assertEquals("共2件", text(page, R.id.bottom_num_content_tv));
        assertEquals("-¥10", text(page, R.id.item_confirm_coupon_price_tv));
        assertEquals("¥190.00", text(page, R.id.bottom_confirm_price_tv));
        assertEquals("王玉", text(page, R.id.header_user_tv));

        RecyclerView shops = page.findViewById(R.id.confirm_f_recyclerView);
        // Row 0 is the one shop block; its remark line opens an input dialog, and the text typed
        // there travels with that shop's entry in the order.
        Rows.row(shops, 0).findViewById(R.id.tv_des_remark).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.feedback_et)).setText("请包装好");
        remark.findViewById(R.id.picture_tv_ok).performClick();

        // The order number reaches the result screen under the extra named goodsIds.
        page.findViewById(R.id.bottom_confirm_order_tv).performClick();
        TestServer.waitFor(page::isFinishing);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("NO1", result.getStringExtra("goodsIds"));
        // The create body combines address a1, goods g1, count 2 from the settlement, the chosen
        // coupon mc1 and, for each shop, its tempDataId with the remark typed above.
        JSONObject sent = Rows.sent(server, CREATE, since);
        assertEquals("a1", sent.getString("addressId"));
        assertEquals("g1", sent.getString("goodsId"));
        assertEquals(2, sent.getInt("count"));
        assertEquals("mc1", sent.getString("couponId"));
        assertEquals(5, sent.getInt("goodsSource"));
        assertEquals("t1", sent.getJSONArray("detailParamList").getJSONObject(0).getString("tempDataId"));
        assertEquals("请包装好", sent.getJSONArray("detailParamList").getJSONObject(0).getString("remark"));
    }

    @Test
    public void unChosenCouponIsLeftOutOfThePriceAndTheOrder() throws Exception {
        int since = server.requests().size();
        // Without the coupon the recalculated price is the full goods total of 200.00.
        server.answer("order/calculatePrice", "{\"code\":\"200\",\"data\":{\"finalPrice\":\"200.00\"}}");
        server.answer(CREATE, "{\"code\":\"200\",\"data\":{\"status\":1,\"orderNo\":\"NO1\"}}");
        ConfirmOrderActivity page = confirm(ADDRESS);
        page.findViewById(R.id.item_confirm_coupon_price_tv).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        // the first coupon is chosen at the start: tapping it un-chooses it
        Rows.row(coupons.findViewById(R.id.recyclerview_atr), 0).performClick();
        // The coupon line drops to zero at once, while the bottom total waits for the
        // recalculation answer.
        assertEquals("-¥ 0", text(page, R.id.item_confirm_coupon_price_tv));
        JSONObject price = Rows.sent(server, "order/calculatePrice", since);
        // An un-chosen coupon is sent as the string 0 in both coupon fields, not left out.
        assertEquals("0", price.getString("memCouponInfoId"));
        assertEquals("0", price.getString("userCouponId"));
        TestServer.waitFor(() -> "¥200.00".equals(text(page, R.id.bottom_confirm_price_tv)));
        coupons.dismiss();

        page.findViewById(R.id.bottom_confirm_order_tv).performClick();
        TestServer.waitFor(page::isFinishing);
        // The create request, unlike the price request above, leaves out the couponId key
        // altogether.
        assertTrue(!Rows.sent(server, CREATE, since).has("couponId"));
    }

    @Test
    public void orderWithoutAddressAsksToAddOne() throws Exception {
        int before = server.requests().size();
        // An empty string drops memShippingAddress from the settlement.
        ConfirmOrderActivity page = confirm("");
        page.findViewById(R.id.bottom_confirm_order_tv).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AffirmDialog && ask.isShowing());
        ask.findViewById(R.id.affirm_affirm_tv).performClick();
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(AddressAddActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isOrder", false));
        // The confirm tap and the dialog sent no requests; the count still equals the one taken at
        // the start.
        assertEquals(before, server.requests().size());

        // the address saved there comes back to the order, with the id the server gave it
        server.answer("member-api/memAddress", "{\"code\":\"200\",\"msg\":\"ok\"}");
        server.answer("memAddress/list", "{\"code\":\"200\",\"rows\":[{\"id\":\"a1\",\"contactName\":\"王玉\","
                + "\"contactPhone\":\"13800000000\",\"addressDetail\":\"解放大道1号\"},{\"id\":\"a2\","
                + "\"contactName\":\"李四\",\"contactPhone\":\"13900000000\",\"province\":\"湖北省\","
                + "\"city\":\"武汉市\",\"county\":\"江汉区\",\"addressDetail\":\"中山大道8号\"}]}");
        // The form is built from the very intent the confirm page started, so it sees isOrder
        // true. The region picker's text is set directly, with its three parts joined by dashes.
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.address_name_et)).setText("李四");
        ((EditText) form.findViewById(R.id.address_phone_et)).setText("13900000000");
        ((EditText) form.findViewById(R.id.company_address_et)).setText("中山大道8号");
        ((TextView) form.findViewById(R.id.address_et)).setText("湖北省-武汉市-江汉区");
        form.findViewById(R.id.save_address_tv).performClick();
        TestServer.waitFor(form::isFinishing);
        // Saving posts the address and then fetches the list. a1 comes first in that list, so
        // seeing the second contact here, and a2 in the order below, shows the page took the new
        // address rather than the first row.
        assertEquals("李四", text(page, R.id.header_user_tv));
        server.answer(CREATE, "{\"code\":\"200\",\"data\":{\"status\":1,\"orderNo\":\"NO1\"}}");
        page.findViewById(R.id.bottom_confirm_order_tv).performClick();
        TestServer.waitFor(page::isFinishing);
        assertEquals("a2", Rows.sent(server, CREATE, before).getString("addressId"));
    }

    @Test
    public void alipayLeftUnpaidOpensTheUnpaidOrders() throws Exception {
        int since = server.requests().size();
        // With status 0, the create answer leads on to a pay request instead of the result screen.
        server.answer(CREATE, "{\"code\":\"200\",\"data\":{\"status\":0,\"orderNo\":\"NO2\"}}");
        // The Alipay answer carries its order string in msg; no payment result is fed back, so the
        // flow ends on the unpaid path.
        server.answer("pay/app/aliPay", "{\"code\":\"200\",\"msg\":\"alipay_sdk=order\"}");
        ConfirmOrderActivity page = confirm(ADDRESS);
        page.findViewById(R.id.bottom_confirm_order_tv).performClick();
        TestServer.waitFor(page::isFinishing);
        JSONObject pay = Rows.sent(server, "pay/app/aliPay", since);
        assertEquals("NO2", pay.getString("orderNo"));
        // The amount sent is the settlement's final price of 190.00, after the coupon.
        assertEquals("190.00", pay.getString("amount"));
        assertEquals(1, pay.getInt("payType"));
        Intent orders = shadowOf(page).getNextStartedActivity();
        assertEquals(MyOrderTabActivity.class.getName(), orders.getComponent().getClassName());
        // The order list opens on tab 0.
        assertEquals(0, orders.getIntExtra("tab", -1));
    }

    @Test
    public void weChatPaymentResultOpensThePaidOrder() throws Exception {
        int since = server.requests().size();
        server.answer(CREATE, "{\"code\":\"200\",\"data\":{\"status\":0,\"orderNo\":\"NO3\"}}");
        server.answer("pay/app/wxPay", "{\"code\":\"200\",\"data\":{\"appId\":\"wx1\",\"partnerid\":\"p1\","
                + "\"prepayid\":\"pp1\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"paySign\":\"s\"}}");
        ConfirmOrderActivity page = confirm(ADDRESS);
        RecyclerView ways = page.findViewById(R.id.confirm_pay_recyclerView);
        // Row 1 of the pay ways routes payment to wxPay; its check mark makes payWay 2 in the
        // create body and payType 2 in the pay request, against payType 1 for Alipay above.
        Rows.row(ways, 1).findViewById(R.id.img_btn_check_sf).performClick();
        page.findViewById(R.id.bottom_confirm_order_tv).performClick();
        JSONObject pay = Rows.sent(server, "pay/app/wxPay", since);
        assertEquals("NO3", pay.getString("orderNo"));
        assertEquals(2, pay.getInt("payType"));
        assertEquals(2, Rows.sent(server, CREATE, since).getInt("payWay"));

        // WeChat calls back its pay screen with the result
        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        paid.errCode = 0;
        // The pay entry activity is only created, and its onResp is called by hand; the confirm
        // page, still open from above, is the one that then finishes and opens the result.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        TestServer.waitFor(page::isFinishing);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("NO3", result.getStringExtra("goodsIds"));
    }

    @Test
    public void cartOrderOfTwoShopsIsCreatedFromItsCartItems() throws Exception {
        int since = server.requests().size();
        server.answer("order/createShopCartOrders", "{\"code\":\"200\",\"data\":{\"status\":1,\"orderNo\":\"NO4\"}}");
        // Two shops with one cart line each, c1 × 1 and c2 × 2: three pieces in all, under
        // settlement id s2.
        Constants.accountListNew = new Gson().fromJson("{\"id\":\"s2\",\"orderType\":2,\"finalPrice\":\"150.00\","
                + "\"totalGoodsPrice\":\"150.00\",\"promotionAmount\":\"0\"," + ADDRESS + "\"memCouponInfoList\":[],"
                + "\"productResult\":[{\"tempDataId\":\"t1\",\"originName\":\"玉器店\",\"orderProducts\":["
                + "{\"productId\":\"g1\",\"cartItemId\":\"c1\",\"quantity\":1,\"productName\":\"手镯\"}]},"
                + "{\"tempDataId\":\"t2\",\"originName\":\"翡翠坊\",\"orderProducts\":["
                + "{\"productId\":\"g2\",\"cartItemId\":\"c2\",\"quantity\":2,\"productName\":\"吊坠\"}]}]}",
                AccountPricesResponse.DataBean.class);
        ConfirmOrderActivity page = Robolectric.buildActivity(ConfirmOrderActivity.class).setup().get();
        assertEquals("共3件", text(page, R.id.bottom_num_content_tv));
        // bank transfer is offered only for a single shop
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.confirm_pay_recyclerView)).getAdapter().getItemCount());

        // The create answer's status is 1, so no pay request follows; the body is checked before
        // waiting for the page to close.
        page.findViewById(R.id.bottom_confirm_order_tv).performClick();
        JSONObject sent = Rows.sent(server, "order/createShopCartOrders", since);
        // The cart order is created from the settlement id plus the cart line ids in shop order;
        // count is 2, which equals both the number of lines and the number of shops, not the 3
        // pieces.
        assertEquals("s2", sent.getString("settleId"));
        assertEquals("c1", sent.getJSONArray("cartItemIds").getString(0));
        assertEquals("c2", sent.getJSONArray("cartItemIds").getString(1));
        assertEquals(2, sent.getInt("count"));
        // goodsSource 7 here, against 5 for buy now.
        assertEquals(7, sent.getInt("goodsSource"));
        TestServer.waitFor(page::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
