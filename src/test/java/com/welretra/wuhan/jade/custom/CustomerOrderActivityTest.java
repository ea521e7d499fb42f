/*
 * Tests buying a customization and a live-room material through CustomerOrderActivity. The screen
 * loads an order preview with price, deposit, coupons and address, then creates the order. It
 * hands off to payment according to the order status and the chosen pay way. The static openOrder
 * helper and the private helper that picks a coupon both wait until the preview is bound before
 * returning. The tests inspect the create and pay request bodies to check which address, goods
 * source, pay way, coupon and amount were sent.
 */
package com.welretra.wuhan.jade.custom;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.AddressAddActivity;
import com.welretra.wuhan.jade.activity.CustomPurchaseListActivity;
import com.welretra.wuhan.jade.activity.CustomerOrderActivity;
import com.welretra.wuhan.jade.activity.PaySuccessActivity;
import com.welretra.wuhan.jade.activity.home.BankCardActivity;
import com.welretra.wuhan.jade.activity.order.MyOrderTabActivity;
import com.welretra.wuhan.jade.dialog.AffirmDialog;
import com.welretra.wuhan.jade.dialog.CustomerCouponsDialog;
import com.welretra.wuhan.jade.network.bean.AddressListResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;

/** 5.4 A customization's purchase: the quote, then the order and its Alipay payment. */
@RunWith(RobolectricTestRunner.class)
public class CustomerOrderActivityTest {

    /**
     * Runs after each test, so the order, quote and dialog screens are torn down before the next
     * test.
     */
    @After
    public void close() {
        Screen.closeAll();
    }

    /**
     * One item shape, used as both the material and the pattern item in the quote reply.
     */
    static final String ITEM = "{'label':'籽料','itemDescription':'白玉','picturesFileList':[]}";
    /**
     * Order-preview template with one %s inside memCouponInfoList, filled with zero or more coupon
     * objects. Its figures are finalPrice 800, orderCharge 200 and restCharge 600 with
     * 'chargeType' 1, which the tests expect to show as "定金 ¥200".
     */
    static final String ORDER = "{'code':'200','data':{'materialItem':{'firstPic':'','name':'籽料山水牌',"
            + "'serviceAssuranceDesc':''},'patternItem':{'firstPic':'','name':'山水','serviceAssuranceDesc':''},"
            + "'entity':{'avatar':'','name':'王师傅'},'origin':0,'finalPrice':'800','totalGoodsPrice':'800',"
            + "'quantity':'1','orderCharge':'200','restCharge':'600','chargeType':1,"
            + "'memShippingAddress':{'id':'a1','contactName':'李玉','contactPhone':'13800000000','province':'新疆',"
            + "'city':'和田','county':'玉龙','addressDetail':'一号'},'memCouponInfoList':[%s]}}";
    private final ShopBackend server = TestServer.get();

