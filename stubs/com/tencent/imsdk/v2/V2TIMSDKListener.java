/* Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): SDK events, only those the app overrides. */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {

    public void onUserSigExpired() {
    }

    public void onKickedOffline() {
    }
}
