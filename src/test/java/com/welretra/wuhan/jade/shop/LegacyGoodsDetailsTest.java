/*
 * Opens GoodsDetailsActivity for goods g7 against canned replies and checks the goods detail, the
 * spec picker dialog and a banner tap. Screen.open starts each page, and Screen.closeAll runs
 * after every test to close what was opened.
 */
package com.welretra.wuhan.jade.shop;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.GoodsDetailsActivity;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.dialog.GoodsAttrDialog;
import com.welretra.wuhan.jade.entity.VideoBannerItem;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.ShopBackend;

/** 4.6 The legacy goods page: its detail, and the spec picker opened from it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyGoodsDetailsTest {

    private final ShopBackend server = TestServer.get();

    @After
    public void close() {
        Screen.closeAll();
    }

    @Test
    public void goodsPageShowsTheGoodsAndOpensTheSpecPicker() {
        server.answer("shop/selectCommodityById", json("{'code':0,'data':{'commodityName':'羊脂玉牌',"
                + "'commodityPrice':'88','commoditySales':'5','commodityImgs':[],'commodityDetails':'about:blank'}}"));
        // An empty banner list is answered so the page's top request still gets a reply.
        server.answer("home/selectHomeTop", json("{'code':0,'data':{'banners':[]}}"));
        server.answer("shop/selectSpecificationByCommodityId", json("{'code':0,'data':[{'specificationClassName':'尺寸',"
                + "'specification':[{'specificationId':'s1','specificationName':'大'}]}]}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("goods_id", "g7");
        GoodsDetailsActivity page = Screen.open(GoodsDetailsActivity.class, caller);
        TextView name = page.findViewById(R.id.goods_details_name_tv);
        TestServer.waitFor(() -> "羊脂玉牌".equals(name.getText().toString()));
        // The raw price 88 is shown as "88 元" and the sales count 5 as "销量：5", so the page adds
        // the unit and the label around the values.
        assertEquals("88 元", ((TextView) page.findViewById(R.id.goods_price_tv)).getText().toString());
        assertEquals("销量：5", ((TextView) page.findViewById(R.id.inventory_tv)).getText().toString());
        // The goods_id extra g7 reaches the backend as the id query parameter.
        assertEquals("g7", server.lastRequest("shop/selectCommodityById").getRequestUrl().queryParameter("id"));

        page.findViewById(R.id.goods_attr_tv).performClick();
        // The picker only appears once the spec reply has arrived, so the wait checks both the
        // dialog type and that it is showing.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsAttrDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("g7", server.lastRequest("shop/selectSpecificationByCommodityId").getRequestUrl().queryParameter("id"));
        // The picker repeats the page's price and lists one row per specification class; the first
        // row is titled 尺寸.
        assertEquals("88 元", ((TextView) picker.findViewById(R.id.dialog_attr_price_tv)).getText().toString());
        assertEquals("尺寸", Screen.text(Screen.row(picker.findViewById(R.id.attr_recyclerView), 0), R.id.tv_attr_title));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTappedBannerOpensItsOwnImage() {
        server.answer("shop/selectCommodityById", json("{'code':0,'data':{'commodityName':'羊脂玉牌',"
                + "'commodityPrice':'88','commoditySales':'5','commodityImgs':[],'commodityDetails':'about:blank'}}"));
        // A single banner with baneerImg top.png is answered, so the banner holds exactly one real
        // page.
        server.answer("home/selectHomeTop", json("{'code':0,'data':{'banners':[{'baneerImg':'top.png'}]}}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("goods_id", "g7");
        GoodsDetailsActivity page = Screen.open(GoodsDetailsActivity.class, caller);
        Banner<?, ?> banner = page.findViewById(R.id.goods_details_banner);
        // Waiting for a real count of 1 makes sure the answered banner is in place before its page
        // is clicked.
        TestServer.waitFor(() -> banner.getRealCount() == 1);
        Screen.row((RecyclerView) banner.getViewPager2().getChildAt(0), 0).performClick();
        // The started intent carries the banner items under "items" as a serializable ArrayList.
        // The cast is unchecked, which is why the method suppresses the warning, and the first
        // item's img_url must be the tapped banner's top.png.
        ArrayList<VideoBannerItem> shown = (ArrayList<VideoBannerItem>) Screen.waitStarted(page).getSerializableExtra("items");
        assertEquals("top.png", shown.get(0).img_url);
    }
}
