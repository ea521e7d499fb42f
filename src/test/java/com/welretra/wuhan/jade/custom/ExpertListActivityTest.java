/*
 * Drives ExpertListActivity under Robolectric against the ShopBackend from TestServer, which
 * answers each request path with canned JSON that Screen.json turns from single into double
 * quotes. Each test saves a token, scripts the quote and goods-list answers, opens the screen with
 * an "id" extra, and waits on visible text before clicking anything. With a generated quote, the
 * price and pay type show, and submit leads to CustomerOrderActivity with the quote's id. Without
 * one, the material search sends its query and submit starts nothing, while a material row still
 * opens CustomerDetailsActivity.
 */
package com.welretra.wuhan.jade.custom;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.CustomerDetailsActivity;
import com.welretra.wuhan.jade.activity.CustomerOrderActivity;
import com.welretra.wuhan.jade.activity.ExpertListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** 5.6 Ordering from an expert once the expert's quote exists. */
@RunWith(RobolectricTestRunner.class)
public class ExpertListActivityTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    /**
     * JUnit makes a new instance of this class for every test method, so this field is read again
     * from TestServer.get() for each test.
     */
    private final ShopBackend server = TestServer.get();

    @Test
    public void anExpertsQuoteShowsItsPriceAndGoesToTheOrder() {
        // Saved before Screen.open, because setup() runs the activity's create and resume steps,
        // and the tests then wait for the requests that follow.
        BaseApplication.basePreferences.saveToken("tok");
        // The same item JSON serves as both materialItem and patternItem. Its picturesFileList is
        // empty, so there are no pictures to load.
        String item = "{'label':'籽料','itemDescription':'白玉','picturesFileList':[]}";
        // isGenerated 1 marks the quote as made. totalPrice '900' is expected to appear as "总价
        // ¥900" and chargeType 0 as "全款". The detail id p5 is what the order screen must receive.
        server.answer("customize/purchase/user", json("{'code':'200','data':{'isGenerated':1,'detail':{'id':'p5',"
                + "'materialId':'s1','patternId':'s2','totalPrice':'900','chargeType':0,'depositAmount':'0',"
                + "'materialItem':" + item + ",'patternItem':" + item + "}}}"));
        // An empty list keeps the material rows out of this test.
        server.answer("goods/item/list", json("{'code':'200','rows':[]}"));
        // The expert id x1 given here must reach the quote request as its originId query
        // parameter.
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), ExpertListActivity.class).putExtra("id", "x1");
        ExpertListActivity activity = Screen.open(ExpertListActivity.class, caller);

        TextView buy = activity.findViewById(R.id.add_car_btn);
        // The button text only changes once the quote response is handled, so the test polls
        // instead of reading it at once.
        TestServer.waitFor(() -> "总价 ¥900".equals(buy.getText().toString()));
        assertEquals("全款", ((TextView) activity.findViewById(R.id.pay_type_tv)).getText().toString());
        // lastRequest returns the latest recorded request for the path, so this checks the call
        // that produced the price shown.
        assertEquals("x1", server.lastRequest("customize/purchase/user").getRequestUrl().queryParameter("originId"));

        activity.findViewById(R.id.submit_btn).performClick();
        // waitStarted polls the shadow activity's queue of started intents and returns the first
        // one.
        Intent order = Screen.waitStarted(activity);
        assertEquals(CustomerOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets the quote id p5, not the expert id x1 from the caller's intent.
        assertEquals("p5", order.getStringExtra("id"));
    }

    @Test
    public void withoutAQuoteMaterialsAreSearchedAndOpenedButNothingIsOrdered() {
        BaseApplication.basePreferences.saveToken("tok");
        // The answer has no detail object. The button must then show the contact text, not a
        // price.
        server.answer("customize/purchase/user", json("{'code':'200','data':{'isGenerated':0}}"));
        // One material row, m3, so waitRows(materials, 1) can finish and row 0 exists for the
        // click below.
        server.answer("goods/item/list", json("{'code':'200','rows':[{'id':'m3','name':'籽料','likes':0,'isLikes':0,"
                + "'picturesFileList':[]}]}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), ExpertListActivity.class).putExtra("id", "x1");
        ExpertListActivity activity = Screen.open(ExpertListActivity.class, caller);
        TextView buy = activity.findViewById(R.id.add_car_btn);
        TestServer.waitFor(() -> "请联系客服确认需求及价格".equals(buy.getText().toString()));
        RecyclerView materials = activity.findViewById(R.id.rv_home_icon);
        Screen.waitRows(materials, 1);

        ((EditText) activity.findViewById(R.id.materials_et)).setText("S12");
        // The list loaded at start uses the same path. The wait therefore scans every recorded
        // request for one carrying itemNo S12 and isMaterial 0, rather than trusting the latest
        // one.
        activity.findViewById(R.id.materials_tv).performClick();
        TestServer.waitFor(() -> server.requests().stream().anyMatch(r -> r.getPath().contains("goods/item/list")
                && "S12".equals(r.getRequestUrl().queryParameter("itemNo"))
                && "0".equals(r.getRequestUrl().queryParameter("isMaterial"))));

        // Without a quote, submit must start nothing. If it did start a screen, waitStarted below
        // would return that intent first and the CustomerDetailsActivity check would fail.
        activity.findViewById(R.id.submit_btn).performClick();
        // Screen.row measures and lays out the list first, so the view holder for position 0
        // exists before its icon is clicked.
        Screen.row(materials, 0).findViewById(R.id.iv_home_icon).performClick();
        Intent material = Screen.waitStarted(activity);
        assertEquals(CustomerDetailsActivity.class.getName(), material.getComponent().getClassName());
        assertEquals("m3", material.getStringExtra("id"));
    }
}
