/*
 * Checks the advisor's service form and the customer list that leads to it. The first test fills
 * every field, submits, and checks that the addService body carries those values and the
 * customer's userId from the calling intent rather than the advisor's member id. The second checks
 * that tapping a row of the list opens the form with that row's userId. Screens are opened through
 * Screen and closed after each test.
 */
package com.welretra.wuhan.jade.service;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.PointListActivity;
import com.welretra.wuhan.jade.activity.ServiceDetailActivity;
import com.welretra.wuhan.jade.custom.Screen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** 15.7 An advisor picks a customer from the list and records a service for them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailTest {

    private final ShopBackend server = TestServer.get();

    @After
    public void close() {
        // Closes the screens opened through Screen.open so that none of them outlives its test.
        Screen.closeAll();
    }

    @Test
    public void submitSendsTheService() throws Exception {
        // The advisor's own member id is m9; the final assertion checks that it does not leak into
        // userId.
        BaseApplication.basePreferences.saveMemberId("m9");
        server.answer("service-table/addService", json("{'code':0,'msg':'添加成功'}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class)
                .putExtra("userId", "u5");
        ServiceDetailActivity page = Screen.open(ServiceDetailActivity.class, caller);
        // Choosing the pending-customer option is expected to send serviceType "0".
        page.findViewById(R.id.ll_pending_customer).performClick();
        ((EditText) page.findViewById(R.id.add_title_et)).setText("回访");
        // Once the reminder box is clicked, serviceSendReminder is expected as "0" and the notice
        // text to go into serviceNotice.
        page.findViewById(R.id.cb_send_notification).performClick();
        ((EditText) page.findViewById(R.id.et_send_notification)).setText("请带上证书");
        // The follow-up field is opened first; the time is then typed and sent with the Go editor
        // action, as a user would confirm it.
        page.findViewById(R.id.ll_follow_up_in_show).performClick();
        EditText time = page.findViewById(R.id.et_follow_up_in_input);
        time.setText("2026-12-20");
        time.onEditorAction(EditorInfo.IME_ACTION_GO);
        page.findViewById(R.id.tv_service_send).performClick();

        // The page finishes after a successful send, so the request is read only once it is
        // finishing.
        TestServer.waitFor(page::isFinishing);
        JSONObject sent = new JSONObject(server.lastRequest("service-table/addService").getBody().readUtf8());
        assertEquals("0", sent.getString("serviceType"));
        assertEquals("回访", sent.getString("serviceTitle"));
        assertEquals("0", sent.getString("serviceSendReminder"));
        assertEquals("请带上证书", sent.getString("serviceNotice"));
        assertEquals("2026-12-20", sent.getString("serviceFollowUpTime"));
        // the customer the caller named, not the advisor
        assertEquals("u5", sent.getString("userId"));
    }

    @Test
    public void aTappedRowOpensTheServiceForItsCustomer() {
        // One row, whose userId u5 must reach the opened form.
        server.answer("bonus/info/list", json("{'code':'200','total':1,'rows':[{'username':'客户甲','userId':'u5'}]}"));
        PointListActivity list = Screen.open(PointListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.base_recyclerView);
        // The list loads asynchronously, so row 0 is tapped only after the adapter holds one item.
        TestServer.waitFor(() -> list.getMListAdapter().getData().size() == 1);
        Screen.row(rows, 0).performClick();
        Intent opened = Screen.waitStarted(list);
        assertEquals(ServiceDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("u5", opened.getStringExtra("userId"));
    }
}
