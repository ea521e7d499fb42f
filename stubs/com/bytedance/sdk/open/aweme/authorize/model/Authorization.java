/* Stand-in for the Douyin open SDK (com.bytedance.sdk.open.aweme.authorize.model): authorization. */
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {

    /** An authorization request to Douyin. */
    public static class Request extends BaseReq {
        public String scope;
        public String state;
    }

    /** The authorization result (type 2). */
    public static class Response extends BaseResp {
        public String authCode;

        @Override
        public int getType() {
            return 2;
        }
    }
}
