/*
 * Hosts the four tab fragments in one container and runs every login path the main screen offers.
 * Tab changes come from the tab bar or a MainTabChangeEvent, and both go through showTab.
 * Phone-code, one-tap, WeChat and Douyin logins make their network calls on the io scheduler and
 * handle results on the main thread. Each success ends with MyLoginEvent(1), posted by loggedIn or
 * by the code dialog's onAffirm, which this screen receives itself to log the user in to IM.
 * WeChat and Douyin answers arrive over EventBus and are used only while the matching Asked flag
 * is set. threeLoginType carries the login type on to a later phone-binding request.
 */
package com.welretra.wuhan.jade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.api.VerifySDK;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.fenrilio.helper.fragment.navigation.NavigationManager;
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.fenrilio.helper.http.Http;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.liteav.basic.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welretra.wuhan.jade.activity.MoreThemsActivity;
import com.welretra.wuhan.jade.base.BaseActivity;
import com.welretra.wuhan.jade.dialog.LoginDialog;
import com.welretra.wuhan.jade.dialog.LoginPassDialog;
import com.welretra.wuhan.jade.entity.tab.TabEntity;
import com.welretra.wuhan.jade.eventbus.MainTabChangeEvent;
import com.welretra.wuhan.jade.eventbus.MyLoginEvent;
import com.welretra.wuhan.jade.fragment.CustomMadeFragment;
import com.welretra.wuhan.jade.fragment.HomeFragment;
import com.welretra.wuhan.jade.fragment.MineFragment;
import com.welretra.wuhan.jade.fragment.posted.PostedFragment;
import com.welretra.wuhan.jade.network.BaseSmartSubscriber;
import com.welretra.wuhan.jade.network.StarHttpMethod;
import com.welretra.wuhan.jade.network.base.BaseResponseModel;
import com.welretra.wuhan.jade.network.bean.AccessTokenResponseModel;
import com.welretra.wuhan.jade.network.bean.DyAccessToken;
import com.welretra.wuhan.jade.network.bean.DyUserInfo;
import com.welretra.wuhan.jade.network.bean.ThreeLoginResponse;
import com.welretra.wuhan.jade.network.bean.UserInfoResponse;
import com.welretra.wuhan.jade.utils.MToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Main screen: the tab bar (home, community, custom-made, mine) over one fragment at a time. It
 * shows the login dialogs when a screen posts MyLoginEvent(7) (phone code, WeChat or Douyin, where a
 * third-party account without a phone is asked to bind one), and needs Back pressed twice to exit.
 */
public class NewMainActivity extends BaseActivity {

