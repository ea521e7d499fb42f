/*
 * Runs a first review of a bought item. It loads the goods info, chooses a tag from the tag list,
 * sets four stars and text, then submits. The first submit without a photo is refused with a
 * snackbar. After a photo is picked, a failing comment answer shows its msg, and a retry against a
 * success stub opens the thanks screen with the order number. The addComment stub is replaced
 * between tries, so the last recorded request is the retry's.
 */
package com.welretra.wuhan.jade.aftersale;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.CommentSuccessActivity;
import com.welretra.wuhan.jade.activity.RatingsListActivity;
import com.welretra.wuhan.jade.custom.Screen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** 7.4 Reviewing a bought item with stars, a tag, text and a photo. */
@RunWith(RobolectricTestRunner.class)
public class RatingsListActivityTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    @Test
    public void aReviewWithAPhotoIsSentAndLeadsToTheThanksPage() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // Only goods info is stubbed here, with no earlier review fields, unlike the follow-up
        // test.
        server.answer("goods/evaluate/app/infoByOrder", json("{'code':'200','data':{'goodsInfo':{'pictureList':[],"
                + "'goodsName':'山水牌','currentPrice':'800','goodsAttributes':[{'attributeName':'材质',"
                + "'attributeValue':'和田玉'}]}}}"));
        server.answer("hxmall-file-api/upload", json("{'code':'200','data':{'url':'https://img.example/1.jpg'}}"));
        // The first comment answer is a failure with code 500, and its msg is expected as the
        // snackbar text after the second submit.
        server.answer("goods/evaluate/addComment", json("{'code':'500','msg':'评价失败'}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), RatingsListActivity.class)
                .putExtra("goodsId", "g1").putExtra("orderNo", "NO1").putExtra("orderId", "o1");
        RatingsListActivity activity = Screen.open(RatingsListActivity.class, caller);
        // Waits on the goods name because the info arrives asynchronously; the price then shows
        // currentPrice '800' as ¥800.
        TestServer.waitFor(() -> "山水牌".equals(((TextView) activity.findViewById(R.id.item_invite_nickname_tv)).getText().toString()));
        assertEquals("¥800", ((TextView) activity.findViewById(R.id.item_prices_email_tv)).getText().toString());

        RecyclerView tags = activity.findViewById(R.id.bar_recyclerView);
        // Four tag rows must exist before row 2 can be clicked; that third tag is the one later
        // sent as evaluateKeyword.
        Screen.waitRows(tags, 4);
        Screen.row(tags, 2).performClick();
        ((RatingBar) activity.findViewById(R.id.professionalism_bar)).setRating(4f);
        ((EditText) activity.findViewById(R.id.feedback_et)).setText("玉质温润");
        activity.findViewById(R.id.ll_rate_submit).performClick();
        // Stars and text alone are not enough: a submit without a photo only shows a snackbar
        // asking for an image.
        Screen.waitSnack(activity, "请上传图片");

        // Picker grants permissions, opens the chooser from tv_file and returns one gallery photo,
        // whose upload the stub answers with its url.
        Picker.pickPhoto(activity, R.id.tv_file);
        activity.findViewById(R.id.ll_rate_submit).performClick();
        Screen.waitSnack(activity, "评价失败");
        // the retry sends the review once
        server.answer("goods/evaluate/addComment", json("{'code':'200'}"));
        activity.findViewById(R.id.ll_rate_submit).performClick();
        // Only the successful retry starts the thanks screen, and waitStarted returns that started
        // intent.
        Intent thanks = Screen.waitStarted(activity);
        assertEquals(CommentSuccessActivity.class.getName(), thanks.getComponent().getClassName());
        assertEquals("NO1", thanks.getStringExtra("orderNo"));
        org.json.JSONArray sent = new org.json.JSONArray(server.lastRequest("goods/evaluate/addComment").getBody().readUtf8());
        // One element in the array shows the retry sent just this review.
        assertEquals(1, sent.length());
        JSONObject review = sent.getJSONObject(0);
        // The star is sent as a number equal to the rating set on the bar, 4.0.
        assertEquals(4.0, review.getDouble("star"), 0.01);
        assertEquals("玉质温润", review.getString("content"));
        assertEquals("https://img.example/1.jpg", review.getString("pictureListStr"));
        // Type 1 is a first review, against type 2 for the follow-up in
        // RateConsultantActivityTest.
        assertEquals(1, review.getInt("type"));
        assertEquals(1, review.getInt("evaluateAttachType"));
        assertEquals("g1", review.getString("goodsId"));
        assertEquals("服务态度好", review.getString("evaluateKeyword"));
    }
}
