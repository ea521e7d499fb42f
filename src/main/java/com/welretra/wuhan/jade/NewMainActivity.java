package com.welretra.wuhan.jade;

import android.os.Bundle;
import android.view.KeyEvent;

import com.fenrilio.helper.fragment.navigation.NavigationManager;
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.fenrilio.helper.http.Http;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.liteav.basic.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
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
import com.welretra.wuhan.jade.network.bean.ThreeLoginResponse;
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
 * shows the login dialogs when a screen posts MyLoginEvent(7) (phone code or WeChat, where a WeChat
 * account without a phone is asked to bind one), and needs Back pressed twice to exit.
 */
public class NewMainActivity extends BaseActivity {

    private static final Class<?>[] TABS = {HomeFragment.class, PostedFragment.class,
            CustomMadeFragment.class, MineFragment.class};

    private NavigationManager navigationManager;
    private CommonTabLayout tabLayout;
    private LoginDialog loginDialog;
    private boolean isExit;
    /** Set while this screen waits for the WeChat answer to its own SendAuth request. */
    private boolean weChatLoginAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        EventBus.getDefault().register(this);
        navigationManager = NavigationManagerFactory.createV4(this, R.id.fl_main_content);
        navigationManager.addFragment(TABS);
        tabLayout = findViewById(R.id.main_tab_layout);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : getResources().getStringArray(R.array.main_tab_titles)) {
            tabs.add(new TabEntity(title, 0, 0));
        }
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        showTab(0);
    }

    private void showTab(int position) {
        Constants.isIndexTab = position;
        tabLayout.setCurrentTab(position);
        navigationManager.show(TABS[position]);
    }

    @Subscribe
    public void onTabChange(MainTabChangeEvent event) {
        showTab(event.tab_pos);
    }

    @Subscribe
    public void onLoginEvent(MyLoginEvent event) {
        if (event.status == 7 && (loginDialog == null || !loginDialog.isShowing())) {
            showLoginDialog();
        }
    }

    /**
     * Phone login: the number in the first dialog gets a code (msgType 0), the code dialog logs in.
     * With "去绑定手机号" the same dialogs bind a phone to the WeChat account (msgType 1, loginAndBind).
     */
    private void showLoginDialog() {
        showLoginDialog("去登录");
    }

    private void showLoginDialog(String type) {
        loginDialog = new LoginDialog(context, type) {
            @Override
            public void douLogin() {
                dismiss();
            }

            @Override
            public void OtherLogin() {
            }

            @Override
            public void onAffirm(String phone) {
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
                        if ("200".equals(result.getCode())) {
                            loginDialog.dismiss();
                            new LoginPassDialog(context, phone, type, type.contains("去登录") ? "" : "1") {
                                @Override
                                public void onAffirm() {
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
        if (!BaseApplication.api.isWXAppInstalled()) {
            MToastUtil.show(getView(), "您的设备未安装微信客户端");
            return;
        }
        BaseApplication.api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xb_live_state";
        weChatLoginAsked = BaseApplication.api.sendReq(req);
    }

    /**
     * WXEntryActivity posts the successful SendAuth answer: the code gets the openid/unionid, the
     * third-party login gives a token, or no token when the account still needs a phone bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatAuth(BaseResp baseResp) {
        if (!weChatLoginAsked || !(baseResp instanceof SendAuth.Resp)) {
            return;
        }
        weChatLoginAsked = false;
        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", ((SendAuth.Resp) baseResp).code);
        params.put("grant_type", "authorization_code");
        StarHttpMethod.INSTANCE.getApiInterface()
                .getAccessToken(Http.baseUrl("https://api.weixin.qq.com/sns/oauth2/access_token"), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSmartSubscriber<AccessTokenResponseModel>() {
                    @Override
                    protected void successResult(AccessTokenResponseModel result) {
                        if (result.getErrcode() == 0) {
                            threeLogin(result);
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

    private void threeLogin(AccessTokenResponseModel token) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginType", 1);
        params.put("openid", String.valueOf(token.getOpenid()));
        params.put("unionid", String.valueOf(token.getUnionid()));
        com.welretra.wuhan.jade.conn.Constants.INSTANCE.setUnionid(String.valueOf(token.getUnionid()));
        StarHttpMethod.INSTANCE.getApiInterface().setThreeLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSmartSubscriber<ThreeLoginResponse>() {
                    @Override
                    protected void successResult(ThreeLoginResponse result) {
                        if (result.getData() != null && result.getData().getToken() != null
                                && !result.getData().getToken().isEmpty()) {
                            BaseApplication.basePreferences.saveToken(result.getData().getToken());
                            EventBus.getDefault().post(new MyLoginEvent(1));
                        } else {
                            showLoginDialog("去绑定手机号");
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        MToastUtil.show(getView(), failMsg);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second Back press within 2 s leaves the app.
            if (isExit) {
                return super.onKeyDown(keyCode, event);
            }
            MToastUtil.show(getView(), getResources().getString(R.string.press_again_to_exit));
            isExit = true;
            getWindow().getDecorView().postDelayed(() -> isExit = false, 2000);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
