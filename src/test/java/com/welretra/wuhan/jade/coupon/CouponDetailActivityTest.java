/*
 * Tests the coupon detail screen in the two modes chosen by the status extra: a held coupon
 * (status 0) loaded by user-coupon id, and a coupon-centre coupon (status -1) loaded from
 * couponinfo. The first test checks the rule texts, the goods list built from the coupon's
 * goodsIds, and the full goods list screen with its sort and search parameters. The second test
 * claims a coupon and checks that an answer without data closes the screen. Every stub is set
 * before the action that sends its request.
 */
package com.welretra.wuhan.jade.coupon;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.CouponDetailActivity;
import com.welretra.wuhan.jade.activity.CustomerDetailsActivity;
import com.welretra.wuhan.jade.activity.ShopDetailsActivity;
import com.welretra.wuhan.jade.activity.home.CoupShopListActivity;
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

/** 8.2 A coupon's detail and the goods it can be used on. */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailActivityTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    /**
     * Shorthand for the text of one view on the detail screen.
     */
    private static String text(CouponDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aCouponShowsItsRuleAndTheGoodsItIsFor() {
        BaseApplication.basePreferences.saveToken("tok");
        // Status 0 loads through the user-coupon path with the id appended; value 20 with
        // orderMoneyMin 100 should show as the ¥20 amount and the 满100可用 remark checked below.
        server.answer("userCoupon/getMemCouponInfoByMemCouponUserId/uc1", json("{'code':'200','data':{'name':'满100减20',"
                + "'discountType':1,'discountAmt':'','value':'20','orderMoneyMin':100,'goodsIds':'g1','usefulDay':0,"
                + "'usefulExpireTime':'2030-01-01','usefulBeginTime':'2029-01-01','useChannel':'1','useDesc':'不可叠加'}}"));
        // Goods answer with one ready item (productType 1) and one customization (productType 2);
        // the same answer serves the detail's goods list and the full list screen.
        String goods = json("{'code':'200','total':2,'data':[{'productType':1,'id':'g1','goodsName':'山水牌','price':'800',"
                + "'picturesFileList':[]},{'productType':2,'id':'s1','goodsName':'定制观音','price':'1200','picturesFileList':[]}]}");
        // The goods request path ends with the coupon's goodsIds, here g1.
        server.answer("selectBaseGoodsInfoAndGoodsCustomizeList/g1", goods);
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class)
                .putExtra("id", "uc1").putExtra("status", "0");
        CouponDetailActivity activity = Screen.open(CouponDetailActivity.class, caller);
        TestServer.waitFor(() -> "满100减20".equals(text(activity, R.id.tv_couponName)));
        assertEquals("¥20", text(activity, R.id.tv_couponQuantity));
        // A coupon limited to named goods gets the 部分商品 wording, followed by the 100 minimum.
        assertEquals("部分商品 满100可用", text(activity, R.id.tv_remark));
        // With usefulDay 0, the period is expected as the begin and expire times joined by ~.
        assertEquals("2029-01-01~2030-01-01", text(activity, R.id.tv_time));
        // useChannel '1' is expected to show as APP.
        assertEquals("APP", text(activity, R.id.tv_title));

        RecyclerView products = activity.findViewById(R.id.rv_product);
        Screen.waitRows(products, 2);
        assertEquals("山水牌", Screen.text(Screen.row(products, 0), R.id.profile_des_tv));
        // A ready item (productType 1) opens the shop details screen with its own id.
        Screen.row(products, 0).performClick();
        Intent shop = Screen.waitStarted(activity);
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("g1", shop.getStringExtra("id"));

        activity.findViewById(R.id.ll_choose_product).performClick();
        Intent all = Screen.waitStarted(activity);
        assertEquals(CoupShopListActivity.class.getName(), all.getComponent().getClassName());
        // The started intent is opened as a real screen, so the list screen receives the same
        // extras and sends the goods request.
        CoupShopListActivity list = Screen.open(CoupShopListActivity.class, all);
        RecyclerView allGoods = list.findViewById(R.id.base_recyclerView);
        Screen.waitRows(allGoods, 2);
        // The customization row (productType 2) opens the customization screen instead, with id
        // s1; the click goes to the content view inside the row.
        Screen.row(allGoods, 1).findViewById(R.id.content).performClick();
        Intent custom = Screen.waitStarted(list);
        assertEquals(CustomerDetailsActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals("s1", custom.getStringExtra("id"));

        // the price sort, then a search word, go with the ids
        int since = server.requests().size();
        // The price sort triggers a reload sorted by currentPrice in descending order.
        list.findViewById(R.id.tv_price).performClick();
        TestServer.waitFor(() -> server.requests().size() > since);
        HttpUrl sorted = server.lastRequest("selectBaseGoodsInfoAndGoodsCustomizeList/g1").getRequestUrl();
        assertEquals("currentPrice", sorted.queryParameter("orderByColumn"));
        assertEquals("desc", sorted.queryParameter("isAsc"));
        EditText word = list.findViewById(R.id.tv_add_content);
        word.setText("观音");
        // The search action reloads with the word and keeps the price sort, as the second
        // orderByColumn check shows.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> server.requests().size() > since + 1);
        HttpUrl searched = server.lastRequest("selectBaseGoodsInfoAndGoodsCustomizeList/g1").getRequestUrl();
        assertEquals("观音", searched.queryParameter("searchValue"));
        assertEquals("currentPrice", searched.queryParameter("orderByColumn"));
    }

    @Test
    public void aCentreCouponIsReceivedFromItsDetailAndAMissingOneCloses() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // Coupon-centre answer with no minimum and usefulDay 7, which show as 无门槛 and as a
        // validity of 7 days from the claim.
        server.answer("couponinfo/info/c9", json("{'code':'200','data':{'name':'新人券','discountType':0,'value':'10',"
                + "'orderMoneyMin':0,'goodsIds':'0','usefulDay':7,'useChannel':'1','useDesc':''}}"));
        server.answer("userCoupon/receiveCoupon", json("{'code':'200','msg':'领取成功'}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class)
                .putExtra("id", "c9").putExtra("status", "-1");
        CouponDetailActivity activity = Screen.open(CouponDetailActivity.class, caller);
        TestServer.waitFor(() -> "新人券".equals(text(activity, R.id.tv_couponName)));
        assertEquals("无门槛", text(activity, R.id.tv_add_content));
        assertEquals("领取7天内有效", text(activity, R.id.tv_time));
        // Claiming posts the coupon's id as couponId and shows the answer's msg as a toast.
        activity.findViewById(R.id.tv_ling_qu).performClick();
        TestServer.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("c9", new JSONObject(server.lastRequest("userCoupon/receiveCoupon").getBody().readUtf8())
                .getString("couponId"));

        // An answer with code 200 but no data counts as a missing coupon.
        server.answer("couponinfo/info/c0", json("{'code':'200'}"));
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class)
                .putExtra("id", "c0").putExtra("status", "-1");
        CouponDetailActivity missing = Screen.open(CouponDetailActivity.class, gone);
        // The screen finishes on its own and shows an error snackbar; finishing is awaited first.
        TestServer.waitFor(missing::isFinishing);
        Screen.waitSnack(missing, "优惠券报错拉～");
    }
}