    /**
     * Opens the order for p5 with the given coupon list ("" for none) and waits for the address
     * contact name to be shown. That name is the sign that the preview reply has been bound.
     */
    public static CustomerOrderActivity openOrder(ShopBackend server, String coupons) {
        BaseApplication.basePreferences.saveToken("tok");
        server.answer("order/confirmItemDetail", json(String.format(ORDER, coupons)));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), CustomerOrderActivity.class).putExtra("id", "p5");
        CustomerOrderActivity order = Screen.open(CustomerOrderActivity.class, caller);
        TestServer.waitFor(() -> "李玉".equals(((TextView) order.findViewById(R.id.header_user_tv)).getText().toString()));
        return order;
    }

    @Test
    public void aQuoteIsOrderedAndSentToAlipay() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // The quote reply has 'totalPrice' 800 and 'depositAmount' 200, expected as "¥800" and on
        // the button as "定金 ¥200".
        server.answer("customize/purchase/p5", json("{'code':'200','data':{'id':'p5','materialId':'s1','patternId':'s2',"
                + "'totalPrice':'800','chargeType':1,'depositAmount':'200','materialItem':" + ITEM
                + ",'patternItem':" + ITEM + "}}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), CustomPurchaseListActivity.class).putExtra("id", "p5");
        CustomPurchaseListActivity quote = Screen.open(CustomPurchaseListActivity.class, caller);
        TestServer.waitFor(() -> "定金 ¥200".equals(((TextView) quote.findViewById(R.id.add_car_btn)).getText().toString()));
        assertEquals("¥800", ((TextView) quote.findViewById(R.id.prices_des_tv)).getText().toString());
        quote.findViewById(R.id.add_car_btn).performClick();
        Intent next = Screen.waitStarted(quote);
        assertEquals(CustomerOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p5", next.getStringExtra("id"));

        // The order screen is opened directly with the same id p5, not from the captured intent.
        CustomerOrderActivity order = openOrder(server, "");
        assertEquals("定金 ¥200", ((TextView) order.findViewById(R.id.bottom_confirm_price_tv)).getText().toString());
        assertEquals("籽料山水牌", ((TextView) order.findViewById(R.id.item_invite_nickname_tv)).getText().toString());
        // Both the create and the pay answers are registered before the tap, because one confirm
        // tap is expected to call both in turn.
        server.answer("order/createCustomizeOrder", json("{'code':'200','data':{'status':0,'orderNo':'NO1'}}"));
        server.answer("pay/app/aliPay", json("{'code':'200','msg':'alipay-order'}"));
        order.findViewById(R.id.bottom_confirm_order_tv).performClick();

        // the Alipay stand-in answers unpaid, which leads to the unpaid orders
        Intent unpaid = Screen.waitStarted(order);
        // The unpaid outcome is expected to open the order tabs on tab 0.
        assertEquals(MyOrderTabActivity.class.getName(), unpaid.getComponent().getClassName());
        assertEquals(0, unpaid.getIntExtra("tab", -1));
        // The create body takes its addressId from the preview's address a1 and sends goodsSource
        // 6 for a customization. payWay 1 goes with the aliPay call; no couponId is sent because
        // the coupon list was empty.
        JSONObject created = new JSONObject(server.lastRequest("order/createCustomizeOrder").getBody().readUtf8());
        assertEquals("a1", created.getString("addressId"));
        assertEquals("p5", created.getString("goodsId"));
        assertEquals(6, created.getInt("goodsSource"));
        assertEquals(1, created.getInt("payWay"));
        assertFalse(created.has("couponId"));
        JSONObject paid = new JSONObject(server.lastRequest("pay/app/aliPay").getBody().readUtf8());
        assertEquals("NO1", paid.getString("orderNo"));
        // a deposit order charges the deposit the bottom bar shows
        assertEquals("200", paid.getString("amount"));
        // After the hand-off the order screen is expected to finish.
        assertTrue(order.isFinishing());
    }

    @Test
    public void withoutAnAddressTheOrderAsksForOneAndABankTransferOpensTheBankPage() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // The regex removes the whole memShippingAddress object and its trailing comma. [^}]*
        // stops at the first closing brace, which ends the address because it has no nested
        // object.
        server.answer("order/confirmItemDetail",
                json(String.format(ORDER, "").replaceAll("'memShippingAddress':\\{[^}]*\\},", "")));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), CustomerOrderActivity.class).putExtra("id", "p5");
        CustomerOrderActivity order = Screen.open(CustomerOrderActivity.class, caller);
        // With no address there is no contact name, so the test waits on the price instead.
        TestServer.waitFor(() -> "定金 ¥200".equals(((TextView) order.findViewById(R.id.bottom_confirm_price_tv)).getText().toString()));
        // The create count is taken before the tap, so the test can show that the address prompt
        // sent no create request.
        long created = Screen.count(server, "order/createCustomizeOrder");
        order.findViewById(R.id.bottom_confirm_order_tv).performClick();
        // The latest dialog is read without waiting, so the confirm dialog is expected to be shown
        // within the click itself.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AffirmDialog && ask.isShowing());
        ask.findViewById(R.id.affirm_affirm_tv).performClick();
        Intent add = Screen.waitStarted(order);
        assertEquals(AddressAddActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isOrder", false));
        // The count is unchanged after the prompt, so no order was created without an address.
        assertEquals(created, Screen.count(server, "order/createCustomizeOrder"));

        // the address screen hands back the new address
        EventBus.getDefault().post(new Gson().fromJson(json("{'id':'a2','contactName':'赵','contactPhone':'13700000000',"
                + "'province':'新疆','city':'和田','county':'墨玉','addressDetail':'二号'}"), AddressListResponse.RowsBean.class));
        // The header is checked without waiting, so the address posted on the default EventBus is
        // expected to be applied before post returns.
        assertEquals("赵", ((TextView) order.findViewById(R.id.header_user_tv)).getText().toString());
        RecyclerView payWays = order.findViewById(R.id.confirm_pay_recyclerView);
        // Checking pay-way row 2 is expected to send payWay 3 and lead to the bank page rather
        // than Alipay.
        Screen.row(payWays, 2).findViewById(R.id.img_btn_check_sf).performClick();
        server.answer("order/createCustomizeOrder", json("{'code':'200','data':{'status':0,'orderNo':'NO2'}}"));
        order.findViewById(R.id.bottom_confirm_order_tv).performClick();
        Intent bank = Screen.waitStarted(order);
        assertEquals(BankCardActivity.class.getName(), bank.getComponent().getClassName());
        // The bank page receives the new order number NO2 as its id, and the create body carries
        // the new address a2.
        assertEquals("NO2", bank.getStringExtra("id"));
        JSONObject created2 = new JSONObject(server.lastRequest("order/createCustomizeOrder").getBody().readUtf8());
        assertEquals("a2", created2.getString("addressId"));
        assertEquals(3, created2.getInt("payWay"));
    }

    @Test
    public void aLiveRoomMaterialIsOrderedThroughTheLiveEndpoints() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // A full-payment material preview: 'chargeType' 0, 'orderCharge' 300 and 'restCharge' 0.
        server.answer("order/ConfirmMaterialOrder", json("{'code':'200','data':{'entity':{'avatar':'','name':'籽料原石'},"
                + "'totalGoodsPrice':'300','finalPrice':'300','quantity':'1','orderCharge':'300','restCharge':'0',"
                + "'chargeType':0,'serviceAssuranceDesc':'','memShippingAddress':{'id':'a1','contactName':'李玉',"
                + "'contactPhone':'13800000000','province':'新疆','city':'和田','county':'玉龙','addressDetail':'一号'},"
                + "'memCouponInfoList':[]}}"));
        // The create reply has status 1, unlike the status 0 of the customize orders above.
        server.answer("order/createMaterialOrder", json("{'code':'200','data':{'status':1,'orderNo':'NO3'}}"));
        // Adding a liveRecordId makes the screen use the material endpoints; confirmItemDetail is
        // not answered in this test.
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), CustomerOrderActivity.class)
                .putExtra("id", "m7").putExtra("liveRecordId", "lr1");
        CustomerOrderActivity order = Screen.open(CustomerOrderActivity.class, caller);
        TestServer.waitFor(() -> "直播间".equals(((TextView) order.findViewById(R.id.profile_olive_tv)).getText().toString()));
        assertEquals("籽料原石", ((TextView) order.findViewById(R.id.item_invite_nickname_tv)).getText().toString());
        // With 'chargeType' 0 the bottom bar shows the full "¥300" with no deposit prefix.
        assertEquals("¥300", ((TextView) order.findViewById(R.id.bottom_confirm_price_tv)).getText().toString());
        // The live record id is sent to the preview as a query parameter.
        assertEquals("lr1", server.lastRequest("order/ConfirmMaterialOrder").getRequestUrl().queryParameter("liveRecordId"));

        order.findViewById(R.id.bottom_confirm_order_tv).performClick();
        // A status 1 reply leads to PaySuccessActivity, carrying the order number in the goodsIds
        // extra.
        Intent paid = Screen.waitStarted(order);
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("NO3", paid.getStringExtra("goodsIds"));
        JSONObject created = new JSONObject(server.lastRequest("order/createMaterialOrder").getBody().readUtf8());
        // The material order sends goodsSource 4, unlike the 6 of a customization, and carries
        // liveRecordId and goodsId m7.
        assertEquals(4, created.getInt("goodsSource"));
        assertEquals("lr1", created.getString("liveRecordId"));
        assertEquals("m7", created.getString("goodsId"));
    }

    @Test
    public void aCouponChosenOnTheOrderIsWhatAlipayCharges() throws Exception {
        CustomerOrderActivity order = orderWithTheHundredCouponChosen();

        server.answer("order/createCustomizeOrder", json("{'code':'200','data':{'status':0,'orderNo':'NO4'}}"));
        server.answer("pay/app/aliPay", json("{'code':'200','msg':'alipay-order'}"));
        order.findViewById(R.id.bottom_confirm_order_tv).performClick();
        // The started intent is not checked; the call only waits until the create-and-pay chain
        // has run.
        Screen.waitStarted(order);
        assertEquals("c100", new JSONObject(server.lastRequest("order/createCustomizeOrder").getBody().readUtf8()).getString("couponId"));
        // The coupon chosen in the dialog is sent as couponId c100, and Alipay is charged the 700
        // from calculatePrice, not the 750 preview.
        assertEquals("700", new JSONObject(server.lastRequest("pay/app/aliPay").getBody().readUtf8()).getString("amount"));
    }

    @Test
    public void pullingToRefreshAfterChoosingACouponChargesThePreviewPriceAgain() throws Exception {
        CustomerOrderActivity order = orderWithTheHundredCouponChosen();

        // pull the page down well past the refresh distance and let go
        SmartRefreshLayout refresh = order.findViewById(R.id.smartRefreshLayout);
        // 200 dp converted to pixels; at a density of 2 this is 400 px.
        float far = 200 * order.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // All four events share one timestamp: down at y 10, a move to half the distance, a move
        // to the full distance, then up there.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10 + far / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10 + far, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10 + far, 0));
        // The refresh reloads confirmItemDetail, whose registered answer still has finalPrice 750,
        // so the 700 coupon price is replaced by "¥750".
        TestServer.waitFor(() -> "¥750".equals(((TextView) order.findViewById(R.id.bottom_confirm_price_tv)).getText().toString()));

        server.answer("order/createCustomizeOrder", json("{'code':'200','data':{'status':0,'orderNo':'NO5'}}"));
        server.answer("pay/app/aliPay", json("{'code':'200','msg':'alipay-order'}"));
        order.findViewById(R.id.bottom_confirm_order_tv).performClick();
        Screen.waitStarted(order);
        // The pay call now charges the refreshed 750, not the earlier 700.
        assertEquals("750", new JSONObject(server.lastRequest("pay/app/aliPay").getBody().readUtf8()).getString("amount"));
    }

    @Test
    public void whenTheOrderFailsToLoadTappingTheCouponsDoesNotCrash() {
        BaseApplication.basePreferences.saveToken("tok");
        // The preview fails with code 500, and its msg is expected as a toast.
        server.answer("order/confirmItemDetail", json("{'code':'500','msg':'商品已下架'}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), CustomerOrderActivity.class).putExtra("id", "p5");
        CustomerOrderActivity order = Screen.open(CustomerOrderActivity.class, caller);
        TestServer.waitFor(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the coupon row with no preview bound must neither open a CustomerCouponsDialog
        // nor close the screen.
        order.findViewById(R.id.item_confirm_coupon_price_tv).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomerCouponsDialog);
        assertFalse(order.isFinishing());
    }

    /** A paid-in-full order priced 750 whose second coupon is chosen, so the price shown is 700. */
    private CustomerOrderActivity orderWithTheHundredCouponChosen() {
        // The coupon template uses %1$s positionally: format(coupon, 50) gives id c50,
        // userCouponId u50, and realCouponAmt and value of 50. Two coupons, 50 then 100, are
        // joined into ORDER. finalPrice is then changed to 750 and chargeType to 0, which occurs
        // only once in the string, so the order is paid in full.
        BaseApplication.basePreferences.saveToken("tok");
        String coupon = "{'id':'c%1$s','userCouponId':'u%1$s','realCouponAmt':'%1$s','name':'满减券','value':'%1$s',"
                + "'discountType':1,'discountAmt':'','orderMoneyMin':'0.00','goodsIds':'0','useChannel':'1','usefulDay':7}";
        server.answer("order/confirmItemDetail", json(String.format(ORDER, String.format(coupon, 50) + "," + String.format(coupon, 100))
                .replace("'finalPrice':'800'", "'finalPrice':'750'").replace("'chargeType':1", "'chargeType':0")));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), CustomerOrderActivity.class).putExtra("id", "p5");
        CustomerOrderActivity order = Screen.open(CustomerOrderActivity.class, caller);
        TestServer.waitFor(() -> "¥750".equals(((TextView) order.findViewById(R.id.bottom_confirm_price_tv)).getText().toString()));
        // Tapping the coupon price row opens the coupon dialog, which is read right after the
        // click without waiting.
        order.findViewById(R.id.item_confirm_coupon_price_tv).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        // Registered before the selection, so the recalculation called for by picking a coupon
        // finds its 700 answer.
        server.answer("order/calculatePrice", json("{'code':'200','data':{'finalPrice':'700','restAmount':'0'}}"));
        // Row 1 of the dialog's list is the 100 coupon, c100.
        Screen.row(coupons.findViewById(R.id.recyclerview_atr), 1).performClick();
        TestServer.waitFor(() -> "¥700".equals(((TextView) order.findViewById(R.id.bottom_confirm_price_tv)).getText().toString()));
        // The dialog is closed so that later taps reach the order screen.
        coupons.findViewById(R.id.iv_close).performClick();
        return order;
    }
}
