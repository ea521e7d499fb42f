/* Stand-in for Tencent TUIKit TUIBarrage (view): send result listener. */
package com.tencent.qcloud.tuikit.tuibarrage.view;

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;

public interface ITUIBarrageListener {

    void onSuccess(int code, String msg, TUIBarrageModel model);

    void onFailed(int code, String msg);
}
