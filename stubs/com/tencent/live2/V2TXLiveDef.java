/* Stand-in for Tencent LiteAV (com.tencent.live2): the definitions the app names. */
package com.tencent.live2;

public class V2TXLiveDef {

    /** Protocol of a pusher. */
    public enum V2TXLiveMode {
        TXLiveMode_RTMP,
        TXLiveMode_RTC
    }
}
