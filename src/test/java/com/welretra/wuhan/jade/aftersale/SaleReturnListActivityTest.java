/*
 * Exercises the after-sales list. It stubs a one-row list, checks the row's texts, opens the
 * request's detail, then cancels the request. Cancelling is followed by a reload, so the list stub
 * is swapped to status 4 before the click and the row's description changes to the refund-done
 * wording.
 */
package com.welretra.wuhan.jade.aftersale;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.PendingDetailActivity;
import com.welretra.wuhan.jade.activity.mine.SaleReturnListActivity;
import com.welretra.wuhan.jade.custom.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;

/** 7.2 The after-sales list: a request's detail, and cancelling a request. */
@RunWith(RobolectricTestRunner.class)
public class SaleReturnListActivityTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    /**
     * Builds a one-row list answer for request r1 in which only orderReturnInfo.status varies, so
     * the same row can be shown before cancelling (1) and after it (4).
     */
    private static String list(int status) {
        return json("{'code':'200','total':1,'rows':[{'restAutoLimit':90061,'orderNo':'NO1','processStatusDesc':'待商家处理',"
                + "'orderReturnInfo':{'id':'r1','refundAmount':'800','status':" + status + ",'currentStatusDesc':'',"
                + "'orderProducts':[{'productPic':'','productName':'山水牌','productCategory':'','actualPayAmount':'800',"
                + "'quantity':'1'}]}}]}");
    }

    @Test
    public void aRequestOpensItsDetailAndCanBeCancelled() {
        BaseApplication.basePreferences.saveToken("tok");
        server.answer("return/listForApp", list(1));
        // No extras are needed; the list loads on start with the stub already in place.
        SaleReturnListActivity activity = Screen.open(SaleReturnListActivity.class, null);
        RecyclerView rows = activity.findViewById(R.id.base_recyclerView);
        Screen.waitRows(rows, 1);
        // Screen.text reads the text of a view inside the row at the given position.
        assertEquals("订单号:NO1", Screen.text(Screen.row(rows, 0), R.id.item_store_name_tv));
        assertEquals("退款：¥800", Screen.text(Screen.row(rows, 0), R.id.tv_detailPay));
        // With status 1 the row's action reads 取消退款, which is the cancel action clicked later.
        assertEquals("取消退款", Screen.text(Screen.row(rows, 0), R.id.tv_musicStatus));
        // restAutoLimit 90061 seconds is 86400 + 3600 + 60 + 1, that is 1 day, 1 hour, 1 minute
        // and 1 second, and it is shown as 1天01时01分 with the seconds dropped.
        assertEquals("待商家处理 商家将在1天01时01分内处理", Screen.text(Screen.row(rows, 0), R.id.item_orderGoods_des_tv));

        // The detail button starts the detail screen and passes the request id r1 as the id extra.
        Screen.row(rows, 0).findViewById(R.id.tv_detailStatus).performClick();
        Intent detail = Screen.waitStarted(activity);
        assertEquals(PendingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r1", detail.getStringExtra("id"));

        // Both stubs precede the click: cancelling posts to the id-suffixed path, and the list is
        // then fetched again, now with status 4.
        server.answer("return/cancelReturn/r1", json("{'code':'200'}"));
        server.answer("return/listForApp", list(4));
        Screen.row(rows, 0).findViewById(R.id.tv_musicStatus).performClick();
        // The new description carries the refund amount from the reloaded row.
        TestServer.waitFor(() -> "退款成功 ¥800已退回至您的原支付账户"
                .equals(Screen.text(Screen.row(rows, 0), R.id.item_orderGoods_des_tv)));
        // Proves that the cancel call went out on r1's path, not only that the list changed.
        assertNotNull(server.lastRequest("return/cancelReturn/r1"));
    }
}
