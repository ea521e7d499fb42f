/*
 * Checks paying an order by bank transfer and replacing the transfer voucher later. The transfer
 * screen loads the account details for the order number, copies the account number, refuses to
 * finish without a voucher, then turns a picked file into an upload and a bankPay request before
 * it opens the result screen. The second test replaces an order's voucher through editVoucher.
 * pickedVoucher() stands in for the picker: it grants the storage and camera permissions, writes a
 * small temp file and returns an intent carrying that file's URI.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.PaySuccessActivity;
import com.welretra.wuhan.jade.activity.PromotionCouponsActivity;
import com.welretra.wuhan.jade.activity.home.BankCardActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import backend.ShopBackend;

/** 6.6 Pay by bank transfer: account details, the payment voucher, then the result; replace a voucher. */
@RunWith(RobolectricTestRunner.class)
public class BankTransferTest {

    private final ShopBackend server = TestServer.get();

    private static Intent pickedVoucher() throws Exception {
        // With these permissions granted, the picker can be started without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // A temp file outside the app's storage; only its bytes reach the upload.
        File voucher = File.createTempFile("voucher", ".jpg");
        try (FileOutputStream out = new FileOutputStream(voucher)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The result intent carries the file in its data URI, which the screen reads as the picked
        // image.
        return new Intent().setData(Uri.fromFile(voucher));
    }

    @Test
    public void uploadedVoucherPaysTheOrderByTransfer() throws Exception {
        // Requests from earlier tests are skipped when the bankPay body is read.
        int since = server.requests().size();
        // payAmount 190.00 is expected in the heading as "银行卡转账¥190.00".
        server.answer("pay/app/bankDetail", "{\"code\":\"200\",\"data\":{\"accountName\":\"和田玉公司\","
                + "\"accountNo\":\"6222000011112222\",\"accountBank\":\"工商银行\",\"payAmount\":\"190.00\","
                + "\"timestamp\":0}}");
        server.answer("file-api/upload", "{\"code\":\"200\",\"data\":{\"url\":\"https://img.example/v.jpg\"}}");
        server.answer("pay/app/bankPay", "{\"code\":\"200\",\"msg\":\"ok\"}");
        // The id extra NO5 is the order number and is expected as the orderNo query parameter of
        // the details request.
        Intent caller = new Intent().putExtra("id", "NO5").putExtra("prices", "190.00");
        BankCardActivity bank = Robolectric.buildActivity(BankCardActivity.class, caller).setup().get();
        TextView amount = bank.findViewById(R.id.withdrawal_record_tv);
        TestServer.waitFor(() -> "银行卡转账¥190.00".equals(amount.getText().toString()));
        assertEquals("NO5", server.lastRequest("pay/app/bankDetail").getRequestUrl().queryParameter("orderNo"));

        // Copy puts the account number from the details answer on the clipboard.
        bank.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) bank.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222000011112222", clip.getText().toString());

        // finishing needs a voucher first
        bank.findViewById(R.id.withdrawal_now_tv).performClick();
        // Until a voucher is set, the finish button only shows this toast.
        TestServer.waitFor(() -> Rows.shows(bank, "请上传支付凭证"));

        Intent picked = pickedVoucher();
        bank.findViewById(R.id.tv_query_post).performClick();
        // The voucher button starts the picker for a result, and feeding the picked intent back as
        // RESULT_OK sets off the upload and then bankPay with the uploaded URL.
        ShadowActivity.IntentForResult picker = shadowOf(bank).getNextStartedActivityForResult();
        shadowOf(bank).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        JSONObject pay = Rows.sent(server, "pay/app/bankPay", since);
        assertEquals("NO5", pay.getString("orderNo"));
        assertEquals("https://img.example/v.jpg", pay.getString("payImage"));
        // payWay 3 is the value the transfer screen is expected to send.
        assertEquals(3, pay.getInt("payWay"));
        // Once a voucher is set, the button's label changes to the view/change form.
        assertEquals("查看/修改凭证", ((TextView) bank.findViewById(R.id.tv_query_post)).getText().toString());

        // With a voucher set, the finish button opens the result screen and passes the order
        // number as goodsIds.
        bank.findViewById(R.id.withdrawal_now_tv).performClick();
        Intent result = shadowOf(bank).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("NO5", result.getStringExtra("goodsIds"));
    }

    @Test
    public void voucherOfAnOrderIsReplaced() throws Exception {
        int since = server.requests().size();
        // The order path ends in the id extra o5, while the voucher request uses the orderNo extra
        // NO5.
        server.answer("order/detail/o5", "{\"code\":\"200\",\"data\":{\"id\":\"o5\",\"orderNo\":\"NO5\"}}");
        server.answer("file-api/upload", "{\"code\":\"200\",\"data\":{\"url\":\"https://img.example/v2.jpg\"}}");
        server.answer("order/editVoucher", "{\"code\":\"200\",\"msg\":\"ok\"}");
        // The type extra is expected to show the button as 修改凭证, the change label.
        Intent caller = new Intent().putExtra("id", "o5").putExtra("image", "https://img.example/v.jpg")
                .putExtra("orderNo", "NO5").putExtra("type", "查看/修改凭证");
        PromotionCouponsActivity voucher = Robolectric.buildActivity(PromotionCouponsActivity.class, caller)
                .setup().get();
        TextView change = voucher.findViewById(R.id.coupon_use_now_tv);
        assertEquals("修改凭证", change.getText().toString());
        // The permissions are granted before the click, so the button starts the picker straight
        // away.
        Intent picked = pickedVoucher();
        change.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(voucher).getNextStartedActivityForResult();
        shadowOf(voucher).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The toast check matches any toast containing 成功.
        TestServer.waitFor(() -> Rows.shows(voucher, "成功"));
        JSONObject sent = Rows.sent(server, "order/editVoucher", since);
        assertEquals("NO5", sent.getString("orderNo"));
        assertEquals("https://img.example/v2.jpg", sent.getString("payImage"));
    }
}
