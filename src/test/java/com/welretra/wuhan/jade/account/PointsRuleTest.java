/*
 * Checks that PointsRuleActivity fills its three rule lines with the ratio, sign-in points and
 * deal points from the evaluating/selectIntegrationRule answer. Screen.closeAll runs after each
 * test.
 */
package com.welretra.wuhan.jade.account;

import static com.welretra.wuhan.jade.custom.Screen.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.activity.PointsRuleActivity;
import com.welretra.wuhan.jade.custom.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** The points rules come from the server. */
@RunWith(RobolectricTestRunner.class)
public class PointsRuleTest {

    /**
     * TestServer.get() gives the stub backend whose answers are set per path before the screen
     * opens.
     */
    private final ShopBackend server = TestServer.get();

    @After
    public void close() {
        Screen.closeAll();
    }

    @Test
    public void rulesShowTheServersPoints() {
        // The three numbers 100, 5 and 50 reappear in the three expected lines, one value per
        // line.
        server.answer("evaluating/selectIntegrationRule", json("{'code':0,'data':{'integralRatio':100,"
                + "'signInRules':5,'integralRule':50}}"));
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), PointsRuleActivity.class);
        PointsRuleActivity page = Screen.open(PointsRuleActivity.class, caller);
        // The rules load asynchronously, so the first line is polled. Once it matches, the other
        // two lines are read directly.
        TestServer.waitFor(() -> "1. 您可以使用100积分兑换1代币。".equals(text(page, R.id.tv1)));
        assertEquals("2. 每日签到增加5积分。", text(page, R.id.tv2));
        assertEquals("3. 与顾问成交一次增加50积分.。", text(page, R.id.tv3));
    }

    /**
     * Reads a TextView's current text, by id, as a String.
     */
    private static String text(PointsRuleActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
