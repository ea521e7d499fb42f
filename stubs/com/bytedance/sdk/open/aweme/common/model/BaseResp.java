/* Stand-in for the Douyin open SDK (com.bytedance.sdk.open.aweme.common.model): a response from Douyin. */
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {

    /** 0 on success. */
    public int errorCode;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
