/* Stand-in for Tencent TUIKit TUIBarrage (presenter): send callbacks. */
package com.tencent.qcloud.tuikit.tuibarrage.presenter;

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;

public interface TUIBarrageCallBack {

    interface BarrageSendCallBack {
        void onSuccess(int code, String msg, TUIBarrageModel model);

        void onFailed(int code, String msg);
    }
}
