/*
 * Tests FeedBackActivity for an order opened with status 2. open() stubs order/requestRefund/o1
 * with two refund reasons, one return reason and one store holding two items, then waits until the
 * store list and the reason list are filled. The tests then tap reasons, items, the return type
 * and submit, and read the return/appRefund body. The last test shows that a failed load leaves
 * every button without effect.
 */
package com.welretra.wuhan.jade.aftersale;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.FeedBackActivity;
import com.welretra.wuhan.jade.custom.Screen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;

/** 7.1 Asking for a refund of an order's goods. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    /**
     * The caller must be logged in, so the token is saved before the refund data is stubbed.
     */
    private FeedBackActivity open() {
        BaseApplication.basePreferences.saveToken("tok");
        server.answer("order/requestRefund/o1", json("{'code':'200','data':{'jsonArray':[{'code':3,'desc':'不想要了'},"
                + "{'code':4,'desc':'质量问题'}],'reasonReturn':[{'code':7,'desc':'货不对板'}],'collectResults':[{"
                + "'originName':'和田玉店','orderProducts':[{'productName':'山水牌','resourceId':'r1','productId':'g1',"
                + "'productResource':6,'productPic':'','actualPayAmount':'800','quantity':'1'},{'productName':'平安扣',"
                + "'resourceId':'r2','productId':'g2','productResource':1,'productPic':'','actualPayAmount':'300',"
                + "'quantity':'1'}]}]}}"));
        server.answer("return/appRefund", json("{'code':'200'}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)
                .putExtra("status", 2).putExtra("orderId", "o1");
        FeedBackActivity activity = Screen.open(FeedBackActivity.class, caller);
        // One store group and the two refund reasons from jsonArray; reasonReturn is not shown in
        // this list.
        Screen.waitRows(activity.findViewById(R.id.recyclerview_good), 1);
        Screen.waitRows(activity.findViewById(R.id.recyclerview_atr), 2);
        return activity;
    }

    @Test
    public void aChosenItemIsRefundedForTheChosenReasonWithAPhoto() throws Exception {
        FeedBackActivity activity = open();
        RecyclerView reasons = activity.findViewById(R.id.recyclerview_atr);
        // Row 1 is 质量问题 with code 4, which comes back as returnReason 4.
        assertEquals("质量问题", Screen.text(Screen.row(reasons, 1), R.id.ems_tv));
        Screen.row(reasons, 1).findViewById(R.id.img_btn_check_sf).performClick();
        RecyclerView goods = Screen.row(activity.findViewById(R.id.recyclerview_good), 0).findViewById(R.id.rv_benefit);
        assertEquals("山水牌", Screen.text(Screen.row(goods, 0), R.id.item_orderGoods_name_tv));
        // Both items are selected, so goods holds two entries in list order.
        Screen.row(goods, 0).performClick();
        Screen.row((RecyclerView) Screen.row(activity.findViewById(R.id.recyclerview_good), 0)
                .findViewById(R.id.rv_benefit), 1).performClick();
        ((EditText) activity.findViewById(R.id.feedback_et)).setText("尺寸不合适");
        // Picker grants access, and after the first photo cell is tapped it hands a photo back to
        // the activity.
        Picker.grant();
        Screen.row(activity.findViewById(R.id.feedback_recyclerView), 0).performClick();
        Picker.returnPhoto(activity);
        // The upload answer's url becomes the first entry of refundPics.
        server.answer("hxmall-file-api/upload", json("{'code':'200','data':{'url':'https://img.example/r.jpg'}}"));
        activity.findViewById(R.id.onclick_tv3).performClick();

        // The activity finishes once the refund succeeds.
        TestServer.waitFor(activity::isFinishing);
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
        JSONObject sent = new JSONObject(server.lastRequest("return/appRefund").getBody().readUtf8());
        assertEquals("o1", sent.getString("orderId"));
        assertEquals(4, sent.getInt("returnReason"));
        // With no return-type button tapped the request is sent as returnType 1; tapping
        // onclick_tv2 gives 2.
        assertEquals(1, sent.getInt("returnType"));
        assertEquals("尺寸不合适", sent.getString("remark"));
        assertEquals("g1", sent.getJSONArray("goods").getJSONObject(0).getString("goodsId"));
        // each item goes with its own origin
        assertEquals("r1", sent.getJSONArray("goods").getJSONObject(0).getString("origin"));
        assertEquals("g2", sent.getJSONArray("goods").getJSONObject(1).getString("goodsId"));
        assertEquals("r2", sent.getJSONArray("goods").getJSONObject(1).getString("origin"));
        assertEquals("https://img.example/r.jpg", sent.getJSONArray("refundPics").getString(0));
    }

    @Test
    public void aRefundNeedsARemarkAndAnItem() {
        FeedBackActivity activity = open();
        // The backend is shared across tests, so the count before submitting is the baseline for
        // the assertion at the end.
        long refunds = Screen.count(server, "return/appRefund");
        activity.findViewById(R.id.onclick_tv3).performClick();
        // An empty remark is caught first and shown as a snackbar. An empty selection is then
        // shown as a toast.
        Screen.waitSnack(activity, "请填写正文");

        ((EditText) activity.findViewById(R.id.feedback_et)).setText("尺寸不合适");
        activity.findViewById(R.id.onclick_tv3).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertEquals(refunds, Screen.count(server, "return/appRefund"));
    }

    @Test
    public void aReasonChosenForARefundIsNotSentWithAReturn() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // the server lists no reasons of its own for a return of the goods
        server.answer("order/requestRefund/o1", json("{'code':'200','data':{'jsonArray':[{'code':3,'desc':'不想要了'},"
                + "{'code':4,'desc':'质量问题'}],'reasonReturn':[],'collectResults':[{'originName':'和田玉店',"
                + "'orderProducts':[{'productName':'山水牌','resourceId':'r1','productId':'g1','productResource':6,"
                + "'productPic':'','actualPayAmount':'800','quantity':'1'}]}]}}"));
        server.answer("return/appRefund", json("{'code':'200'}"));
        FeedBackActivity activity = Screen.open(FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FeedBackActivity.class).putExtra("status", 2).putExtra("orderId", "o1"));
        Screen.waitRows(activity.findViewById(R.id.recyclerview_atr), 2);
        // A refund reason is chosen before switching to a return, and the return's own reason list
        // is empty.
        Screen.row(activity.findViewById(R.id.recyclerview_atr), 1).findViewById(R.id.img_btn_check_sf).performClick();
        activity.findViewById(R.id.onclick_tv2).performClick();
        Screen.row((RecyclerView) Screen.row(activity.findViewById(R.id.recyclerview_good), 0)
                .findViewById(R.id.rv_benefit), 0).performClick();
        ((EditText) activity.findViewById(R.id.feedback_et)).setText("尺寸不合适");
        activity.findViewById(R.id.onclick_tv3).performClick();

        TestServer.waitFor(activity::isFinishing);
        JSONObject sent = new JSONObject(server.lastRequest("return/appRefund").getBody().readUtf8());
        assertEquals(2, sent.getInt("returnType"));
        // 质量问题 (4) was a refund reason: no reason was chosen for the return
        assertEquals(0, sent.getInt("returnReason"));
    }

    @Test
    public void theReturnTypesAndSubmitDoNothingWhenTheOrderFailedToLoad() {
        BaseApplication.basePreferences.saveToken("tok");
        server.answer("order/requestRefund/o1", json("{'code':'500','msg':'系统繁忙'}"));
        FeedBackActivity activity = Screen.open(FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FeedBackActivity.class).putExtra("status", 2).putExtra("orderId", "o1"));
        // The load failure's msg appears as a toast, after which the buttons are tried.
        TestServer.waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.onclick_tv2).performClick();
        activity.findViewById(R.id.onclick_tv1).performClick();
        ((EditText) activity.findViewById(R.id.feedback_et)).setText("尺寸不合适");
        activity.findViewById(R.id.onclick_tv3).performClick();
        // With no order data, the return-type taps and submit neither finish the activity nor send
        // a refund.
        assertFalse(activity.isFinishing());
        assertNull(server.lastRequest("return/appRefund"));
    }
}
