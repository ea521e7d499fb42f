/*
 * Opens GoodsDetailsActivity for goods g7 with a WeChat API from AreaA.installWeChat that collects
 * requests. It then checks that the share sheet sends the goods page to WeChat Moments. The static
 * API is cleared after the test.
 */
package com.welretra.wuhan.jade.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.account.AreaA;
import com.welretra.wuhan.jade.activity.GoodsDetailsActivity;
import com.welretra.wuhan.jade.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 4.6 The legacy goods page, as an order's goods row opens it: its share sheet. */
@RunWith(RobolectricTestRunner.class)
public class LegacyGoodsShareTest {

    /** BaseApplication.api is static: later tests start without the stand-in WeChat, as a fresh app. */
    @After
    public void removeWeChat() {
        BaseApplication.api = null;
    }

    @Test
    public void theGoodsIsSharedToWeChatMoments() {
        List<BaseReq> sent = new ArrayList<>();
        // installWeChat is handed the list, and requests made to WeChat end up in it, so the test
        // can read the share request afterwards.
        AreaA.installWeChat(sent);
        Intent intent = new Intent().putExtra("goods_id", "g7");
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();

        page.findViewById(R.id.ll_image_right).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        // The second row of the share sheet is the Moments target; tapping it closes the sheet and
        // sends the request read below.
        Rows.row(sheet.findViewById(R.id.share_recyclerView), 1).performClick();
        assertFalse(sheet.isShowing());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The shared web page link ends in goodsId=g7, the goods_id extra the page was opened
        // with.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("goodsId=g7"));
        page.finish();
    }
}
