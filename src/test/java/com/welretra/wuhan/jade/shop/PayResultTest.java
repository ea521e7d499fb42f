/*
 * Opens the payment result screen for order NO6 with scripted replies. It checks that the screen
 * shows the order's transfer note and asks for live rooms with the order number. It also checks
 * that one button opens the order list on tab 0 and the other opens the home screen.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.PaySuccessActivity;
import com.welretra.wuhan.jade.activity.order.MyOrderTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;

/** 6.7 The payment result: the transfer note, view the order, back home. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    private final ShopBackend server = TestServer.get();

    @Test
    public void resultShowsTheTransferNoteAndLeadsToTheOrders() {
        int since = server.requests().size();
        server.answer("live-api/live/list", "{\"code\":\"200\",\"rows\":[]}");
        // With payWay 3 the screen puts checkFailDesc into the note view and makes it visible, as
        // the asserts below check.
        server.answer("order/detailByOrderNo/NO6", "{\"code\":\"200\",\"data\":{\"payWay\":3,"
                + "\"checkFailDesc\":\"凭证审核中\"}}");
        // The order number travels in the goodsIds extra, and the same value goes out as the
        // goodsIds query of the live list request.
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent().putExtra("goodsIds", "NO6")).setup().get();
        TextView note = done.findViewById(R.id.tv_add_des_product);
        TestServer.waitFor(() -> "凭证审核中".equals(note.getText().toString()));
        assertEquals(View.VISIBLE, note.getVisibility());
        assertTrue(Rows.asked(server, since, "live-api/live/list", "goodsIds", "NO6"));

        done.findViewById(R.id.ll_quotation_submit).performClick();
        Intent orders = shadowOf(done).getNextStartedActivity();
        assertEquals(MyOrderTabActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(0, orders.getIntExtra("tab", -1));

        done.findViewById(R.id.ll_compare_list).performClick();
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }
}
