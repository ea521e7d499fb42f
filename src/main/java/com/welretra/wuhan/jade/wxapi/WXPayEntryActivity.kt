/*
 * Receives the WeChat SDK's callback intents and turns a pay response into a PayExtraModel posted
 * on the default EventBus, with the SDK's errCode as payStatus. The activity finishes after every
 * response.
 */
package com.welretra.wuhan.jade.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welretra.wuhan.jade.network.bean.PayExtraModel
import org.greenrobot.eventbus.EventBus

/**
 * WeChat Pay's callback screen: the payment result goes to the order screens as a PayExtraModel
 * (payStatus 0 paid, any other value not paid), then the screen closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var iwxapi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // handleIntent passes the intent's request or response on to onReq or onResp of this
        // object.
        iwxapi?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp) {
        // Other response types close the screen without posting anything.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(PayExtraModel(payStatus = baseResp.errCode))
        }
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current when the running activity is reused for a later
        // callback.
        setIntent(intent)
        iwxapi?.handleIntent(intent, this)
    }
}
