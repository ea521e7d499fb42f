/*
 * Drives the after-sales detail screen against the fake shop backend. It stubs the detail answer
 * for request r1, opens the screen with that id and checks the order number, return number and
 * refund shown. It then copies the order number to the clipboard and sends a return tracking
 * number through the logistics dialog, checking the posted body. Each stub is registered before
 * the screen start or click that sends its request.
 */
package com.welretra.wuhan.jade.aftersale;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.PendingDetailActivity;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.dialog.OrderLoggetDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** 7.3 An after-sales request's detail: copying its numbers and sending the return's tracking. */
@RunWith(RobolectricTestRunner.class)
public class PendingDetailActivityTest {

    @After
    public void close() {
        // Closes screens opened through Screen after every test, so they cannot send late requests
        // to the shared backend while a later test runs.
        Screen.closeAll();
    }

    /**
     * Stubs are keyed by request path, and lastRequest reads back what the app sent on a path.
     */
    private final ShopBackend server = TestServer.get();

    @Test
    public void theReturnIsShownAndItsTrackingNumberSent() throws Exception {
        // A saved token makes the screen behave as for a signed-in user.
        BaseApplication.basePreferences.saveToken("tok");
        // Stubbed before the screen opens, because the detail request goes out on start with the
        // id extra appended to the path: id r1 gives return/infoForApp/r1.
        server.answer("return/infoForApp/r1", json("{'code':'200','data':{'jsonArray':[],'refundGoods':[],"
                + "'processStatusDesc':'请退货','orderNo':'NO1','restAutoLimit':0,'returnSendTime':'',"
                + "'orderReturnInfo':{'id':'r1','express':[],'returnPics':[],'refundAmount':'800',"
                + "'returnReasonDesc':'质量问题','applyTime':'2024-01-01 10:00','returnNo':'RT1','remark':'',"
                + "'status':2,'receiverProvince':'新疆','rejectReason':'','currentStatusDesc':'','expressLogo':'',"
                + "'receiverName':'王','receiverPhone':'13900000000','receiverCity':'和田','receiverRegion':'玉龙',"
                + "'receiverStreet':'','receiverDetailAddress':'一号','deliveryCompany':'','deliverySn':''}}}"));
        // The id extra must match the suffix of the stubbed path, or the detail request gets no
        // answer.
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), PendingDetailActivity.class).putExtra("id", "r1");
        PendingDetailActivity activity = Screen.open(PendingDetailActivity.class, caller);
        // Waits on the order number because the detail arrives asynchronously; once NO1 shows, the
        // other fields from the same answer can be read directly.
        TestServer.waitFor(() -> "NO1".equals(((TextView) activity.findViewById(R.id.id_order_no)).getText().toString()));
        assertEquals("RT1", ((TextView) activity.findViewById(R.id.id_sale_order_no)).getText().toString());
        // refundAmount '800' is shown with a ¥ prefix, giving ¥800.
        assertEquals("¥800", ((TextView) activity.findViewById(R.id.id_sale_amount)).getText().toString());

        // Copying shows a snackbar naming the copied number and puts that number on the system
        // clipboard; both are checked below.
        activity.findViewById(R.id.copyNoTv).performClick();
        Screen.waitSnack(activity, "复制成功: NO1");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NO1", clipboard.getText().toString());

        // Both stubs go in before the dialog opens: the dialog fills in the company name through
        // one request, and its confirm button posts the delivery update through the other.
        server.answer("return/queryExpressCompany", json("{'code':'200','data':{'expressCompanyName':'顺丰速运'}}"));
        server.answer("return/updateDelivery", json("{'code':'200'}"));
        activity.findViewById(R.id.txt_fahuo).performClick();
        // The latest shown dialog must be the tracking dialog, because its fields are looked up on
        // it rather than on the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog instanceof OrderLoggetDialog);
        ((EditText) dialog.findViewById(R.id.id_et_number)).setText("SF123");
        EditText company = dialog.findViewById(R.id.id_company_name);
        // Waits for the looked-up company to fill the company field before confirming, so the
        // posted body carries that name.
        TestServer.waitFor(() -> "顺丰速运".equals(company.getText().toString()));
        dialog.findViewById(R.id.picture_tv_ok).performClick();
        Screen.waitSnack(activity, "更新物流成功");
        // The posted JSON combines the request id from the intent, the typed tracking number and
        // the looked-up company name.
        JSONObject sent = new JSONObject(server.lastRequest("return/updateDelivery").getBody().readUtf8());
        assertEquals("r1", sent.getString("id"));
        assertEquals("SF123", sent.getString("deliverySn"));
        assertEquals("顺丰速运", sent.getString("deliveryCompany"));
    }
}
