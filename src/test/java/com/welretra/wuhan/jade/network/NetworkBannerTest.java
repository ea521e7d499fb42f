/*
 * Opens a goods details page, then switches the shadow connectivity manager to no network and
 * back, broadcasting CONNECTIVITY_ACTION each time. The no-network banner must turn visible and
 * then gone again. The main looper is idled after each broadcast so the screen's receiver has run
 * before the check. @After closes the screens opened through Screen.open.
 */
package com.welretra.wuhan.jade.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.GoodsDetailsActivity;
import com.welretra.wuhan.jade.custom.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The no-network banner follows the connection while a screen is open. */
@RunWith(RobolectricTestRunner.class)
public class NetworkBannerTest {

    @After
    public void close() {
        Screen.closeAll();
    }

    @Test
    public void bannerShowsWhileTheNetworkIsGone() {
        // Called only for the backend setup; the returned backend is not needed here.
        TestServer.get();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the original network can be restored later in the test.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        GoodsDetailsActivity page = Screen.open(GoodsDetailsActivity.class,
                new Intent(app, GoodsDetailsActivity.class).putExtra("goods_id", "g7"));
        View banner = page.findViewById(R.id.title_networkalert_layout);
        assertEquals(View.GONE, banner.getVisibility());

        // No active network info means offline; only the broadcast makes the screen look again.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
