/*
 * Follows the expert path across three screens, opening each one with the intent the previous
 * screen started. WorksListActivity lists experts from goods/expert/list, GoCustomListActivity
 * shows expert x1 and its works, and WorksDetailsActivity loads work w1. The work helper builds
 * the detail answer for a given like count and liked flag, so the like step re-answers the detail
 * path with 4 and 1. Sharing installs a recorder through AreaA.installWeChat, clicks through the
 * share dialog and checks the captured SendMessageToWX request.
 */
package com.welretra.wuhan.jade.custom;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.account.AreaA;
import com.welretra.wuhan.jade.activity.GoCustomListActivity;
import com.welretra.wuhan.jade.activity.WorksDetailsActivity;
import com.welretra.wuhan.jade.activity.WorksListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** 5.5 Experts, an expert's works, and liking and sharing a work. */
@RunWith(RobolectricTestRunner.class)
public class WorksListActivityTest {

    /** BaseApplication.api is static: later tests start without the stand-in WeChat, as a fresh app. */
    @After
    public void close() {
        // Screens are destroyed before api is cleared, so no open screen is left pointing at a
        // cleared api.
        Screen.closeAll();
        BaseApplication.api = null;
    }

    private final ShopBackend server = TestServer.get();

    /**
     * likes goes into the JSON as a string and isLikes as a number. For example, work(3, 0) is
     * expected to show "3" in tv_isLike_num, and work(4, 1) to show "4".
     */
    private static String work(int likes, int isLikes) {
        return json("{'code':'200','data':{'id':'w1','name':'观音','avatar':'','expertName':'张大师','likes':'" + likes
                + "','isLikes':" + isLikes + ",'serviceAssuranceDesc':'终身保养','customServiceTips':'',"
                + "'description':'<p>作品</p>','fileList':[]}}");
    }

    @Test
    public void anExpertsWorkOpensFromTheExpertListAndCanBeLiked() {
        BaseApplication.basePreferences.saveToken("tok");
        // One expert, x1, so the list must hold exactly one row, titled 张大师.
        server.answer("goods/expert/list", json("{'code':'200','total':1,'rows':[{'id':'x1','name':'张大师','avatar':'',"
                + "'workExperience':'20','skill':'圆雕'}]}"));
        // A null caller makes Screen.open build the activity without an intent.
        WorksListActivity experts = Screen.open(WorksListActivity.class, null);
        RecyclerView expertList = experts.findViewById(R.id.content_recyclerView);
        Screen.waitRows(expertList, 1);
        assertEquals("张大师", Screen.text(Screen.row(expertList, 0), R.id.tv_username));
        Screen.row(expertList, 0).findViewById(R.id.content).performClick();
        Intent toExpert = Screen.waitStarted(experts);
        // Only the target class is checked. The intent is then passed on unchanged to open the
        // expert screen, whose request must end in the expert id x1.
        assertEquals(GoCustomListActivity.class.getName(), toExpert.getComponent().getClassName());

        // Registered before the expert screen opens, because that screen requests this path while
        // it is set up.
        server.answer("goods/expert/x1", json("{'code':'200','data':{'name':'张大师','avatar':'','description':'<p>玉雕</p>',"
                + "'works':[{'id':'w1','name':'观音','fileList':[]}]}}"));
        GoCustomListActivity expert = Screen.open(GoCustomListActivity.class, toExpert);
        RecyclerView works = expert.findViewById(R.id.content_recyclerView);
        Screen.waitRows(works, 1);
        // On this screen, tv_activityEndtime shows the expert's name from the answer.
        assertEquals("张大师", ((TextView) expert.findViewById(R.id.tv_activityEndtime)).getText().toString());
        assertEquals("观音", Screen.text(Screen.row(works, 0), R.id.item_content_title));
        // Here the whole row is clicked, not an inner content view as in the expert list.
        Screen.row(works, 0).performClick();
        Intent toWork = Screen.waitStarted(expert);
        assertEquals(WorksDetailsActivity.class.getName(), toWork.getComponent().getClassName());
        assertEquals("w1", toWork.getStringExtra("id"));

        // An empty list, so any relation/list request from the detail screen gets an answer.
        server.answer("relation/list", json("{'code':'200','rows':[]}"));
        server.answer("customize/works/detail/w1", work(3, 0));
        WorksDetailsActivity detail = Screen.open(WorksDetailsActivity.class, toWork);
        TextView likes = detail.findViewById(R.id.tv_isLike_num);
        TestServer.waitFor(() -> "3".equals(likes.getText().toString()));
        // Both answers are replaced before the click. The detail request after liking then reads 4
        // likes with isLikes 1, and the text moves from "3" to "4".
        server.answer("customize/works/likes/w1", json("{'code':'200'}"));
        server.answer("customize/works/detail/w1", work(4, 1));
        detail.findViewById(R.id.tv_isLike).performClick();
        TestServer.waitFor(() -> "4".equals(likes.getText().toString()));
        // Confirms that the count change came with a call to the like endpoint.
        assertNotNull(server.lastRequest("customize/works/likes/w1"));

        // sharing sends the work to a WeChat chat as a web page
        List<BaseReq> sent = new ArrayList<>();
        // From here on, every request the app sends through the share API is appended to sent.
        AreaA.installWeChat(sent);
        detail.findViewById(R.id.ll_image_right).performClick();
        // The click on ll_image_right opened the share dialog, so getLatestDialog returns it.
        Dialog share = ShadowDialog.getLatestDialog();
        // Screen.row lays out the dialog's list before taking position 0. The scene check below
        // expects that row to send to a single chat.
        Screen.row(share.findViewById(R.id.share_recyclerView), 0).performClick();
        // Choosing a target must close the dialog.
        assertFalse(share.isShowing());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("观音", req.message.title);
        assertEquals("张大师", req.message.description);
        // The shared page link must end with the work id, here "id=w1".
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("id=w1"));
    }
}
