package com.welretra.wuhan.jade.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.NewMainActivity;
import com.welretra.wuhan.jade.TestServer;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.wxapi.WXEntryActivity;

import java.lang.reflect.Proxy;
import java.util.List;

import org.robolectric.Robolectric;

/** Shared steps of the account, settings and service tests. */
public final class AreaA {

    /**
     * Puts a WeChat app in place of BaseApplication.api: it is installed and takes every request,
     * recording it in sent.
     */
    public static void installWeChat(List<BaseReq> sent) {
        // The lambda handles every IWXAPI method. A method whose return type is boolean gets
        // Boolean.TRUE, and every other method gets null, so checks made through the API pass.
        BaseApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    // Only sendReq is recorded; its single argument is the request, and each call
                    // appends to the caller's list in order.
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }

    /** WeChat answering a SendAuth request with the given code, the way it starts WXEntryActivity. */
    public static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_xb_live_state";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdk = 0x27000D00;
        // The extras copy the message layout WeChat uses. The checksum comes from the SDK's own
        // helper over the same content, SDK version and package, so it agrees with the other three
        // extras.
        Intent intent = new Intent(BaseApplication.getContext(), WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // setup() takes the activity through create, start and resume, so WXEntryActivity handles
        // the answer before this method returns.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** Opens the main screen on its "Mine" tab. */
    public static NewMainActivity mine() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        // The settings icon exists only once the tab's page is inflated, so the returned activity
        // already shows that page.
        TestServer.waitFor(() -> main.findViewById(R.id.iv_logo_setting) != null);
        return main;
    }

    /** The text of the latest MToastUtil snackbar shown over the activity, or null. */
    public static String snackbar(Activity activity) {
        // Idling the main looper first runs posted work that adds the snackbar view; without it a
        // just-shown message might not be in the tree yet.
        shadowOf(Looper.getMainLooper()).idle();
        return lastMessage(activity.getWindow().getDecorView());
    }

    /**
     * A depth-first walk in which each later match replaces an earlier one, so the last
     * toast_message TextView in tree order wins. A tree with no match gives null.
     */
    private static String lastMessage(View view) {
        String found = null;
        if (view.getId() == R.id.toast_message && view instanceof TextView) {
            found = ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String inner = lastMessage(group.getChildAt(i));
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }

    private AreaA() {
    }
}