    /**
     * The order must match R.array.main_tab_titles, because showTab uses a tab bar position
     * directly as an index here. A fifth title without a fifth class would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] TABS = {HomeFragment.class, PostedFragment.class,
            CustomMadeFragment.class, MineFragment.class};

    /**
     * Created in onCreate over R.id.fl_main_content with all four fragment classes added once.
     * After that, showTab only asks it to show one class.
     */
    private NavigationManager navigationManager;
    private CommonTabLayout tabLayout;
    /**
     * The dialog opened last. onLoginEvent checks it so it does not open a second one while this
     * one is showing, and sendCode dismisses it once a code is sent. Each showLoginDialog call
     * replaces it.
     */
    private LoginDialog loginDialog;
    /**
     * True for 2000 ms after a first Back press; see onKeyDown.
     */
    private boolean isExit;
    /** Set while this screen waits for the WeChat answer to its own SendAuth request. */
    private boolean weChatLoginAsked;
    /** The same for its Douyin authorization. */
    private boolean douLoginAsked;
    /** loginType of the last third-party login (1 WeChat, 2 Douyin), sent again when binding. */
    private int threeLoginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        // Registered here and unregistered in onDestroy, so tab, login and authorization events
        // reach this screen only while it exists.
        EventBus.getDefault().register(this);
        navigationManager = NavigationManagerFactory.createV4(this, R.id.fl_main_content);
        navigationManager.addFragment(TABS);
        tabLayout = findViewById(R.id.main_tab_layout);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // Builds one TabEntity per title string, with both icon ids 0. The number of titles must
        // equal TABS.length.
        for (String title : getResources().getStringArray(R.array.main_tab_titles)) {
            tabs.add(new TabEntity(title, 0, 0));
        }
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            // Selecting the tab that is already current does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
        // Starts on tab 0, HomeFragment. This also sets the static tab index.
        showTab(0);
        // Logs in to IM at once when a token is already saved; imLogin returns early otherwise.
        imLogin();
    }

    /**
     * The single path for every tab change: tab bar taps, MainTabChangeEvent and start-up. It
     * stores position in the static Constants.isIndexTab, which is the imported liteav class and
     * not conn.Constants. It then moves the tab bar highlight and shows the matching fragment.
     * position must lie in 0 to 3, since nothing here checks it.
     */
    private void showTab(int position) {
        Constants.isIndexTab = position;
        tabLayout.setCurrentTab(position);
        navigationManager.show(TABS[position]);
    }

    /**
     * Uses EventBus's default posting-thread mode and touches views, so a MainTabChangeEvent has
     * to be posted from the main thread.
     */
    @Subscribe
    public void onTabChange(MainTabChangeEvent event) {
        showTab(event.tab_pos);
    }

    /**
     * Runs on the posting thread like onTabChange. Status 7 is ignored while a login dialog is
     * still showing, so repeated requests do not stack dialogs. Status 1 is posted by this class
     * after each login. Any other status does nothing.
     */
    @Subscribe
    public void onLoginEvent(MyLoginEvent event) {
        if (event.status == 7 && (loginDialog == null || !loginDialog.isShowing())) {
            showLoginDialog();
        } else if (event.status == 1) {
            // After a login the new user is logged in to IM.
            imLogin();
        }
    }

    /**
     * Phone login: the number in the first dialog gets a code (msgType 0), the code dialog logs in.
     * With "去绑定手机号" the same dialogs bind a phone to the third-party account (msgType 1, loginAndBind).
     */
    private void showLoginDialog() {
        showLoginDialog("去登录");
    }

    /**
     * type is both the dialog's title text and the mode switch: sendCode checks whether it
     * contains "去登录" to pick msgType 0 or 1. A new dialog is built on every call.
     */
    private void showLoginDialog(String type) {
        loginDialog = new LoginDialog(context, type) {
            @Override
            public void douLogin() {
                // The dialog is closed before handing over to Douyin; onDouYinAuth takes over when
                // the answer is posted.
                dismiss();
                Authorization.Request request = new Authorization.Request();
                request.scope = "user_info";
                request.state = "douyin_login_state";
                // The result of authorize is kept so that onDouYinAuth handles only an answer to a
                // request that was actually sent. If it is false, any later answer is ignored.
                douLoginAsked = DouYinOpenApiFactory.create(NewMainActivity.this).authorize(request);
            }

            @Override
            public void OtherLogin() {
                oneClickLogin();
            }

            @Override
            public void onAffirm(String phone) {
                // type is the outer parameter captured here, so a dialog opened in bind mode asks
                // for a bind code.
                sendCode(phone, type);
            }

            // LoginDialog's WeChat button reports here.
            @Override
            public void onCancle() {
                dismiss();
                weChatLogin();
            }
        };
        loginDialog.show();
    }

    /**
     * One-tap login: JVerification gives a login token for the SIM's number, which the server logs
     * in. When JVerification or the server refuses, the user is told and the phone-code login shows
     * again.
     */
    private void oneClickLogin() {
        VerifySDK.getInstance().loginAuth(new VerifyListener() {
            @Override
            public void onResult(int code, String operator, String content) {
                // Any result code other than 6000 counts as failure. Otherwise content is sent to
                // the server as loginToken.
                if (code != 6000) {
                    oneClickLoginFailed();
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("loginToken", content);
                // The second argument is the fixed platform string "android". Results are observed
                // on the main thread so the toast and dialog calls below run on the UI thread.
                StarHttpMethod.INSTANCE.getApiInterface().oneClickLogin(params, "android")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSmartSubscriber<ThreeLoginResponse>() {
                            @Override
                            protected void successResult(ThreeLoginResponse result) {
                                // A reply without a token is handled like a network error. When
                                // loggedIn returns true it has already saved the token and posted
                                // MyLoginEvent(1).
                                if (!loggedIn(result)) {
                                    oneClickLoginFailed();
                                }
                            }

                            @Override
                            protected void failResult(String failMsg) {
                                oneClickLoginFailed();
                            }
                        });
            }
        });
    }

    /**
     * Shows the toast and then opens a fresh dialog of type "去登录", whether JVerification or the
     * server refused.
     */
    private void oneClickLoginFailed() {
        MToastUtil.show(getView(), "一键登录失败，请使用验证码登录");
        showLoginDialog();
    }

    /**
     * Example: with type "去绑定手机号" after a Douyin login, msgType is 1 and the code dialog gets "2",
     * which is String.valueOf(threeLoginType). With type "去登录", msgType is 0 and the dialog gets
     * an empty string.
     */
    private void sendCode(String phone, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNo", phone);
        map.put("msgType", type.contains("去登录") ? 0 : 1);
        StarHttpMethod.INSTANCE.getApiInterface().getSendPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSmartSubscriber<BaseResponseModel>() {
                    @Override
                    protected void successResult(BaseResponseModel result) {
                        // Only a code of exactly "200" opens the code dialog. Any other code shows
                        // the server's msg and leaves the number dialog open.
                        if ("200".equals(result.getCode())) {
                            // The number dialog is closed only here, once the code has gone out.
                            loginDialog.dismiss();
                            new LoginPassDialog(context, phone, type, type.contains("去登录") ? "" : String.valueOf(threeLoginType)) {
                                @Override
                                public void onAffirm() {
                                    // Status 1 reaches onLoginEvent, which logs the new user in to
                                    // IM.
                                    EventBus.getDefault().post(new MyLoginEvent(1));
                                }

                                @Override
                                public void onCancle() {
                                }
                            }.show();
                        } else {
                            MToastUtil.show(getView(), result.getMsg());
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        MToastUtil.show(getView(), failMsg);
                    }
                });
    }

    /** WeChat login, as PersonAccountActivity binds WeChat. */
    private void weChatLogin() {
        // Stops before registering or sending anything when WeChat is not installed.
        if (!BaseApplication.api.isWXAppInstalled()) {
            MToastUtil.show(getView(), "您的设备未安装微信客户端");
            return;
        }
        // Registers the app id before each request. The same id is sent as appid in onWeChatAuth.
        BaseApplication.api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xb_live_state";
        // The result of sendReq decides whether onWeChatAuth accepts an answer; false means none
        // is awaited.
        weChatLoginAsked = BaseApplication.api.sendReq(req);
    }

    /**
     * WXEntryActivity posts the successful SendAuth answer: the code gets the openid/unionid, the
     * third-party login gives a token, or no token when the account still needs a phone bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatAuth(BaseResp baseResp) {
        // Every BaseResp posted on EventBus reaches this method. Only a SendAuth.Resp arriving
        // while this screen's own request is pending goes further.
        if (!weChatLoginAsked || !(baseResp instanceof SendAuth.Resp)) {
            return;
        }
        // Cleared before the network call, so a second posted answer to the same request is
        // ignored.
        weChatLoginAsked = false;
        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", ((SendAuth.Resp) baseResp).code);
        params.put("grant_type", "authorization_code");
        // conn.Constants is written out in full because the imported Constants is the liteav
        // class.
        StarHttpMethod.INSTANCE.getApiInterface()
                .getAccessToken(Http.baseUrl(com.welretra.wuhan.jade.conn.Constants.WEI_XIN_ACCESS_TOKEN), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSmartSubscriber<AccessTokenResponseModel>() {
                    @Override
                    protected void successResult(AccessTokenResponseModel result) {
                        // errcode 0 is the only accepted reply. threeLogin then gets loginType 1
                        // with the openid and unionid from it.
                        if (result.getErrcode() == 0) {
                            threeLogin(1, result.getOpenid(), result.getUnionid());
                        } else {
                            MToastUtil.show(getView(), "微信授权失败");
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        MToastUtil.show(getView(), "微信授权失败");
                    }
                });
    }

    /**
     * DouYinEntryActivity posts the granted authorization: its code gets the access token and
     * open_id, the user info gives the union_id, then the same third-party login as WeChat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDouYinAuth(Authorization.Response response) {
        // Ignores answers while no Douyin authorization from this screen is pending. Clearing the
        // flag below means each request's answer is used at most once.
        if (!douLoginAsked) {
            return;
        }
        douLoginAsked = false;
        HashMap<String, Object> params = new HashMap<>();
        params.put("client_key", "YOUR_DOUYIN_CLIENT_KEY");
        params.put("client_secret", "YOUR_DOUYIN_CLIENT_SECRET");
        params.put("code", response.authCode);
        params.put("grant_type", "authorization_code");
        StarHttpMethod.INSTANCE.getApiInterface()
                .getDouToken(Http.baseUrl(com.welretra.wuhan.jade.conn.Constants.DOU_YIN_ACCESS_TOKEN), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSmartSubscriber<DyAccessToken>() {
                    @Override
                    protected void successResult(DyAccessToken result) {
                        // A missing data object and a non-zero error_code both count as failure.
                        // Only otherwise do the token and open_id go on to douUserInfo.
                        if (result.getData() != null && result.getData().getError_code() == 0) {
                            douUserInfo(result.getData().getAccess_token(), result.getData().getOpen_id());
                        } else {
                            MToastUtil.show(getView(), "抖音授权失败");
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        MToastUtil.show(getView(), "抖音授权失败");
                    }
                });
    }

    /**
     * Second Douyin step. With the access token and open_id from onDouYinAuth it fetches the user
     * info, then passes its union_id and the same open_id to threeLogin as loginType 2.
     */
    private void douUserInfo(String accessToken, String openId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("open_id", openId);
        StarHttpMethod.INSTANCE.getApiInterface()
                .getDouUserInfo(Http.baseUrl(com.welretra.wuhan.jade.conn.Constants.getDyUserInfo), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSmartSubscriber<DyUserInfo>() {
                    @Override
                    protected void successResult(DyUserInfo result) {
                        if (result.getData() != null) {
                            threeLogin(2, openId, result.getData().getUnion_id());
                        } else {
                            MToastUtil.show(getView(), "抖音授权失败");
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        MToastUtil.show(getView(), "抖音授权失败");
                    }
                });
    }

    /** A login answer with a token logs the user in (saved, MyLoginEvent(1)); false without one. */
    private boolean loggedIn(ThreeLoginResponse result) {
        // A missing data object or an empty or null token returns false and saves nothing. The
        // token is saved before the event is posted because the default-mode onLoginEvent runs
        // imLogin during post, and imLogin reads the saved token. In the other order, a first
        // login would find no token.
        if (result.getData() == null || TextUtils.isEmpty(result.getData().getToken())) {
            return false;
        }
        BaseApplication.basePreferences.saveToken(result.getData().getToken());
        EventBus.getDefault().post(new MyLoginEvent(1));
        return true;
    }

    /**
     * Shared end of the WeChat (loginType 1) and Douyin (loginType 2) paths.
     */
    private void threeLogin(int loginType, String openid, String unionid) {
        // Stored before the request so that, if no token comes back, the bind dialog and sendCode
        // can pass this type along with the bind code.
        threeLoginType = loginType;
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginType", loginType);
        // String.valueOf turns a null id into the text "null" rather than a null value.
        params.put("openid", String.valueOf(openid));
        params.put("unionid", String.valueOf(unionid));
        // The unionid is stored in conn.Constants.INSTANCE before the request, whatever the
        // request's result.
        com.welretra.wuhan.jade.conn.Constants.INSTANCE.setUnionid(String.valueOf(unionid));
        StarHttpMethod.INSTANCE.getApiInterface().setThreeLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSmartSubscriber<ThreeLoginResponse>() {
                    @Override
                    protected void successResult(ThreeLoginResponse result) {
                        // A reply without a token opens the phone dialog in bind mode instead of
                        // logging in.
                        if (!loggedIn(result)) {
                            showLoginDialog("去绑定手机号");
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        MToastUtil.show(getView(), failMsg);
                    }
                });
    }

    /**
     * With a token, getInfo gives the user, who is logged in to IM (MoreThemsActivity.loginNew), so
     * the room chat and the message centre run as that user.
     */
    private void imLogin() {
        // Returns without a request when no token is saved.
        if (TextUtils.isEmpty(BaseApplication.basePreferences.getToken())) {
            return;
        }
        StarHttpMethod.INSTANCE.getApiInterface().getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSmartSubscriber<UserInfoResponse>() {
                    @Override
                    protected void successResult(UserInfoResponse result) {
                        // A reply without a user is ignored, as are failures below, so the IM
                        // login is simply skipped. The next MyLoginEvent(1) or a new onCreate
                        // tries again.
                        if (result.getUser() != null) {
                            MoreThemsActivity.loginNew(NewMainActivity.this, result.getUser());
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second Back press within 2 s leaves the app.
            if (isExit) {
                // Only a press inside the 2000 ms window is passed to the default Back handling.
                return super.onKeyDown(keyCode, event);
            }
            MToastUtil.show(getView(), getResources().getString(R.string.press_again_to_exit));
            isExit = true;
            // The reset is posted on the decor view, so it runs on the main thread 2000 ms later.
            getWindow().getDecorView().postDelayed(() -> isExit = false, 2000);
            // The first press is not passed to super, so the activity stays open.
            return false;
        }
        // Keys other than Back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. Without it, EventBus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
