/*
 * Receives Douyin open-platform results. The SDK built in onCreate parses the launching intent and
 * calls back onResp or onErrorIntent. Successful authorizations and type-6 error codes are
 * forwarded to subscribers over the default EventBus.
 */
package com.welretra.wuhan.jade.douyinapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import org.greenrobot.eventbus.EventBus

class DouYinEntryActivity:Activity(),IApiEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val douyinOpenApi = DouYinOpenApiFactory.create(this)
        douyinOpenApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // response type 2: authorization result
        if (resp != null && resp.type == 2) {
            // The cast assumes every type-2 response is an Authorization.Response.
            val authResp = resp as Authorization.Response
            if (authResp.isSuccess) {
                //授权成功
                EventBus.getDefault().post(resp)
                Log.e("response",authResp.authCode)
            }
        }else if (resp != null && resp.type == 6){
            // Only the integer error code is posted here, so subscribers must listen for an Int,
            // not a response object.
            EventBus.getDefault().post(resp.errorCode)
        }

        // Reached for null, failed and unmatched responses too, so the activity always closes.
        finish()
    }

    override fun onErrorIntent(intent: Intent?) {
        finish()
    }
}
