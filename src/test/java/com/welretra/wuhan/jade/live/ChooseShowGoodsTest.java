/*
 * Robolectric test of picking goods for a show against the scripted backend. It logs in, queues
 * answers for the goods list and the add-to-live call, and builds the picker for shop id 100.
 * After both rows load it selects all and settles. It then checks the request body named both
 * product ids, comma-joined in list order, and that the shared live relation id now holds the
 * answered one.
 */
package com.welretra.wuhan.jade.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.mine.AddOliveShopActivity;
import com.welretra.wuhan.jade.conn.Constants;
import com.welretra.wuhan.jade.social.Rows;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** Choosing the shop's goods for the coming show (11.3). */
@RunWith(RobolectricTestRunner.class)
public class ChooseShowGoodsTest {

    /**
     * Shared test backend; answers are queued per path fragment and the requests it received can
     * be read back by path.
     */
    private final ShopBackend server = TestServer.get();

    @Test
    public void theChosenGoodsAreAddedToTheShow() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // Clears the shared relation id first, so the last assertion can only pass if the
        // add-to-live answer wrote "plan7" into it.
        Constants.INSTANCE.setLiveRelationId("");
        server.answer("goods/info/app/listForMall", "{\"code\":\"200\",\"total\":2,\"rows\":[{\"id\":\"g1\",\"goodsName\":\"白玉牌\","
                + "\"currentPrice\":\"800\",\"pictureList\":[]},{\"id\":\"g2\",\"goodsName\":\"青玉镯\",\"currentPrice\":\"500\",\"pictureList\":[]}]}");
        server.answer("LiveAppRelationProduct/addToLive", "{\"code\":\"200\",\"data\":{\"liveRelationId\":\"plan7\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOliveShopActivity.class).putExtra("id", "100");
        AddOliveShopActivity screen = Robolectric.buildActivity(AddOliveShopActivity.class, intent).setup().get();
        RecyclerView goods = screen.findViewById(R.id.rv_deal);
        // The list is filled asynchronously, so the test polls until both answered rows are bound
        // before reading the first one.
        TestServer.waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertTrue(Rows.shows(Rows.row(goods, 0), "白玉牌"));

        View all = screen.findViewById(R.id.car_all_checkbox);
        // Select-all is clicked before settling so both rows are sent; the expected "g1,g2"
        // follows the order of the answered rows.
        all.performClick();
        screen.findViewById(R.id.car_settle_tv).performClick();
        // Settling finishes the screen only after the add-to-live answer, so waiting for
        // isFinishing ensures the request is recorded before it is read.
        TestServer.waitFor(screen::isFinishing);
        JSONObject sent = new JSONObject(server.lastRequest("LiveAppRelationProduct/addToLive").getBody().readUtf8());
        assertEquals("g1,g2", sent.getString("productIds"));
        assertEquals("plan7", Constants.INSTANCE.getLiveRelationId());
    }
}
