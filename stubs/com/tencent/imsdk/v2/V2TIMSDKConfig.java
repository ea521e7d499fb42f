/* Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): SDK settings, only what the app sets. */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    public static final int V2TIM_LOG_DEBUG = 3;

    private int logLevel;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
