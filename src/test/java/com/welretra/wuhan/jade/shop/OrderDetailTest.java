/*
 * Opens OrderDetailActivity for orders in several states against canned order/detail replies. It
 * checks amounts, countdowns, copying, the address change, payment, parcel tracking, the receipt
 * confirmation and voucher links. Each test answers the order detail before building the activity
 * and waits for the asynchronous load with TestServer.waitFor. It then drives dialogs through
 * ShadowDialog.getLatestDialog. Requests from a given step are found by noting
 * server.requests().size() first and looking only past that point.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.AddressListActivity;
import com.welretra.wuhan.jade.activity.OrderDetailActivity;
import com.welretra.wuhan.jade.activity.PromotionCouponsActivity;
import com.welretra.wuhan.jade.dialog.AffirmDialog;
import com.welretra.wuhan.jade.dialog.LogisticsDetailDialog;
import com.welretra.wuhan.jade.dialog.PayMonthDialog;
import com.welretra.wuhan.jade.network.bean.AddressListResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** 6.9 An order's detail: amounts, copy the number, change the address, pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private final ShopBackend server = TestServer.get();

    @Test
    public void unpaidOrderDetailCopiesItsNumberChangesAddressAndPays() throws Exception {
        // Counting the requests logged so far lets Rows.sent find this test's aliPay request
        // rather than an older one.
        int since = server.requests().size();
        // statusDesc 待付款 marks the unpaid case, and restLimitTimestamp 600 drives the payment
        // countdown checked below.
        server.answer("order/detail/o1", "{\"code\":\"200\",\"data\":{\"id\":\"o1\",\"orderNo\":\"NO8\",\"status\":0,\"statusDesc\":\"待付款\","
                + "\"payWay\":1,\"payType\":0,\"payAmount\":\"66.00\",\"orderAmount\":\"66.00\",\"originOrderAmount\":\"70.00\","
                + "\"deliverAmount\":\"0\",\"redBagAmount\":\"0\",\"createTime\":\"2026-12-16 10:00\",\"restLimitTimestamp\":600,"
                + "\"receiverProvince\":\"湖北省\",\"receiverCity\":\"武汉市\",\"receiverRegion\":\"江汉区\","
                + "\"receiverDetailAddress\":\"解放大道1号\",\"receiverName\":\"王玉\",\"receiverPhone\":\"13800000000\","
                + "\"collectResults\":[{\"originName\":\"玉器店\",\"orderProducts\":[{\"productId\":\"g1\","
                + "\"productName\":\"手镯\",\"productPrice\":\"66.00\",\"quantity\":\"1\",\"productPic\":\"\"}]}]}}");
        server.answer("pay/app/aliPay", "{\"code\":\"200\",\"msg\":\"alipay_sdk=order\"}");
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("id", "o1")).setup();
        OrderDetailActivity detail = screen.get();
        TextView number = detail.findViewById(R.id.item_confirm_order_num_tv);
        TestServer.waitFor(() -> "NO8".equals(number.getText().toString()));
        assertEquals("¥66.00", ((TextView) detail.findViewById(R.id.item_confirm_pay_price_tv)).getText().toString());
        assertEquals("待付款", ((TextView) detail.findViewById(R.id.tv_stauts_type)).getText().toString());
        assertEquals("王玉", ((TextView) detail.findViewById(R.id.header_user_tv)).getText().toString());
        // ten minutes are left to pay
        TextView left = detail.findViewById(R.id.login_again_to_getVerification);
        // 600 seconds reads 00时10分 at first. The pattern also accepts 00 to 09 minutes, because
        // the countdown may already have ticked by the time the wait checks it.
        TestServer.waitFor(() -> left.getText().toString().matches("00时(10|0\\d)分\\d+秒"));

        detail.findViewById(R.id.copyTv).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping copyTv puts the order number NO8 on the system clipboard.
        assertEquals("NO8", clip.getText().toString());

        // the address list (opened from the header) posts the picked address
        detail.findViewById(R.id.header_address_layout).performClick();
        assertEquals(AddressListActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        AddressListResponse.RowsBean picked = new AddressListResponse.RowsBean();
        picked.setId("a2");
        picked.setContactName("李四");
        // The picked address is posted on the default EventBus. The header name is checked with no
        // wait after post, so the screen must update during the post call.
        EventBus.getDefault().post(picked);
        assertEquals("李四", ((TextView) detail.findViewById(R.id.header_user_tv)).getText().toString());

        ((android.view.View) detail.findViewById(R.id.bottom_confirm_order_tv).getParent()).performClick();
        // Tapping the parent of the confirm text opens a PayMonthDialog; confirming it with no row
        // picked sends pay/app/aliPay with NO8 in the body.
        Dialog ways = ShadowDialog.getLatestDialog();
        assertTrue(ways instanceof PayMonthDialog);
        ways.findViewById(R.id.picture_tv_ok).performClick();
        assertEquals("NO8", Rows.sent(server, "pay/app/aliPay", since).getString("orderNo"));
        // its payment countdown ends with the screen
        screen.destroy();
    }

    @Test
    public void shippedOrderShowsEachParcelsTrackingAndIsReceived() {
        // Two parcels in deliveryInfo, each with a carrier name, a tracking number and its own
        // trace list.
        server.answer("order/detail/o2", "{\"code\":\"200\",\"data\":{\"id\":\"o2\",\"orderNo\":\"NO9\",\"status\":2,"
                + "\"statusDesc\":\"待收货\",\"payWay\":2,\"payAmount\":\"66.00\",\"receiverProvince\":\"湖北省\","
                + "\"receiverCity\":\"武汉市\",\"receiverRegion\":\"江汉区\",\"receiverDetailAddress\":\"解放大道1号\","
                + "\"receiverName\":\"王玉\",\"receiverPhone\":\"13800000000\",\"deliveryInfo\":["
                + "{\"name\":\"顺丰\",\"no\":\"SF1\",\"list\":[{\"time\":\"12-16 09:00\",\"content\":\"已揽收\"}]},"
                + "{\"name\":\"圆通\",\"no\":\"YT2\",\"list\":[{\"time\":\"12-16 10:00\",\"content\":\"运输中\"}]}],"
                + "\"collectResults\":[{\"originName\":\"玉器店\",\"orderProducts\":[{\"productId\":\"g1\","
                + "\"productName\":\"手镯\",\"productPrice\":\"66.00\",\"quantity\":\"1\",\"status\":0}]}]}}");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("id", "o2")).setup().get();
        TextView tracking = detail.findViewById(R.id.tv_logistics_des);
        // The tracking line shows the first trace of the first parcel, 已揽收.
        TestServer.waitFor(() -> "已揽收".equals(tracking.getText().toString()));

        detail.findViewById(R.id.detail_log).performClick();
        Dialog parcel = ShadowDialog.getLatestDialog();
        assertTrue(parcel instanceof LogisticsDetailDialog && parcel.isShowing());
        // The parcel dialog joins the carrier name and number with two spaces, 顺丰  SF1.
        assertEquals("顺丰  SF1", ((TextView) parcel.findViewById(R.id.log_no)).getText().toString());
        parcel.dismiss();

        // the bottom bar's 确认收货, not a goods row's 退款 of the same id, confirms the receipt
        TextView receive = detail.findViewById(R.id.order_bottom_layout).findViewById(R.id.item_order_pay_ding_tv);
        assertEquals("确认收货", receive.getText().toString());
        // For this shipped order, the view with that id is not shown.
        assertTrue(!detail.findViewById(R.id.login_again_to_getVerifications).isShown());
        server.answer("order/confirmReceive/o2", "{\"code\":\"200\",\"msg\":\"ok\"}");
        // The count is taken after the first load, so the detail request awaited at the end is the
        // reload after confirmation, not the initial load.
        int since = server.requests().size();
        receive.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AffirmDialog && ask.isShowing());
        // The receipt is posted only after the AffirmDialog's confirm is tapped, as a POST to
        // order/confirmReceive/o2.
        ask.findViewById(R.id.affirm_affirm_tv).performClick();
        TestServer.waitFor(() -> server.lastRequest("order/confirmReceive/o2") != null);
        assertEquals("POST", server.lastRequest("order/confirmReceive/o2").getMethod());
        // the order comes again, in its new state
        TestServer.waitFor(() -> server.requests().stream().skip(since)
                .anyMatch(r -> r.getPath().endsWith("order/detail/o2")));
    }

    @Test
    public void balanceDuePaidByWeChatAsksForTheBalanceOnly() throws Exception {
        int since = server.requests().size();
        // statusDesc 待付尾款 with deposit 60.00 and rest 140.00 gives the 200.00 order amount, and
        // restPayNo NO3R is the balance payment's number.
        server.answer("order/detail/o3", "{\"code\":\"200\",\"data\":{\"id\":\"o3\",\"orderNo\":\"NO3\",\"status\":8,"
                + "\"statusDesc\":\"待付尾款\",\"payType\":1,\"checkStatus\":1,\"depositAmount\":\"60.00\","
                + "\"originRestAmount\":\"140.00\",\"orderAmount\":\"200.00\",\"payAmount\":\"140.00\","
                + "\"restPayNo\":\"NO3R\",\"receiverProvince\":\"湖北省\",\"receiverCity\":\"武汉市\","
                + "\"receiverRegion\":\"江汉区\",\"receiverDetailAddress\":\"解放大道1号\",\"receiverName\":\"王玉\","
                + "\"receiverPhone\":\"13800000000\",\"collectResults\":[]}}");
        server.answer("pay/app/wxPay", "{\"code\":\"200\",\"data\":{\"appId\":\"wx1\",\"partnerid\":\"p1\","
                + "\"prepayid\":\"pp1\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"paySign\":\"s\"}}");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("id", "o3")).setup().get();
        TextView due = detail.findViewById(R.id.bottom_confirm_price_tv);
        // The bottom price shows only the balance, 140.00, after the 尾款 label.
        TestServer.waitFor(() -> "尾款¥ 140.00".equals(due.getText().toString()));

        ((android.view.View) detail.findViewById(R.id.bottom_confirm_order_tv).getParent()).performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        // Checking the second payment row picks the way whose confirm calls pay/app/wxPay.
        Rows.row(ways.findViewById(R.id.recyclerview_atr), 1).findViewById(R.id.img_btn_check_sf).performClick();
        ways.findViewById(R.id.picture_tv_ok).performClick();
        JSONObject pay = Rows.sent(server, "pay/app/wxPay", since);
        assertEquals("NO3R", pay.getString("orderNo"));
        // The request carries the balance number NO3R, not NO3, and the amount 140.00, not the
        // 200.00 total.
        assertEquals("140.00", pay.getString("amount"));
    }

    @Test
    public void parcelWithoutTrackingYetOpensItsDetail() {
        // The second parcel has a carrier and a number but an empty trace list.
        server.answer("order/detail/o4", "{\"code\":\"200\",\"data\":{\"id\":\"o4\",\"orderNo\":\"NO4\",\"status\":2,"
                + "\"statusDesc\":\"待收货\",\"payWay\":2,\"payAmount\":\"66.00\",\"receiverProvince\":\"湖北省\","
                + "\"receiverCity\":\"武汉市\",\"receiverRegion\":\"江汉区\",\"receiverDetailAddress\":\"解放大道1号\","
                + "\"receiverName\":\"王玉\",\"receiverPhone\":\"13800000000\",\"deliveryInfo\":["
                + "{\"name\":\"顺丰\",\"no\":\"SF1\",\"list\":[{\"time\":\"12-16 09:00\",\"content\":\"已揽收\"}]},"
                + "{\"name\":\"圆通\",\"no\":\"YT2\",\"list\":[]}],\"collectResults\":[]}}");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("id", "o4")).setup().get();
        TextView tracking = detail.findViewById(R.id.tv_logistics_des);
        TestServer.waitFor(() -> "已揽收".equals(tracking.getText().toString()));

        // the second parcel is shipped but not yet collected: no trace entries
        com.welretra.wuhan.jade.social.Rows.find(detail.findViewById(R.id.magic_indicator), "包裹2").performClick();
        // Switching to the 包裹2 tab empties the tracking line. The parcel dialog then follows the
        // selected tab and shows 圆通  YT2.
        assertEquals("", tracking.getText().toString());
        detail.findViewById(R.id.detail_log).performClick();
        Dialog parcel = ShadowDialog.getLatestDialog();
        assertTrue(parcel instanceof LogisticsDetailDialog && parcel.isShowing());
        assertEquals("圆通  YT2", ((TextView) parcel.findViewById(R.id.log_no)).getText().toString());
        parcel.dismiss();
    }

    @Test
    public void balanceVoucherAwaitingCheckOpensToBeChanged() {
        // This order has two vouchers: a deposit one, with payImage and checkStatus 1, and a
        // balance one, with restPayImage and restCheckStatus 0.
        server.answer("order/detail/o6", "{\"code\":\"200\",\"data\":{\"id\":\"o6\",\"orderNo\":\"NO6\",\"status\":1,"
                + "\"statusDesc\":\"买家已付款，等待发货\",\"payType\":1,\"payWay\":3,\"payAmount\":\"140.00\","
                + "\"payImage\":\"https://img.example/d.jpg\",\"checkStatus\":1,\"restPayWay\":3,"
                + "\"restPayTime\":\"2026-12-16 11:00\",\"restPayNo\":\"NO6R\",\"restPayImage\":\"https://img.example/r.jpg\","
                + "\"restCheckStatus\":0,\"receiverProvince\":\"湖北省\",\"receiverCity\":\"武汉市\",\"receiverRegion\":\"江汉区\","
                + "\"receiverDetailAddress\":\"解放大道1号\",\"receiverName\":\"王玉\",\"receiverPhone\":\"13800000000\","
                + "\"collectResults\":[]}}");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("id", "o6")).setup().get();
        TextView balance = detail.findViewById(R.id.wei_item_confirm_copy_des_tv);
        TestServer.waitFor(() -> "查看/修改凭证".equals(balance.getText().toString()));
        // With those states the deposit offers only 查看凭证 (view), while the balance offers 查看/修改凭证
        // (view or change).
        assertEquals("查看凭证", ((TextView) detail.findViewById(R.id.item_confirm_copy_des_tv)).getText().toString());

        balance.performClick();
        Intent voucher = shadowOf(detail).getNextStartedActivity();
        assertEquals(PromotionCouponsActivity.class.getName(), voucher.getComponent().getClassName());
        // The voucher screen opens for the balance payment number NO6R, with the button's own
        // label passed as "type".
        assertEquals("NO6R", voucher.getStringExtra("orderNo"));
        assertEquals("查看/修改凭证", voucher.getStringExtra("type"));
    }
}
