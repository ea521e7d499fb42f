/*
 * Checks coupon choice on the customization order screen, opened through
 * CustomerOrderActivityTest.openOrder with two usable coupons worth 50 and 100. Choosing the
 * second coupon in the coupon dialog reprices the order through calculatePrice, and tapping the
 * same row again drops the coupon and reprices without a coupon id. Each calculatePrice stub is
 * replaced before the click that needs it, and recorded requests are compared so the wait ends on
 * the new call.
 */
package com.welretra.wuhan.jade.coupon;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.CustomerOrderActivity;
import com.welretra.wuhan.jade.custom.CustomerOrderActivityTest;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.dialog.CustomerCouponsDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/** 8.3 Picking, and dropping, a coupon while ordering a customization. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCouponsDialogTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    private static String text(CustomerOrderActivity order, int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherCouponRepricesTheOrderAndDroppingItRemovesTheDiscount() throws Exception {
        // Template for one coupon: the first %s fills id, the second forms userCouponId with a u
        // prefix, and the amount fills both realCouponAmt and value; for c2 and 100 this gives
        // userCouponId uc2 and value 100.
        String coupon = "{'id':'%s','userCouponId':'u%s','realCouponAmt':'%s','name':'券%s','goodsIds':'0',"
                + "'useChannel':'1','usefulDay':7,'receiveCountMax':'1','discountType':0,'value':'%s','orderMoneyMin':'0.0'}";
        CustomerOrderActivity order = CustomerOrderActivityTest.openOrder(server,
                String.format(coupon, "c1", "c1", "50", "1", "50") + "," + String.format(coupon, "c2", "c2", "100", "2", "100"));
        // The order opens with the first coupon, worth 50, already applied.
        assertEquals("-¥50", text(order, R.id.item_confirm_coupon_price_tv));

        // Stubbed before the dialog opens, because picking a row asks for a new price at once.
        server.answer("order/calculatePrice", json("{'code':'200','data':{'finalPrice':'700','restAmount':'500'}}"));
        order.findViewById(R.id.item_confirm_coupon_price_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog instanceof CustomerCouponsDialog);
        RecyclerView coupons = dialog.findViewById(R.id.recyclerview_atr);
        Screen.waitRows(coupons, 2);
        // Row 1 is the second coupon, c2.
        Screen.row(coupons, 1).performClick();
        TestServer.waitFor(() -> "¥700".equals(text(order, R.id.item_confirm_pay_price_tv)));
        assertEquals("-¥100", text(order, R.id.item_confirm_coupon_price_tv));
        // Reading a clone leaves the recorded body unread, so this recorded request can still be
        // read later.
        JSONObject priced = new JSONObject(server.lastRequest("order/calculatePrice").getBody().clone().readUtf8());
        assertEquals("c2", priced.getString("memCouponInfoId"));
        assertEquals("uc2", priced.getString("userCouponId"));
        // The repricing request carries calculateType "3" along with the chosen coupon's ids.
        assertEquals("3", priced.getString("calculateType"));

        server.answer("order/calculatePrice", json("{'code':'200','data':{'finalPrice':'800','restAmount':'600'}}"));
        // Kept to tell the next calculatePrice request apart from this one, since the price text
        // alone could still be stale.
        RecordedRequest withCoupon = server.lastRequest("order/calculatePrice");
        // Tapping the chosen row again deselects it.
        Screen.row(coupons, 1).performClick();
        TestServer.waitFor(() -> "¥800".equals(text(order, R.id.item_confirm_pay_price_tv))
                && server.lastRequest("order/calculatePrice") != withCoupon);
        // With no coupon, the discount text becomes -¥ 0, with a space that the coupon amounts do
        // not have.
        assertEquals("-¥ 0", text(order, R.id.item_confirm_coupon_price_tv));
        // The repricing request leaves out memCouponInfoId entirely instead of sending it empty.
        assertFalse(new JSONObject(server.lastRequest("order/calculatePrice").getBody().readUtf8()).has("memCouponInfoId"));
    }
}
