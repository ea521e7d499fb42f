/*
 * Checks the follow-up review screen. It stubs the earlier review for an order, the file upload
 * and the comment endpoint, opens the screen with goods id, order number and order id extras, and
 * checks that the earlier review is shown read-only. It then types follow-up text, picks a photo
 * through Picker, submits, and reads back the single review object that was posted.
 */
package com.welretra.wuhan.jade.aftersale;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.RateConsultantActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** 7.5 A follow-up review under the earlier one. */
@RunWith(RobolectricTestRunner.class)
public class RateConsultantActivityTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    @Test
    public void theEarlierReviewIsShownAndAFollowUpIsSent() throws Exception {
        BaseApplication.basePreferences.saveToken("tok");
        // The earlier review stores star 8, and the assertion below expects the bar to show 4 for
        // it.
        server.answer("goods/evaluate/app/infoByOrder", json("{'code':'200','data':{'goodsInfo':{'pictureList':[],"
                + "'goodsName':'山水牌','currentPrice':'800','goodsAttributes':[]},'evaluateKeyword':'上身好看',"
                + "'evaluateAttachType':1,'pictureListStr':'https://img.example/1.jpg','content':'玉质温润','star':8}}"));
        // The url in this upload answer is what the posted follow-up must carry as pictureListStr,
        // not the earlier review's picture.
        server.answer("hxmall-file-api/upload", json("{'code':'200','data':{'url':'https://img.example/2.jpg'}}"));
        server.answer("goods/evaluate/addComment", json("{'code':'200'}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), RateConsultantActivity.class)
                .putExtra("goodsId", "g1").putExtra("orderNo", "NO1").putExtra("orderId", "o1");
        RateConsultantActivity activity = Screen.open(RateConsultantActivity.class, caller);
        // Waiting on the earlier review's content means the review has loaded.
        TestServer.waitFor(() -> "玉质温润".equals(((TextView) activity.findViewById(R.id.tv_comtent)).getText().toString()));
        RatingBar stars = activity.findViewById(R.id.professionalism_bar);
        assertEquals(4f, stars.getRating(), 0.01f);
        // The earlier rating is for display only, so its bar is disabled.
        assertFalse(stars.isEnabled());

        ((EditText) activity.findViewById(R.id.feedback_et)).setText("戴了一个月依旧喜欢");
        // Picker opens the chooser from tvNewDo and returns one gallery photo, which the upload
        // stub above answers.
        Picker.pickPhoto(activity, R.id.tvNewDo);
        activity.findViewById(R.id.ll_rate_submit).performClick();
        // The screen finishes once the comment is sent, so finishing marks the end of the submit.
        TestServer.waitFor(activity::isFinishing);
        // The comment endpoint receives a JSON array, and the follow-up is its first element.
        JSONObject review = new org.json.JSONArray(server.lastRequest("goods/evaluate/addComment").getBody().readUtf8())
                .getJSONObject(0);
        // Type 2 marks a follow-up; the first-review test expects type 1.
        assertEquals(2, review.getInt("type"));
        assertEquals("戴了一个月依旧喜欢", review.getString("content"));
        assertEquals("https://img.example/2.jpg", review.getString("pictureListStr"));
        assertEquals("o1", review.getString("orderId"));
    }
}
