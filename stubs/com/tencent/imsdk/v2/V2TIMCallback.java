/* Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): result callback, only what the app uses. */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
