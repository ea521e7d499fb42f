/*
 * Tests the "my coupons" screen end to end against the shop backend, in one scripted pass. It
 * lists the user's unused coupons, switches the same list to the coupon centre and receives a
 * coupon there. It then opens that coupon's detail. Each step registers backend answers before the
 * tap that needs them, then reads the recorded request or the bound row views to check what the
 * screen sent and showed.
 */
package com.welretra.wuhan.jade.coupon;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.CouponDetailActivity;
import com.welretra.wuhan.jade.activity.coupon.MyCouponsActivity;
import com.welretra.wuhan.jade.custom.Screen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;
import okhttp3.HttpUrl;

/** 8.1 My coupons, and the coupon centre where a coupon is received. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsActivityTest {

    /**
     * Runs after each test, so the screens opened through Screen are torn down before the next
     * test opens its own.
     */
    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    @Test
    public void myUnusedCouponsShowAndACentreCouponCanBeReceived() throws Exception {
        // Any non-empty token puts the app in the logged-in state these screens are tested in; the
        // token's value is not checked here.
        BaseApplication.basePreferences.saveToken("tok");
        // The single unused coupon: its 'value' of 20 and 'orderMoneyMin' of 100 are what row 0
        // later shows as "¥20" and "满100可用".
        server.answer("userCoupon/list", json("{'code':'200','total':1,'rows':[{'id':'uc1','status':0,'memCouponInfo':{"
                + "'name':'满100减20','goodsIds':'0','useChannel':'1','discountType':1,'discountAmt':'','value':'20',"
                + "'orderMoneyMin':'100','usefulDay':0,'usefulExpireTime':'2030-01-01'}}]}"));
        // The extras "tab" 1 and "staute" 0 select the owned-coupon list, and the assertion below
        // expects staute 0 to reach the backend as status=0.
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), MyCouponsActivity.class)
                .putExtra("tab", 1).putExtra("staute", 0);
        MyCouponsActivity activity = Screen.open(MyCouponsActivity.class, caller);
        RecyclerView coupons = activity.findViewById(R.id.base_recyclerView);
        Screen.waitRows(coupons, 1);
        assertEquals("0", server.lastRequest("userCoupon/list").getRequestUrl().queryParameter("status"));
        assertEquals("满100减20", Screen.text(Screen.row(coupons, 0), R.id.tv_couponName));
        assertEquals("¥20", Screen.text(Screen.row(coupons, 0), R.id.tv_Price));
        assertEquals("满100可用", Screen.text(Screen.row(coupons, 0), R.id.tv_Des));
        assertEquals("立即使用", Screen.text(Screen.row(coupons, 0), R.id.tv_add_content));

        // Both answers are registered before the tab click, so the centre list and the later
        // receive call find a reply waiting.
        server.answer("couponinfo/listOfApp", json("{'code':'200','total':1,'rows':[{'id':'c9','name':'新人券',"
                + "'goodsIds':'0','useChannel':'1','discountType':0,'value':'10','orderMoneyMin':'0.0','usefulDay':7,"
                + "'status':3,'receiveCountMax':'1'}]}"));
        server.answer("userCoupon/receiveCoupon", json("{'code':'200','msg':'领取成功'}"));
        // The tab layout's first child holds the tab views, so child 0 of it is the first tab;
        // clicking it reloads the same RecyclerView with centre coupons.
        CommonTabLayout tabs = activity.findViewById(R.id.order_tablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        // The reload is awaited by polling until row 0 shows the centre coupon, because the row
        // keeps the owned coupon until the new reply is bound.
        TestServer.waitFor(() -> "新人券".equals(Screen.text(Screen.row(coupons, 0), R.id.tv_couponName)));
        HttpUrl centre = server.lastRequest("couponinfo/listOfApp").getRequestUrl();
        assertEquals("1", centre.queryParameter("isReceived"));
        assertEquals("立即领取", Screen.text(Screen.row(coupons, 0), R.id.tv_add_content));

        Screen.row(coupons, 0).findViewById(R.id.tv_add_content).performClick();
        TestServer.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The receive request carries a JSON body whose couponId is the centre coupon's id c9.
        assertEquals("c9", new JSONObject(server.lastRequest("userCoupon/receiveCoupon").getBody().readUtf8())
                .getString("couponId"));

        // Tapping the row's content_Yl area starts CouponDetailActivity, with the id and status
        // passed as string extras.
        Screen.row(coupons, 0).findViewById(R.id.content_Yl).performClick();
        Intent detail = Screen.waitStarted(activity);
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c9", detail.getStringExtra("id"));
        assertEquals("-1", detail.getStringExtra("status"));
    }
}
