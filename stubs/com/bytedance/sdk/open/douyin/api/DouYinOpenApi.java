/* Stand-in for the Douyin open SDK (com.bytedance.sdk.open.douyin.api): the API handle. */
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public interface DouYinOpenApi {

    /** False when the intent carries no Douyin result. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
