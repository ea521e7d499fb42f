/*
 * Tests the artisan case list and the case detail it leads to. The list is filled from one backend
 * row and shows the case name and its duration. Tapping the row starts the detail screen. That
 * same intent is then used to open the detail for real, with its own backend answers, and the test
 * checks the price, the payment type and that liking sends a request.
 */
package com.welretra.wuhan.jade.custom;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.ExampleDetailsActivity;
import com.welretra.wuhan.jade.activity.mine.ArtisanCaseListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;

/** 5.7 Artisan cases: the list, a case's detail and liking it. */
@RunWith(RobolectricTestRunner.class)
public class ArtisanCaseListActivityTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    @Test
    public void aCaseOpensFromTheListAndCanBeLiked() {
        // Any non-empty token marks the user as logged in for this flow.
        BaseApplication.basePreferences.saveToken("tok");
        // The 'duration' of 30 is what the row later shows as "用时30天"; the empty picture and
        // member lists keep the row to text only.
        server.answer("goods/example/list", json("{'code':'200','total':1,'rows':[{'id':'e1','name':'福寿玉牌',"
                + "'startTime':'2024-01-01','limitTime':'2024-02-01','duration':'30','price':'1200','chargeType':0,"
                + "'picturesFileList':[],'teamMembers':[]}]}"));
        ArtisanCaseListActivity cases = Screen.open(ArtisanCaseListActivity.class, null);
        RecyclerView list = cases.findViewById(R.id.content_recyclerView);
        Screen.waitRows(list, 1);
        assertEquals("福寿玉牌", Screen.text(Screen.row(list, 0), R.id.item_content_title));
        assertEquals("用时30天", Screen.text(Screen.row(list, 0), R.id.item_content_day));
        // Tapping the whole row, not a child view, opens the case, passing its id e1.
        Screen.row(list, 0).performClick();
        Intent toCase = Screen.waitStarted(cases);
        assertEquals(ExampleDetailsActivity.class.getName(), toCase.getComponent().getClassName());
        assertEquals("e1", toCase.getStringExtra("id"));

        // All three answers are registered before the detail opens, since it may ask for them as
        // soon as it starts.
        server.answer("relation/list", json("{'code':'200','rows':[]}"));
        server.answer("goods/example/e1", json("{'code':'200','data':{'id':'e1','name':'福寿玉牌','price':'1200',"
                + "'countServices':'5','likes':'2','isLikes':0,'startTime':'2024-01-01','limitTime':'2024-02-01',"
                + "'chargeType':0,'customServiceTips':'','description':'<p>案例</p>','picturesFileList':[],"
                + "'teamMembers':[{'workRole':'雕刻','avatar':''}]}}"));
        server.answer("goods/example/likes/e1", json("{'code':'200'}"));
        // Reusing the captured intent gives the detail exactly the extras the list sent.
        ExampleDetailsActivity detail = Screen.open(ExampleDetailsActivity.class, toCase);
        // goods_details_prices_tv holds the case name on this screen; once it matches, the detail
        // reply has been bound and the price and pay-type views can be read.
        TestServer.waitFor(() -> "福寿玉牌".equals(((TextView) detail.findViewById(R.id.goods_details_prices_tv)).getText().toString()));
        assertEquals("¥1200", ((TextView) detail.findViewById(R.id.goods_yuan_price_tv)).getText().toString());
        // A 'chargeType' of 0 is expected to show as "全款", with the 'price' of 1200 shown as
        // "¥1200".
        assertEquals("全款", ((TextView) detail.findViewById(R.id.day_pay_tv)).getText().toString());

        detail.findViewById(R.id.tv_isLike_num).performClick();
        // The like call is awaited by polling until the backend has recorded a request on that
        // path.
        TestServer.waitFor(() -> server.lastRequest("goods/example/likes/e1") != null);
        assertNotNull(server.lastRequest("goods/example/likes/e1"));
    }
}
