/*
 * Checks the favourite products list. A one-row page from the server shows the product's name and
 * label, the first page is requested with pageNum 1, and tapping the row opens the product page
 * with that product's id.
 */
package com.welretra.wuhan.jade.shop;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.FavouriteProductsListActivity;
import com.welretra.wuhan.jade.activity.ShopDetailsActivity;
import com.welretra.wuhan.jade.custom.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** 15.7 The favourite products list. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteProductsTest {

    private final ShopBackend server = TestServer.get();

    /**
     * Closes what the test opened through Screen, after each test.
     */
    @After
    public void close() {
        Screen.closeAll();
    }

    @Test
    public void favouritesShowTheirNamesAndLabels() {
        // The answer is written with single quotes and passed through Screen.json; its productId
        // is the number 3.
        server.answer("evaluating/selectCollectProductList", json("{'code':0,'data':{'current':1,'pages':1,"
                + "'records':[{'productId':3,'productName':'和田玉手镯','labels':['新品']}]}}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), FavouriteProductsListActivity.class);
        FavouriteProductsListActivity list = Screen.open(FavouriteProductsListActivity.class, caller);
        RecyclerView rows = list.findViewById(R.id.rv_favourite_products);
        Screen.waitRows(rows, 1);
        View row = Screen.row(rows, 0);
        assertEquals("和田玉手镯", Screen.text(row, R.id.item_goods_position));
        assertEquals("新品", Screen.text(Screen.row(row.findViewById(R.id.rv_label), 0), R.id.tv_label));
        assertEquals("1", server.lastRequest("evaluating/selectCollectProductList").getRequestUrl().queryParameter("pageNum"));

        // a tap opens the product's page
        row.performClick();
        Intent product = Screen.waitStarted(list);
        assertEquals(ShopDetailsActivity.class.getName(), product.getComponent().getClassName());
        // The numeric productId 3 reaches the product page as the string extra "3".
        assertEquals("3", product.getStringExtra("id"));
    }
}
