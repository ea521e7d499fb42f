/*
 * Checks the category shop page against scripted replies. The top category picked by position
 * leads to a children request, and the first child fills both the banner and the goods list. The
 * goods row, cart and search buttons each act in turn. The second test changes the child and then
 * the top category, and checks that each goods request follows the new choice. Replies are set
 * before the screen is built; a reply set again on the same path serves the later requests.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.DDMainActivity;
import com.welretra.wuhan.jade.activity.NewCartActivity;
import com.welretra.wuhan.jade.activity.SearchGoodActivity;
import com.welretra.wuhan.jade.activity.ShopDetailsActivity;

import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;
import okhttp3.HttpUrl;

/** 3.2 The shop by category: category bar, child list, goods list, add to cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopByCategoryTest {

    private final ShopBackend server = TestServer.get();

    @Test
    public void pickedCategoryListsItsGoodsAndAddsOneToTheCart() throws Exception {
        int since = server.requests().size();
        BaseApplication.basePreferences.saveToken("tok");
        // Two top categories, 7 and 8, so the id extra 1 picks the one at position 1, category 8.
        server.answer("goods/category/listForAPP", "{\"code\":\"200\",\"rows\":["
                + "{\"id\":\"7\",\"categoryName\":\"手镯\"},{\"id\":\"8\",\"categoryName\":\"吊坠\"}]}");
        // The child's picture URL points at the scripted server, so loading the banner image shows
        // up as a recorded request.
        server.answer("category/app/list/children",
                "{\"code\":\"200\",\"rows\":[{\"id\":\"81\",\"categoryName\":\"观音\",\"picture1\":\""
                        + server.url("/img/guanyin.png") + "\"}]}");
        server.answer("goods/info/productListSourceForApp", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"id\":\"g5\","
                + "\"goodsName\":\"和田玉观音\",\"currentPrice\":\"880.00\",\"categoryName1\":\"吊坠\",\"stock\":3,"
                + "\"displayDiscountType\":1,\"goodsAttributes\":[],\"pictureList\":[{\"picture\":\"\"}]}]}");
        server.answer("goods-api/shopping/item", "{\"code\":\"200\",\"msg\":\"ok\"}");

        // the home category icon at position 1 opens the page on that category
        DDMainActivity shop = Robolectric.buildActivity(DDMainActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        RecyclerView bar = shop.findViewById(R.id.rv_home_icon);
        TestServer.waitFor(() -> Rows.row(bar, 1) != null);
        RecyclerView left = shop.findViewById(R.id.mRvLeft);
        TestServer.waitFor(() -> Rows.row(left, 0) != null);
        // parentId 8 shows the page opened on the category at position 1.
        assertEquals("8", server.lastRequest("category/app/list/children").getRequestUrl().queryParameter("parentId"));
        // the picked child's pictures fill the banner
        Banner<?, ?> banner = shop.findViewById(R.id.shopping_Banner);
        TestServer.waitFor(() -> banner.getAdapter() != null);
        // Lays out the banner's inner page list at its current item so the page binds and starts
        // loading the child's picture; the returned view is not needed.
        Rows.row((RecyclerView) banner.getViewPager2().getChildAt(0), banner.getViewPager2().getCurrentItem());
        TestServer.waitFor(() -> server.lastRequest("/img/guanyin.png") != null);
        RecyclerView right = shop.findViewById(R.id.mRvRight);
        TestServer.waitFor(() -> Rows.row(right, 0) != null);
        HttpUrl goods = server.lastRequest("goods/info/productListSourceForApp").getRequestUrl();
        // Goods are asked for the first child, 81, with productListSource 4 for this page.
        assertEquals("81", goods.queryParameter("categoryId2"));
        assertEquals("4", goods.queryParameter("productListSource"));
        assertEquals("和田玉观音",
                ((TextView) Rows.row(right, 0).findViewById(R.id.item_goods_name_tv)).getText().toString());

        Rows.row(right, 0).findViewById(R.id.item_goods_add_car_img).performClick();
        // The snackbar is waited for first; the cart request's body then carries the tapped goods
        // id g5.
        TestServer.waitFor(() -> Rows.shows(shop, "加入购物车成功"));
        assertEquals("g5", Rows.sent(server, "goods-api/shopping/item", since)
                .getString("goodsId"));

        Rows.row(right, 0).findViewById(R.id.content).performClick();
        Intent details = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets type 4, the same value the list sent as productListSource.
        assertEquals("4", details.getStringExtra("type"));

        shop.findViewById(R.id.ll_image_right).performClick();
        assertEquals(NewCartActivity.class.getName(),
                shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        shop.findViewById(R.id.title_search_layout).performClick();
        assertEquals(SearchGoodActivity.class.getName(),
                shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherTopCategoryListsItsFirstChildsGoods() {
        server.answer("goods/category/listForAPP", "{\"code\":\"200\",\"rows\":["
                + "{\"id\":\"7\",\"categoryName\":\"手镯\"},{\"id\":\"8\",\"categoryName\":\"吊坠\"}]}");
        // Two children, so row 1 of the left list is child 82.
        server.answer("category/app/list/children", "{\"code\":\"200\",\"rows\":["
                + "{\"id\":\"81\",\"categoryName\":\"观音\"},{\"id\":\"82\",\"categoryName\":\"佛公\"}]}");
        server.answer("goods/info/productListSourceForApp", "{\"code\":\"200\",\"total\":0,\"rows\":[]}");
        DDMainActivity shop = Robolectric.buildActivity(DDMainActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        RecyclerView bar = shop.findViewById(R.id.rv_home_icon);
        RecyclerView left = shop.findViewById(R.id.mRvLeft);
        TestServer.waitFor(() -> Rows.row(left, 1) != null);
        Rows.row(left, 1).performClick();
        // A since of 0 scans every request the server has recorded.
        TestServer.waitFor(() -> Rows.asked(server, 0, "goods/info/productListSourceForApp", "categoryId2", "82"));

        // the other top category has one child: its goods are asked for, not the old row's
        server.answer("category/app/list/children", "{\"code\":\"200\",\"rows\":["
                + "{\"id\":\"71\",\"categoryName\":\"平安扣\"}]}");
        // Counting from here leaves out the earlier request for child 82.
        int since = server.requests().size();
        Rows.row(bar, 0).performClick();
        // The left list must have rebound and goods must be asked for child 71 after the tap, not
        // for 82 from the old selection.
        TestServer.waitFor(() -> Rows.row(left, 0) != null
                && Rows.asked(server, since, "goods/info/productListSourceForApp", "categoryId2", "71"));
    }
}
