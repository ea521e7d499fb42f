/*
 * Drives the cart screen end to end against the shared test server. Each test queues canned JSON
 * answers for the paths the screen calls, builds NewCartActivity under Robolectric, waits for the
 * answers to reach the views, then clicks through. The first test covers selection, the
 * server-priced total, a count change and checkout; the second covers edit mode and a confirmed
 * delete; the third covers the empty cart. Sent requests are read back from the server's log, and
 * checkout leaves the settlement in the static Constants.accountListNew for the next screen.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tencent.liteav.basic.Constants;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.ConfirmOrderActivity;
import com.welretra.wuhan.jade.activity.DDMainActivity;
import com.welretra.wuhan.jade.activity.NewCartActivity;
import com.welretra.wuhan.jade.dialog.AffirmDialog;
import com.welretra.wuhan.jade.dialog.CartCustomerCouponsDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** 6.1 The cart: select goods, see the server's price, change a count, check out. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * The server is the one TestServer.get() returns, so its request log also holds requests from
     * earlier tests; that is why lookups start from a recorded size.
     */
    private final ShopBackend server = TestServer.get();

    @Test
    public void selectedGoodsArePricedByTheServerAndCheckedOut() throws Exception {
        // Number of requests logged before this test, so later lookups through Rows.sent see only
        // requests this test caused.
        int since = server.requests().size();
        // One shop with two lines, c1 at 100.00 × 1 and c2 at 50.00 × 2: three pieces in all and a
        // list price of 200.00.
        server.answer("shopping/item/list", "{\"code\":\"200\",\"rows\":[{\"originName\":\"玉器店\","
                + "\"goodsShoppingCartItemList\":[{\"id\":\"c1\",\"goodsId\":\"g1\",\"goodsName\":\"手镯\","
                + "\"price\":\"100.00\",\"quantity\":\"1\"},{\"id\":\"c2\",\"goodsId\":\"g2\",\"goodsName\":\"吊坠\","
                + "\"price\":\"50.00\",\"quantity\":\"2\"}]}]}");
        // The settlement answer prices the selection at 180.00 with 20 off and gives it the id s9,
        // which checkout later passes on.
        server.answer("order/settle/list", "{\"code\":\"200\",\"data\":{\"id\":\"s9\",\"orderType\":2,"
                + "\"finalPrice\":\"180.00\",\"totalPromotionAmount\":\"20\",\"memCouponInfoList\":[],"
                + "\"productResult\":[]}}");
        // Answers the count change that the plus button sends.
        server.answer("goods-api/shopping/item", "{\"code\":\"200\",\"msg\":\"ok\"}");

        NewCartActivity cart = Robolectric.buildActivity(NewCartActivity.class).setup().get();
        ExpandableListView list = cart.findViewById(R.id.elvShoppingCar);
        // the cart is fetched in onCreate and again in onResume
        TestServer.waitFor(() -> server.requests().stream()
                .filter(r -> r.getPath().endsWith("shopping/item/list")).count() >= 2 && list.isShown());
        // Only once the single shop group is in the adapter can the select-all click and the child
        // row below reach c1 and c2.
        TestServer.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // let the second answer land too: it replaces the list, and with it the selection
        Thread.sleep(500);
        TestServer.waitFor(() -> true);

        // Selecting everything sends the settle request, and the total is not final until its
        // answer arrives.
        cart.findViewById(R.id.ll_select_all).performClick();
        TextView total = cart.findViewById(R.id.tv_total_price);
        // The shown total is the server's finalPrice of 180.00, not the local sum 100 + 2 × 50 =
        // 200; the 20 gap is the promotion amount checked next.
        TestServer.waitFor(() -> "￥180.00".equals(total.getText().toString()));
        assertEquals("共减20元查看明细", ((TextView) cart.findViewById(R.id.tv_coupon)).getText().toString());
        // The piece count adds quantities, 1 + 2 = 3, rather than counting lines.
        assertEquals("共3件", ((TextView) cart.findViewById(R.id.tv_total_num)).getText().toString());
        // Tapping the savings line opens the price breakdown sheet, which repeats the same count
        // and price.
        cart.findViewById(R.id.tv_coupon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CartCustomerCouponsDialog && sheet.isShowing());
        assertEquals("已选3件", ((TextView) sheet.findViewById(R.id.item_confirm_num)).getText().toString());
        assertEquals("¥180.00", ((TextView) sheet.findViewById(R.id.item_confirm_pig_price_tv)).getText().toString());
        // The settle request names the selected cart lines as one comma-joined string, in list
        // order.
        JSONObject settle = Rows.sent(server, "order/settle/list", since);
        assertEquals("c1,c2", settle.getString("cartItemIds"));
        assertEquals(1, settle.getInt("useChannel"));

        // A child view for group 0, child 0 (line c1) is built straight from the adapter, and its
        // plus button is clicked.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list)
                .findViewById(R.id.shopping_car_adapter_child_plus).performClick();
        // The count change goes out as a PUT on the same path that answers an add, so the method
        // is checked as well as the path.
        TestServer.waitFor(() -> server.lastRequest("goods-api/shopping/item") != null
                && "PUT".equals(server.lastRequest("goods-api/shopping/item").getMethod()));
        JSONObject count = Rows.sent(server, "goods-api/shopping/item", since);
        assertEquals("c1", count.getString("id"));
        // c1 went from 1 to 2, and the new quantity is sent rather than a step.
        assertEquals(2, count.getInt("quantity"));

        // Ordering opens the confirm screen; the id s9 in Constants.accountListNew shows that the
        // settle result was stored there.
        cart.findViewById(R.id.btn_order).performClick();
        TestServer.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertEquals("s9", Constants.accountListNew.getId());
    }

    @Test
    public void editModeDeletesTheSelectedGoodsOnceConfirmed() {
        // A cart of one line, c1, whose delete is answered on a path that carries the line's id.
        server.answer("shopping/item/list", "{\"code\":\"200\",\"rows\":[{\"originName\":\"玉器店\","
                + "\"goodsShoppingCartItemList\":[{\"id\":\"c1\",\"goodsName\":\"手镯\",\"price\":\"100\","
                + "\"quantity\":\"1\"}]}]}");
        server.answer("shopping/item/c1", "{\"code\":\"200\"}");
        NewCartActivity cart = Robolectric.buildActivity(NewCartActivity.class).setup().get();
        ExpandableListView list = cart.findViewById(R.id.elvShoppingCar);
        TestServer.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // The title's right-hand text switches edit mode on and off, and its own label changes
        // with it.
        TextView edit = cart.findViewById(R.id.base_title_right_tv);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        // In edit mode the delete button replaces the order button.
        assertTrue(cart.findViewById(R.id.btn_delete).isShown());
        assertTrue(!cart.findViewById(R.id.btn_order).isShown());

        cart.findViewById(R.id.ll_select_all).performClick();
        cart.findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof AffirmDialog && confirm.isShowing());
        // Nothing is deleted before the confirm dialog is answered.
        assertEquals(null, server.lastRequest("shopping/item/c1"));
        confirm.findViewById(R.id.affirm_affirm_tv).performClick();
        TestServer.waitFor(() -> server.lastRequest("shopping/item/c1") != null);
        // The delete goes out as an HTTP DELETE to the line's own path.
        assertEquals("DELETE", server.lastRequest("shopping/item/c1").getMethod());
        // the cart comes again from the server, out of delete mode
        TestServer.waitFor(() -> "编辑".equals(edit.getText().toString()));
        assertTrue(cart.findViewById(R.id.btn_order).isShown());
    }

    @Test
    public void emptyCartLeadsToTheShop() {
        // An empty rows array is the empty-cart case.
        server.answer("shopping/item/list", "{\"code\":\"200\",\"rows\":[]}");
        NewCartActivity cart = Robolectric.buildActivity(NewCartActivity.class).setup().get();
        TextView message = cart.findViewById(R.id.empty_data_message_tv);
        TestServer.waitFor(() -> "购物车还没有商品哦~".equals(message.getText().toString()));
        // The empty page's button opens the main screen and finishes the cart.
        cart.findViewById(R.id.submit_btn).performClick();
        assertEquals(DDMainActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cart.isFinishing());
    }
}
