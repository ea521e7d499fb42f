/*
 * Works the community search screens. One test loads hot topics, opens one, then runs a search
 * from the keyboard; the other types text on the older search screen and carries it into the newer
 * one. A search is checked by its effects: the screen finishes, the history string in preferences
 * gains the term, and Constants.INSTANCE holds the search type and name.
 */
package com.welretra.wuhan.jade.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.HotTopicListActivity;
import com.welretra.wuhan.jade.activity.SearchActivity;
import com.welretra.wuhan.jade.activity.SearchClassfilyActivity;
import com.welretra.wuhan.jade.conn.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** Searching the community (9.5): hot topics open their page; a search is kept in the history and handed to the feed. */
@RunWith(RobolectricTestRunner.class)
public class TopicSearchTest {

    private final ShopBackend server = TestServer.get();

    @Test
    public void aHotTopicOpensAndASearchIsRemembered() {
        BaseApplication.basePreferences.saveToken("tok");
        // A prior history entry "白玉", so the test can see the new term joining it with "&&".
        BaseApplication.basePreferences.saveHistoryList("白玉");
        server.answer("content-api/topic/list", "{\"code\":\"200\",\"rows\":[{\"id\":\"t4\",\"topicName\":\"籽料鉴赏\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchClassfilyActivity.class).putExtra("id", "2");
        SearchClassfilyActivity screen = Robolectric.buildActivity(SearchClassfilyActivity.class, intent).setup().get();
        RecyclerView hot = screen.findViewById(R.id.rv_Hua_search);
        TestServer.waitFor(() -> hot.getAdapter().getItemCount() == 1);
        // Topic names are shown with a leading "#".
        assertTrue(Rows.shows(Rows.row(hot, 0), "#籽料鉴赏"));
        Rows.row(hot, 0).performClick();
        // getNextStartedActivity returns the intent the click launched, which must target
        // HotTopicListActivity with topic id t4.
        Intent topic = shadowOf(screen).getNextStartedActivity();
        assertEquals(HotTopicListActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("t4", topic.getStringExtra("id"));

        EditText search = screen.findViewById(R.id.et_search);
        // Spaces around the term test trimming: the saved history and the search name both hold
        // "和田籽料" without them.
        search.setText(" 和田籽料 ");
        // Firing the keyboard's search action runs the search as the IME button would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(screen.isFinishing());
        // The new term comes first, joined to the earlier "白玉" by "&&".
        assertEquals("和田籽料&&白玉", BaseApplication.basePreferences.readHistoryList());
        assertEquals(1, Constants.INSTANCE.getSearchType());
        assertEquals("和田籽料", Constants.INSTANCE.getSearchName());
    }

    @Test
    public void theLegacySearchHandsItsTextToTheSearchBox() {
        BaseApplication.basePreferences.saveToken("tok");
        SearchActivity legacy = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ((EditText) legacy.findViewById(R.id.et_search_layout)).setText("白玉");
        legacy.findViewById(R.id.tv_search).performClick();
        // The older screen hands off by starting SearchClassfilyActivity, and that intent is then
        // used to build the newer screen, which must show the same text.
        Intent next = shadowOf(legacy).getNextStartedActivity();
        assertEquals(SearchClassfilyActivity.class.getName(), next.getComponent().getClassName());
        SearchClassfilyActivity screen = Robolectric.buildActivity(SearchClassfilyActivity.class, next).setup().get();
        EditText search = screen.findViewById(R.id.et_search);
        assertEquals("白玉", search.getText().toString());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The text handed over becomes the search name once the search action fires.
        assertEquals("白玉", Constants.INSTANCE.getSearchName());
    }
}
