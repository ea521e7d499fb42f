/* Stand-in for the Douyin open SDK (com.bytedance.sdk.open.douyin.api): the API handle. */
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public interface DouYinOpenApi {

    /** False when the intent carries no Douyin result. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);

    /** Asks Douyin to authorize; the answer comes back to DouYinEntryActivity. */
    boolean authorize(Authorization.Request request);
}
