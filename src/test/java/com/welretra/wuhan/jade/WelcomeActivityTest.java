/*
 * Robolectric tests of the welcome activity's start flow. They cover the agreement dialog on first
 * launch and what accepting or declining it does. On a later launch they cover the banner request
 * and the tap that opens the banner link and stops the countdown. Idling five seconds of
 * main-looper time plays the countdown, so each test checks the next started activity before and
 * after it.
 */
package com.welretra.wuhan.jade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.welretra.wuhan.jade.activity.WebActivity;
import com.welretra.wuhan.jade.dialog.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.ShopBackend;
import okhttp3.mockwebserver.RecordedRequest;

/** The start: agreement, splash banner and countdown to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static final String BANNER = "advertisementplan/queryListByCondition";
    private final ShopBackend server = TestServer.get();

    private WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void firstLaunchShowsAgreementAndAcceptingOpensMainAfterCountdown() {
        // An empty rows list answers the banner request with no pictures, so only the agreement
        // path is exercised.
        server.answer(BANNER, "{\"code\":\"200\",\"rows\":[]}");
        WelcomeActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.agreement_agreement).performClick();
        // Accepting is stored at once and closes the dialog, but starts nothing yet: the main
        // screen waits for the countdown.
        assertTrue(BaseApplication.basePreferences.readIsAgreement());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningTheAgreementClosesTheScreen() {
        server.answer(BANNER, "{\"code\":\"200\",\"rows\":[]}");
        WelcomeActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Declining finishes the screen and leaves the stored flag false; no activity starts even
        // after the countdown time.
        assertFalse(BaseApplication.basePreferences.readIsAgreement());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsTheAgreementAndShowsTheBanner() {
        // With the flag already saved, no dialog appears, which the null latest dialog confirms.
        BaseApplication.basePreferences.saveIsAgreement(true);
        // The picture URL points at the test server itself, so the image fetch shows up as a
        // recorded request that can be waited for.
        String picture = server.url("/img/banner.png");
        server.answer(BANNER, "{\"code\":\"200\",\"msg\":\"ok\",\"total\":1,\"rows\":[{\"pictureList\":[{\"picture\":\""
                + picture + "\",\"linkAddress\":\"https://www.shop.example/h5/#/sale\"}]}]}");
        WelcomeActivity activity = launch();
        assertNull(ShadowDialog.getLatestDialog());

        TestServer.waitFor(() -> server.lastRequest("/img/banner.png") != null);
        RecordedRequest banner = server.lastRequest(BANNER);
        assertEquals("1", banner.getRequestUrl().queryParameter("adType"));

        // Tapping the banner view opens the web activity with the first picture's link address as
        // the url extra.
        activity.findViewById(R.id.welcome_left).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.shop.example/h5/#/sale", web.getStringExtra("url"));
        // the tap stopped the countdown
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity);
    }
}
