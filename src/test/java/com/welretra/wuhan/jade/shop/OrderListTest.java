/*
 * Drives the order list screen through its order actions against scripted server replies. Each
 * test sets replies for the paths it needs, opens the screen on one tab, and waits for the first
 * row. It then taps the row's buttons and dialog confirmations, and checks the recorded requests
 * and the snackbar text. Every test first notes how many requests the shared server already holds,
 * so the checks look only at requests made after that point. Address picks reach the screen as
 * EventBus posts, and the controller is kept in a field so the teardown can destroy the screen.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.AddressListActivity;
import com.welretra.wuhan.jade.activity.order.MyOrderTabActivity;
import com.welretra.wuhan.jade.dialog.AffirmDialog;
import com.welretra.wuhan.jade.dialog.PayMonthDialog;
import com.welretra.wuhan.jade.network.bean.AddressListResponse;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.ShopBackend;

/** 6.8 My orders: list by status, search, continue paying, delete, receive, change address, urge shipment. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private final ShopBackend server = TestServer.get();

    /**
     * Builds an orderList reply holding one order, id o1 and number NO7, in the given status, with
     * 88.00 to pay and one shop group holding one bangle. As the tests below use it, status 0 is
     * unpaid, 1 paid, 2 shipped and 4 closed.
     */
    private static String order(int status) {
        return "{\"code\":\"200\",\"total\":1,\"rows\":[{\"id\":\"o1\",\"orderNo\":\"NO7\",\"status\":" + status + ","
                + "\"payType\":0,\"payWay\":1,\"payAmount\":\"88.00\",\"orderAmount\":\"88.00\",\"deliverAmount\":\"0\","
                + "\"collectResults\":[{\"originName\":\"玉器店\",\"orderProducts\":[{\"productName\":\"手镯\","
                + "\"productPrice\":\"88.00\",\"quantity\":\"1\",\"productPic\":\"\"}]}]}]}";
    }

    /**
     * Set by open and read by close, so every test has to call open before it ends or the teardown
     * has nothing to act on.
     */
    private ActivityController<MyOrderTabActivity> screen;

    /**
     * Builds the screen with the tab index as the tab extra and runs setup, which takes it through
     * create, start and resume. As the tests check, tab 1 asks for status 0, tab 0 for status -1
     * and tab 3 for status 2.
     */
    private MyOrderTabActivity open(int tab) {
        screen = Robolectric.buildActivity(MyOrderTabActivity.class, new Intent().putExtra("tab", tab)).setup();
        return screen.get();
    }

    /** Closes the screen, so it stops answering the events of later tests. */
    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void unpaidOrderIsFoundAndPaidAgainWithAlipay() throws Exception {
        // Requests below this count were made before the test and are skipped by asked and sent.
        int since = server.requests().size();
        server.answer("order/orderList", order(0));
        server.answer("pay/app/aliPay", "{\"code\":\"200\",\"msg\":\"alipay_sdk=order\"}");
        MyOrderTabActivity orders = open(1);
        RecyclerView list = orders.findViewById(R.id.order_recyclerView);
        // The list fills from a reply that arrives later, so row 0 is polled until a view holder
        // exists after layout.
        TestServer.waitFor(() -> Rows.row(list, 0) != null);
        assertTrue(Rows.asked(server, since, "order/orderList", "status", "0"));

        EditText search = orders.findViewById(R.id.et_search);
        // The spaces around the word check trimming: goodsNamePara must equal 手镯 exactly for the
        // wait below to end.
        search.setText(" 手镯 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> Rows.asked(server, since, "order/orderList", "goodsNamePara", "手镯"));

        // Row 0 is looked up afresh after the search request rather than reused from before it.
        TestServer.waitFor(() -> Rows.row(list, 0) != null);
        TextView pay = Rows.row(list, 0).findViewById(R.id.item_order_pay_ding_tv);
        assertEquals("继续支付", pay.getText().toString());
        // Continue paying opens a PayMonthDialog; its OK button is what sends the Alipay request.
        pay.performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        assertTrue(ways instanceof PayMonthDialog);
        ways.findViewById(R.id.picture_tv_ok).performClick();
        // sent waits for the newest aliPay request after since and parses its body; NO7 and 88.00
        // both come from the reply built by order.
        JSONObject sent = Rows.sent(server, "pay/app/aliPay", since);
        assertEquals("NO7", sent.getString("orderNo"));
        assertEquals("88.00", sent.getString("amount"));
    }

    @Test
    public void closedOrderIsDeleted() {
        int since = server.requests().size();
        server.answer("order/orderList", order(4));
        server.answer("order/delete/o1", "{\"code\":\"200\",\"msg\":\"ok\"}");
        MyOrderTabActivity orders = open(0);
        RecyclerView list = orders.findViewById(R.id.order_recyclerView);
        TestServer.waitFor(() -> Rows.row(list, 0) != null);
        // Tab 0 asks for status -1 rather than a single status, and a status 4 order shows its
        // delete action in the cancel slot.
        assertTrue(Rows.asked(server, since, "order/orderList", "status", "-1"));
        TextView delete = Rows.row(list, 0).findViewById(R.id.tv_cancelOrder);
        assertEquals("删除订单", delete.getText().toString());
        // Deleting asks first, so the request is only expected once the AffirmDialog's confirm is
        // tapped.
        delete.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AffirmDialog);
        ask.findViewById(R.id.affirm_affirm_tv).performClick();
        // Waiting for the success snackbar before checking the method means the delete request has
        // been recorded by then; its path ends in the order id o1.
        TestServer.waitFor(() -> Rows.shows(orders, "删除成功"));
        assertEquals("DELETE", server.lastRequest("order/delete/o1").getMethod());
    }

    @Test
    public void shippedOrderIsConfirmedAsReceived() {
        int since = server.requests().size();
        server.answer("order/orderList", order(2));
        server.answer("order/confirmReceive/o1", "{\"code\":\"200\",\"msg\":\"ok\"}");
        MyOrderTabActivity orders = open(3);
        RecyclerView list = orders.findViewById(R.id.order_recyclerView);
        TestServer.waitFor(() -> Rows.row(list, 0) != null);
        assertTrue(Rows.asked(server, since, "order/orderList", "status", "2"));
        TextView receive = Rows.row(list, 0).findViewById(R.id.item_order_pay_ding_tv);
        assertEquals("确认收货", receive.getText().toString());
        receive.performClick();
        // Receipt also goes through a confirmation dialog, taken here as the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm_affirm_tv).performClick();
        TestServer.waitFor(() -> server.lastRequest("order/confirmReceive/o1") != null);
        // Receipt is sent as a POST to a path ending in the order id.
        assertEquals("POST", server.lastRequest("order/confirmReceive/o1").getMethod());
    }

    @Test
    public void paidOrderGetsANewAddressAndShippingIsUrged() throws Exception {
        int since = server.requests().size();
        server.answer("order/orderList", order(1));
        server.answer("order/update/delivery", "{\"code\":\"200\",\"msg\":\"ok\"}");
        MyOrderTabActivity orders = open(2);
        RecyclerView list = orders.findViewById(R.id.order_recyclerView);
        TestServer.waitFor(() -> Rows.row(list, 0) != null);
        // Changing the address starts AddressListActivity with isOrder set to true.
        Rows.row(list, 0).findViewById(R.id.item_order_update_Address_tv).performClick();
        Intent pick = shadowOf(orders).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("isOrder", false));
        AddressListResponse.RowsBean picked = new AddressListResponse.RowsBean();
        picked.setId("a3");
        // A chosen address reaches this screen as an EventBus post of the address row; with id a3
        // the screen sends update/delivery with id o1 and addressId a3.
        EventBus.getDefault().post(picked);
        JSONObject sent = Rows.sent(server, "order/update/delivery", since);
        assertEquals("o1", sent.getString("id"));
        assertEquals("a3", sent.getString("addressId"));
        TestServer.waitFor(() -> Rows.shows(orders, "修改地址成功"));

        // urging shipment is answered on the phone only
        TextView urge = Rows.row(list, 0).findViewById(R.id.item_logistics_tv);
        // A paid order's logistics slot reads 催发货.
        assertEquals("催发货", urge.getText().toString());
        // The count just before the tap lets the last assert show that urging sends no request.
        int before = server.requests().size();
        urge.performClick();
        // Runs the main looper one second ahead, so work the tap posted with a delay runs before
        // the snackbar is looked for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestServer.waitFor(() -> Rows.shows(orders, "催发货成功"));
        assertEquals(before, server.requests().size());
    }

    @Test
    public void anAddressChosenAfterLeavingTheListChangesNoListOrder() throws Exception {
        int since = server.requests().size();
        server.answer("order/orderList", order(1));
        server.answer("order/update/delivery", "{\"code\":\"200\",\"msg\":\"ok\"}");
        MyOrderTabActivity orders = open(2);
        RecyclerView list = orders.findViewById(R.id.order_recyclerView);
        TestServer.waitFor(() -> Rows.row(list, 0) != null);
        AddressListResponse.RowsBean picked = new AddressListResponse.RowsBean();
        picked.setId("a3");
        // 修改地址, then back to the list without choosing; an order's detail page picks an address
        Rows.row(list, 0).findViewById(R.id.item_order_update_Address_tv).performClick();
        // Cycling from paused back to resumed matches coming back from the address list without
        // choosing; the a3 post after it must not update this order.
        screen.pause().stop().restart().start().resume();
        EventBus.getDefault().post(picked);

        // the list's own 修改地址 still changes its order, and only that
        TestServer.waitFor(() -> Rows.row(list, 0) != null);
        Rows.row(list, 0).findViewById(R.id.item_order_update_Address_tv).performClick();
        // The same address object is posted again, now with id a4, as the pick that should count.
        picked.setId("a4");
        EventBus.getDefault().post(picked);
        JSONObject sent = Rows.sent(server, "order/update/delivery", since);
        assertEquals("o1", sent.getString("id"));
        assertEquals("a4", sent.getString("addressId"));
        TestServer.waitFor(() -> Rows.shows(orders, "修改地址成功"));
        // Exactly one update/delivery request after since, and the one checked above carries a4,
        // so the a3 post sent nothing.
        assertEquals(1, server.requests().stream().skip(since)
                .filter(r -> r.getPath().contains("order/update/delivery")).count());
    }
}
