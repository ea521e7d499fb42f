/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the incoming intent to an IWXAPI,
 * which calls back into onReq or onResp. A successful auth response is posted on the default
 * EventBus, and the activity finishes after any response. Requests are ignored.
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
import com.tencent.mm.opensdk.utils.Log
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var iwxapi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        iwxapi?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {

    }

    /**
     * Error responses, send-message responses and any type other than SENDAUTH are only logged
     * before finish; only a successful auth result reaches EventBus subscribers.
     */
    override fun onResp(baseResp: BaseResp) {
        Log.e("========", baseResp.errCode.toString() + "")
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp.type != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                when (baseResp.type) {
                    ConstantsAPI.COMMAND_SENDAUTH             //授权
                    -> {
                        EventBus.getDefault().post(baseResp)
                    }
                }
            }
        }
        this.finish()
    }

    /**
     * setIntent makes later getIntent calls return the new intent, and handleIntent dispatches it
     * again, because the existing instance is reused.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        iwxapi?.handleIntent(intent, this)
    }
}
