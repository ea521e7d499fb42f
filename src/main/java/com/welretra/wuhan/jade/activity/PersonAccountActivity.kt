/*
 * Shows the personal-account screen and routes its taps to binding, WeChat authorization, ID
 * settings and account closure. The WeChat flow has two steps. First, onclick sends a SendAuth
 * request through BaseApplication.api. The reply then arrives as a BaseResp on EventBus, and
 * weiXinLogin exchanges its code for an access token and submits the ids as a third-party login.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, so replies are
 * handled only while it exists. Closing the account passes through a confirmation dialog, the
 * logOff call, and clearData.
 */
package com.welretra.wuhan.jade.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import com.fenrilio.helper.http.Http
import com.luck.picture.lib.tools.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.NewMainActivity
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.conn.Constants
import com.welretra.wuhan.jade.dialog.GrabOrdersDialog
import com.welretra.wuhan.jade.dialog.LoginDialog
import com.welretra.wuhan.jade.dialog.LoginPassDialog
import com.welretra.wuhan.jade.network.BaseSmartSubscriber
import com.welretra.wuhan.jade.network.StarHttpMethod
import com.welretra.wuhan.jade.network.bean.AccessTokenResponseModel
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse
import com.welretra.wuhan.jade.network.bean.ThreeLoginResponse
import com.welretra.wuhan.jade.utils.MToastUtil
import com.welretra.wuhan.jade.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  个人账户
 */
class PersonAccountActivity : BaseActivity() {

    /**
     * Reassigned with a new dialog on each close_account tap; only the latest instance is kept.
     */
    private var grabOrdersDialog: GrabOrdersDialog? = null
    private var loginPassDialog: LoginPassDialog? = null
    private var agreementDialog: LoginDialog? = null

    /**
     * v is nullable, and a null view matches no branch. The edit_app_id_layout and
     * edit_set_pass_layout branches are empty, so those taps do nothing.
     */
    fun onclick(v: View?) {
        when (v?.id) {
            R.id.personal_avatar_layout -> {

                startVerifyActivity(ThreeBindActivity::class.java)
            }
            R.id.edit_app_id_layout -> {

            }
            R.id.edit_weChat_layout -> {
                //========================微信登录===============================
                if (!BaseApplication.api.isWXAppInstalled()) {
                    ToastUtils.s(context, "您的设备未安装微信客户端")
                    // Leaves onclick entirely, so no authorization request is sent when the client
                    // is missing.
                    return
                }
                // Registration is repeated before every authorization request.
                BaseApplication.api.registerApp("YOUR_WECHAT_APP_ID")
                val req = SendAuth.Req().apply {
                    scope = "snsapi_userinfo"
                    state = "wechat_sdk_xb_live_state"//用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止 csrf 攻击
                }
                // The reply does not come back to this call; weiXinLogin receives it through
                // EventBus.
                BaseApplication.api.sendReq(req)
            }
            R.id.edit_smoker_layout -> startVerifyActivity(IDSettingActivity::class.java)

            R.id.edit_set_pass_layout -> {
            }

            R.id.close_account -> {
                // Only confirming the dialog through onAffirm starts loggout; dismissing it leaves
                // the account untouched.
                grabOrdersDialog = object : GrabOrdersDialog(context) {
                    override fun onAffirm() {
                        loggout()
                    }

                }
                grabOrdersDialog?.show()
            }
        }
    }

    /**
     *  注销接口
     */
    fun loggout() {
        // A non-200 code and a transport failure both show the same failure toast; only code 200
        // clears local data.
        StarHttpMethod.apiInterface?.logOff()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
                BaseSmartSubscriber<OrderDetailResponse>() {
                override fun successResult(result: OrderDetailResponse) {
                    if (result.code == "200") {
                        clearData()
                    } else {
                        ToastUtil.makeText(this@PersonAccountActivity, "失败")
                    }
                }

                override fun failResult(failMsg: String) {
                    ToastUtil.makeText(this@PersonAccountActivity, "失败")
                }
            })

    }

    /**
     * Saving an empty token logs the user out for code that checks the token with
     * TextUtils.isEmpty, such as PaySuccessActivity's live-item click handler.
     */
    fun clearData() {
        BaseApplication.basePreferences.saveToken("")
        startVerifyActivity(NewMainActivity::class.java)
        BaseApplication.INSTANCE.retainActivity(NewMainActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_person_date)

        EventBus.getDefault().register(this);

        setTitleName(R.string.person_date)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(false)
        setTitleBackground(R.drawable.shape_white_bottom_corners16)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this);
    }

    //=================EventBus主线程==================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weiXinLogin(baseResp: BaseResp) {
        // The cast throws ClassCastException if any other BaseResp subtype is posted on EventBus
        // while this activity is registered.
        val resp: SendAuth.Resp = baseResp as SendAuth.Resp
        // Created with initial capacity 16 and cleared before filling, so it starts empty either
        // way.
        val params = HashMap<String, Any>(16)
        Log.e("baseResp====", resp.country)
        Log.e("baseResp====", resp.lang)
        Log.e("baseResp====", resp.url)


        params.clear()
        params["appid"] = "YOUR_WECHAT_APP_ID"
        params["secret"] = "YOUR_WECHAT_APP_SECRET"
        // The one-time code from the authorization reply is exchanged together with the app id,
        // the secret and the grant type.
        params["code"] = resp.code
        params["grant_type"] = "authorization_code"

        // The token endpoint is passed as the first argument. The app's own login call happens
        // only inside the success branch below.
        StarHttpMethod.apiInterface?.getAccessToken(
            Http.baseUrl("https://api.weixin.qq.com/sns/oauth2/access_token"), params
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
                BaseSmartSubscriber<AccessTokenResponseModel>() {
                override fun successResult(t: AccessTokenResponseModel) {

                    // errcode 0 counts as success; openid and unionid are then sent to
                    // setThreeLogin with loginType 1.
                    if (t.errcode == 0) {
                        val params = HashMap<String, Any>(16)
                        params["loginType"] = 1

                        // toString() turns a null id into the text "null" instead of failing.
                        params["openid"] = t.openid.toString()
                        params["unionid"] = t.unionid.toString()

                        // Stored in the shared Constants before setThreeLogin runs, so it stays
                        // set even if that login call fails.
                        Constants.unionid = t.unionid.toString()

                        StarHttpMethod.apiInterface?.setThreeLogin(params)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : BaseSmartSubscriber<ThreeLoginResponse>() {
                                // A 200 response shows nothing and changes nothing on this screen;
                                // only other codes show the failure message.
                                override fun successResult(t: ThreeLoginResponse) {
                                    if (t.code != "200") {
                                        MToastUtil.show(getView(), "微信授权失败")
                                    }
                                }

                                override fun failResult(failMsg: String) {
                                    MToastUtil.show(getView(), failMsg)
                                }
                            })
                    } else {
                        MToastUtil.show(getView(), "微信授权失败")
                    }
                }

                // A transport failure of the token request shows the same message as a non-zero
                // errcode.
                override fun failResult(failMsg: String) {
                    MToastUtil.show(getView(), "微信授权失败")
                }
            })

    }

    private fun initView() {
    }
}
