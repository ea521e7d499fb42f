/*
 * Walks the goods search flow in one test. On the search screen, the hot word row and the
 * billboard row each start another screen, and a typed keyword opens the goods list. The test then
 * builds that list from the started intent and checks its query and its price sort. No screen
 * actually switches; each started intent is read back from the shadow of the search activity.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.SearchGoodActivity;
import com.welretra.wuhan.jade.activity.ShopDetailsActivity;
import com.welretra.wuhan.jade.activity.home.ShopListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;
import okhttp3.HttpUrl;

/** 3.3 Search goods: billboard, hot words, keyword search, sorting the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsTest {

    private final ShopBackend server = TestServer.get();

    @Test
    public void keywordSearchListsMatchingGoodsAndSortsThem() {
        // The billboard reply nests a goods list inside each board; its first goods, g8, is the
        // one tapped below.
        server.answer("goods/billBoard/list", "{\"code\":\"200\",\"rows\":[{\"name\":\"热销榜\",\"goodsList\":["
                + "{\"id\":\"g8\",\"goodsName\":\"翡翠吊坠\",\"pictureList\":[{\"picture\":\"\"}]}]}]}");
        server.answer("goods/hotWord/list", "{\"code\":\"200\",\"rows\":[{\"word\":\"手镯\"}]}");
        server.answer("goods/info/listForApp", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"id\":\"g7\","
                + "\"goodsName\":\"翡翠手镯\",\"currentPrice\":\"1200.00\",\"specifications\":\"56mm\","
                + "\"displayDiscountType\":1,\"pictureList\":[{\"picture\":\"\"}]}]}");

        SearchGoodActivity search = Robolectric.buildActivity(SearchGoodActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.recyclerview_atr);
        TestServer.waitFor(() -> Rows.row(hot, 0) != null);
        Rows.row(hot, 0).performClick();
        assertEquals("手镯", shadowOf(search).getNextStartedActivity().getStringExtra("keywords"));

        RecyclerView boards = search.findViewById(R.id.rv_home_icon);
        TestServer.waitFor(() -> Rows.row(boards, 0) != null);
        // Each board row holds its own list, so the goods row is found inside row 0's rv_benefit
        // list and laid out in turn.
        Rows.row(Rows.row(boards, 0).findViewById(R.id.rv_benefit), 0).performClick();
        Intent top = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), top.getComponent().getClassName());
        assertEquals("g8", top.getStringExtra("id"));

        EditText box = search.findViewById(R.id.et_search);
        // The surrounding spaces check trimming: the keywords extra must be exactly 翡翠.
        box.setText("  翡翠 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("翡翠", next.getStringExtra("keywords"));

        // Built from the started intent, so the list screen gets exactly the keyword the search
        // screen passed.
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, next).setup().get();
        RecyclerView goods = list.findViewById(R.id.base_recyclerView);
        TestServer.waitFor(() -> Rows.row(goods, 0) != null);
        assertEquals("翡翠手镯", ((TextView) Rows.row(goods, 0).findViewById(R.id.item_goods_name_tv)).getText().toString());
        HttpUrl first = server.lastRequest("goods/info/listForApp").getRequestUrl();
        assertEquals("翡翠", first.queryParameter("searchValue"));
        // A search listing sends productListSource 5, against 4 on the category page.
        assertEquals("5", first.queryParameter("productListSource"));

        // The count before the tap is how the wait knows the sort request has gone out; one price
        // tap sorts by currentPrice with isAsc desc.
        int before = server.requests().size();
        list.findViewById(R.id.tv_price).performClick();
        TestServer.waitFor(() -> server.requests().size() > before);
        HttpUrl sorted = server.lastRequest("goods/info/listForApp").getRequestUrl();
        assertEquals("currentPrice", sorted.queryParameter("orderByColumn"));
        assertEquals("desc", sorted.queryParameter("isAsc"));
    }
}
