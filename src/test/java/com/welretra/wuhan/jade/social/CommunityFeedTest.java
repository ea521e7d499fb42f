/*
 * Drives the community tab of the main screen against scripted replies. Each test opens the main
 * screen, taps the community tab, and finds the visible feed fragment. It then checks the posts
 * request, what the rows show and what a tap sends. The discover feed is a FindFragment and the
 * following feed an AttentionFragment, both found among the child fragments of the main screen's
 * fragments. A token is saved before each test and the search kept in Constants is reset after
 * each; pull sends raw touch events to the refresh layout.
 */
package com.welretra.wuhan.jade.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.conn.Constants;
import com.welretra.wuhan.jade.fragment.posted.AttentionFragment;
import com.welretra.wuhan.jade.fragment.posted.FindFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopBackend;

/**
 * The community tab: the discover feed with likes (9.1) and the following feed with suggested users
 * and live previews to book (9.2).
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    /**
     * One post, p1, with 4 likes and isLike 0, so a single like should show 5.
     */
    private static final String POSTS = "{\"code\":\"200\",\"total\":1,\"rows\":[{\"id\":\"p1\",\"title\":\"新得一块籽料\","
            + "\"nickName\":\"玉友乙\",\"place\":\"和田\",\"comments\":\"0\",\"context\":\"正文\",\"likes\":4,\"isLike\":0,\"postType\":1}]}";
    private final ShopBackend server = TestServer.get();

    @Before
    public void logIn() {
        BaseApplication.basePreferences.saveToken("tok");
    }

    @After
    public void forgetTheSearch() {
        // Constants.INSTANCE is one shared object, so a search set by one test would otherwise
        // carry into the next test's feed.
        Constants.INSTANCE.setSearchType(0);
        Constants.INSTANCE.setSearchName("");
    }

    private static NewMainActivity openCommunity() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The tab bar's first child holds the tab views, and the tap goes to the one at index 1.
        CommonTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        return main;
    }

    /**
     * Looks through the child fragments of every top-level fragment for a visible instance of
     * exactly type, subclasses excluded. Returns null until one is visible, which callers poll
     * with waitFor.
     */
    private static View shownView(NewMainActivity main, Class<?> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child.getClass() == type && child.isVisible()) {
                    return child.getView();
                }
            }
        }
        return null;
    }

    @Test
    public void theDiscoverFeedShowsPostsAndALikeCountsUp() throws Exception {
        server.answer("content-api/posts/listOfApp", POSTS);
        server.answer("content-api/likes", "{\"code\":200,\"msg\":\"ok\"}");
        NewMainActivity main = openCommunity();
        TestServer.waitFor(() -> shownView(main, FindFragment.class) != null);
        RecyclerView feed = shownView(main, FindFragment.class).findViewById(R.id.rv_deal);
        // The adapter count is polled because the posts reply arrives after the screen is set up.
        TestServer.waitFor(() -> feed.getAdapter().getItemCount() == 1);
        assertTrue(Rows.shows(Rows.row(feed, 0), "新得一块籽料"));
        // The discover feed asks with isFocus 0; the following feed, checked below, uses 1.
        assertEquals("0", server.lastRequest("content-api/posts/listOfApp").getRequestUrl().queryParameter("isFocus"));

        Rows.row(feed, 0).findViewById(R.id.check_Yl).performClick();
        // The like tap raises the shown count from 4 to 5.
        TestServer.waitFor(() -> Rows.shows(Rows.row(feed, 0), "5"));
        JSONObject like = new JSONObject(server.lastRequest("content-api/likes").getBody().readUtf8());
        assertEquals("p1", like.getString("contentId"));
        assertEquals(1, like.getInt("likeType"));
    }

    @Test
    public void theFollowingFeedSuggestsUsersToFollow() throws Exception {
        server.answer("content-api/posts/listOfApp", POSTS);
        // One suggested user, u9, who is not yet followed, is the row tapped below.
        server.answer("system-api/user/recommend/1", "{\"code\":\"200\",\"data\":[{\"userId\":\"u9\",\"nickName\":\"推荐玉友\",\"follow\":0}]}");
        server.answer("member-api/follow", "{\"code\":200,\"msg\":\"ok\"}");
        View following = followingFeed(openCommunity());
        RecyclerView people = following.findViewById(R.id.rv_new_attention);
        TestServer.waitFor(() -> people.getAdapter().getItemCount() == 1);
        assertEquals("1", server.lastRequest("content-api/posts/listOfApp").getRequestUrl().queryParameter("isFocus"));
        assertTrue(Rows.shows(Rows.row(people, 0), "推荐玉友"));

        // The follow label's id comes from the com.tencent.liteav.showlive resources, not the
        // app's own.
        Rows.row(people, 0).findViewById(com.tencent.liteav.showlive.R.id.tv_user_lable).performClick();
        TestServer.waitFor(() -> server.lastRequest("member-api/follow") != null);
        assertEquals("u9", new JSONObject(server.lastRequest("member-api/follow").getBody().readUtf8()).getString("followedUserId"));
    }

    @Test
    public void aSearchShowsItsPostsUnderTheFirstTabAndARefreshKeepsIt() {
        // Search type 1 with the name 和田 leaves the first tab's marker line shown and the second
        // hidden, as the asserts check.
        Constants.INSTANCE.setSearchType(1);
        Constants.INSTANCE.setSearchName("和田");
        server.answer("content-api/posts/listOfApp", POSTS);
        NewMainActivity main = openCommunity();
        TestServer.waitFor(() -> shownView(main, FindFragment.class) != null);
        View feed = shownView(main, FindFragment.class);
        assertTrue(main.findViewById(R.id.view_line1).isShown());
        assertTrue(!main.findViewById(R.id.view_line2).isShown());
        RecyclerView posts = feed.findViewById(R.id.rv_deal);
        TestServer.waitFor(() -> posts.getAdapter().getItemCount() == 1);

        int since = server.requests().size();
        // A downward pull refreshes, and the refreshed request still carries the search word as
        // searchValue.
        pull(feed.findViewById(R.id.smartRefreshLayout), 1);
        TestServer.waitFor(() -> server.requests().size() > since);
        assertEquals("和田", server.lastRequest("content-api/posts/listOfApp").getRequestUrl().queryParameter("searchValue"));
    }

    @Test
    public void aPageOfTheDiscoverFeedThatFailedIsAskedForAgain() {
        // A total of 25 against the one row returned leaves more to load, so loading more asks for
        // page 2.
        server.answer("content-api/posts/listOfApp", POSTS.replace("\"total\":1", "\"total\":25"));
        NewMainActivity main = openCommunity();
        TestServer.waitFor(() -> shownView(main, FindFragment.class) != null);
        View feed = shownView(main, FindFragment.class);
        RecyclerView posts = feed.findViewById(R.id.rv_deal);
        TestServer.waitFor(() -> posts.getAdapter().getItemCount() == 1);

        // From here every posts request gets a code 500 reply.
        server.answer("content-api/posts/listOfApp", "{\"code\":\"500\",\"msg\":\"服务繁忙\"}");
        SmartRefreshLayout layout = feed.findViewById(R.id.smartRefreshLayout);
        int since = server.requests().size();
        pull(layout, -1);
        TestServer.waitFor(() -> server.requests().size() > since);
        assertEquals("2", server.lastRequest("content-api/posts/listOfApp").getRequestUrl().queryParameter("pageNum"));
        // a second pull loads more once the failure has ended the first
        TestServer.waitFor(() -> {
            pull(layout, -1);
            return server.requests().size() > since + 1;
        });
        // The repeated pull sends a second request, still for page 2, so the failed page is asked
        // for again rather than skipped.
        assertEquals("2", server.lastRequest("content-api/posts/listOfApp").getRequestUrl().queryParameter("pageNum"));
    }

    /** Drags the layout's content down (1, a refresh) or up (-1, load more) well past the trigger and lets go. */
    private static void pull(SmartRefreshLayout layout, int direction) {
        // The distance is 200 dp in pixels, signed by direction; at density 2, a load-more pull
        // moves -400 px.
        float far = direction * 200 * layout.getResources().getDisplayMetrics().density;
        // All events start at mid-height and share one timestamp; the move goes half way, then the
        // full distance, before the release.
        float from = layout.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, from + far / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, from + far, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, from + far, 0));
    }

    private static View followingFeed(NewMainActivity main) {
        TestServer.waitFor(() -> shownView(main, FindFragment.class) != null);
        // The switch to the following feed lies outside the fragment's view, so it is found from
        // the window's root view.
        shownView(main, FindFragment.class).getRootView().findViewById(R.id.rl_processing_coupons).performClick();
        TestServer.waitFor(() -> shownView(main, AttentionFragment.class) != null);
        return shownView(main, AttentionFragment.class);
    }

    @Test
    public void aLivePreviewInTheFollowingFeedIsBooked() throws Exception {
        // postType 3 with a live preview not yet booked (isPreview 0) gives the row a 去预约 button.
        server.answer("content-api/posts/listOfApp", "{\"code\":\"200\",\"total\":1,\"rows\":[{\"id\":\"p2\","
                + "\"title\":\"周五开窗直播\",\"place\":\"和田\",\"context\":\"新料到店\",\"nickName\":\"玉掌柜\",\"comments\":\"0\",\"likes\":0,\"postType\":3,"
                + "\"livePreview\":{\"id\":\"lp1\",\"liveOn\":1,\"isPreview\":0,\"coverImg\":\"\"}}]}");
        server.answer("system-api/user/recommend/1", "{\"code\":\"200\",\"data\":[]}");
        server.answer("live-api/preview/addUserPreview", "{\"code\":\"200\",\"msg\":\"ok\"}");
        RecyclerView feed = followingFeed(openCommunity()).findViewById(R.id.rv_deal);
        TestServer.waitFor(() -> feed.getAdapter().getItemCount() == 1 && Rows.row(feed, 0) != null);
        TextView book = Rows.row(feed, 0).findViewById(R.id.submit_btn);
        assertEquals("去预约", book.getText().toString());
        // the post text goes in the preview card and the comment count stays
        assertTrue(Rows.shows(Rows.row(feed, 0).findViewById(R.id.two_Lin), "新料到店"));
        // The comment count still shows the post's 0 on the preview card.
        assertEquals("0", ((TextView) Rows.row(feed, 0).findViewById(R.id.text7)).getText().toString());

        book.performClick();
        TestServer.waitFor(() -> server.lastRequest("live-api/preview/addUserPreview") != null);
        JSONObject sent = new JSONObject(server.lastRequest("live-api/preview/addUserPreview").getBody().readUtf8());
        // Booking posts the preview's id, lp1, as livePreviewId.
        assertEquals("lp1", sent.getString("livePreviewId"));
    }
}
