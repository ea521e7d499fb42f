/*
 * Walks MoreThemsActivity through a category: the category list answer supplies c7, which the
 * item-list request must carry, and the returned rows show a name and like count. A second
 * item-list answer with a changed name is registered before the name search, so a changed title
 * proves the list was fetched again. The test then covers a like click, a customer-service click
 * and opening a row. The service click reads customerIdMaterial from the user info answer and
 * starts a chat, which is recorded in ClassicSearchUtils.STARTED_CHATS.
 */
package com.welretra.wuhan.jade.custom;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuisearch.classicui.util.ClassicSearchUtils;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.custom.Screen;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.CustomerDetailsActivity;
import com.welretra.wuhan.jade.activity.MoreThemsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** 5.2 Styles and materials of a category: list, name filter, like, customer service, open one. */
@RunWith(RobolectricTestRunner.class)
public class MoreThemsActivityTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    private final ShopBackend server = TestServer.get();

    @Test
    public void aCategoryListsItsStylesWhichCanBeFilteredLikedAndOpened() {
        BaseApplication.basePreferences.saveToken("tok");
        // The category id c7 comes from this answer, not from the caller's extras.
        server.answer("goods/category/listForAPP", json("{'code':'200','rows':[{'id':'c7','categoryName':'籽料'}]}"));
        server.answer("goods/item/list", json("{'code':'200','total':1,'rows':[{'id':'s1','name':'山水牌','likes':3,"
                + "'isLikes':0,'price':'800','picturesFileList':[]}]}"));
        server.answer("goods/item/like/s1", json("{'code':'200'}"));
        // The caller passes id "11" and type "1". The item request is still expected to use c7
        // from the category list.
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), MoreThemsActivity.class)
                .putExtra("id", "11").putExtra("type", "1");
        MoreThemsActivity activity = Screen.open(MoreThemsActivity.class, caller);

        RecyclerView list = activity.findViewById(R.id.content_recyclerView);
        Screen.waitRows(list, 1);
        assertEquals("c7", server.lastRequest("goods/item/list").getRequestUrl().queryParameter("categoryIdParam"));
        assertEquals("山水牌", Screen.text(Screen.row(list, 0), R.id.item_content_title));
        // likes 3 in the answer must render as "3人喜欢".
        assertEquals("3人喜欢", Screen.text(Screen.row(list, 0), R.id.tv_like));

        // The next item-list request must get this answer, as the wait below expects. Only the
        // name differs from the first answer, so the title tells a refreshed row from the old one.
        server.answer("goods/item/list", json("{'code':'200','total':1,'rows':[{'id':'s1','name':'山水佩','likes':3,"
                + "'isLikes':0,'price':'800','picturesFileList':[]}]}"));
        EditText name = activity.findViewById(R.id.et_public_comment_input);
        name.setText("山");
        // Calling onEditorAction with IME_ACTION_SEARCH stands for pressing the keyboard's search
        // key, which is what starts the name query.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> "山水佩".equals(Screen.text(Screen.row(list, 0), R.id.item_content_title)));
        assertEquals("山", server.lastRequest("goods/item/list").getRequestUrl().queryParameter("name"));

        // The registered list answer still says 3 likes. A count of 4 therefore has to come from
        // the row being updated after the like request, not from a new list request.
        Screen.row(list, 0).findViewById(R.id.check_Yl).performClick();
        TestServer.waitFor(() -> "4人喜欢".equals(Screen.text(Screen.row(list, 0), R.id.tv_like)));

        // customer service: the material consultant's IM chat
        server.answer("hxmall-system-api/user/getInfo", json("{'code':'200','customerIdMaterial':'cs1'}"));
        // Cleared first so that index 0 below can only be the chat started by this click.
        ClassicSearchUtils.STARTED_CHATS.clear();
        activity.findViewById(R.id.callService_tv).performClick();
        // The consultant id comes from the user info request, which is asynchronous, so the chat
        // list is polled.
        TestServer.waitFor(() -> !ClassicSearchUtils.STARTED_CHATS.isEmpty());
        assertEquals("cs1", ClassicSearchUtils.STARTED_CHATS.get(0).getId());

        // The row's content view is the clickable part that opens the item, with the item id s1 as
        // the "id" extra.
        Screen.row(list, 0).findViewById(R.id.content).performClick();
        Intent details = Screen.waitStarted(activity);
        assertEquals(CustomerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("s1", details.getStringExtra("id"));
    }
}
