/* Stand-in for Tencent TUICore (com.tencent.qcloud.tuicore): login to the in-process chat service
   (see V2TIMManager). The user id, nickname and face url are those of the logged-in user. */
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {

    /** Nothing to start: the stand-in chat service needs no SDK set-up. */
    public static void init(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
    }

    public static void login(Context context, int sdkAppId, String userId, String userSig, final TUICallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    public static String getUserId() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static String getNickName() {
        return V2TIMManager.getInstance().getSelfInfo().getNickname();
    }

    public static String getFaceUrl() {
        return V2TIMManager.getInstance().getSelfInfo().getFaceUrl();
    }
}
