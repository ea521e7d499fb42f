/*
 * Walks through the app rather than asserting much. It loads answers from a JSON resource into the
 * test server, starts the welcome screen and accepts the agreement. It then follows the started
 * intent to the main activity and prints every visible text of each screen to standard output. Run
 * it to read what the screens show for a given set of answers.
 */
package com.welretra.wuhan.jade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.ShopBackend;

/**
 * Starts the app from its launcher against the stand-in server (answers in
 * src/test/resources/start/answers.json) and prints what each screen shows.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void startFromLauncher() throws Exception {
        ShopBackend server = TestServer.get();
        JsonObject answers = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/start/answers.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Each key of answers.json is a path, and its value is turned back into JSON text with
        // toString() to serve as the body.
        for (Map.Entry<String, JsonElement> answer : answers.entrySet()) {
            server.answer(answer.getKey(), answer.getValue().toString());
        }

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        print("WelcomeActivity", welcome.getWindow().getDecorView());
        print("AgreementDialog", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.agreement_agreement).performClick();
        // Idling five seconds of main-looper time lets the welcome countdown run out without real
        // waiting.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // The request count is taken before the main screen starts, so the wait below ends on that
        // screen's first request, not on the welcome screen's.
        int seen = server.requests().size();
        Activity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        TestServer.waitFor(() -> server.requests().size() > seen);
        // The sleep gives background answers time to be posted; the idle then runs them, so their
        // texts are on screen when printed.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        print("NewMainActivity", main.getWindow().getDecorView());
    }

    private static void print(String screen, View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + screen + " ==" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // Hidden or gone views are skipped along with all their children, so only texts the user
        // could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
