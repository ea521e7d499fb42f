/* Stand-in for the Douyin open SDK (com.bytedance.sdk.open.douyin): no Douyin app exists here, so
   an authorization result can only come from an intent built with the extras below; any other
   intent is not handled (false). An authorization request is recorded in AUTH_REQUESTS. */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.ArrayList;
import java.util.List;

public class DouYinOpenApiFactory {

    /** int: the authorization result's error code (0 = granted). Marks the intent as a Douyin result. */
    public static final String EXTRA_ERROR_CODE = "douyin_auth_error_code";
    /** String: the authorization code. */
    public static final String EXTRA_AUTH_CODE  = "douyin_auth_code";

    /** Every authorization asked for, in order. */
    public static final List<Authorization.Request> AUTH_REQUESTS = new ArrayList<>();

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean authorize(Authorization.Request request) {
                AUTH_REQUESTS.add(request);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERROR_CODE)) {
                    return false;
                }
                Authorization.Response response = new Authorization.Response();
                response.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
                response.authCode = intent.getStringExtra(EXTRA_AUTH_CODE);
                handler.onResp(response);
                return true;
            }
        };
    }
}
