/* Stand-in for Tencent TUIKit TUIBarrage (presenter): the presenter contract. */
package com.tencent.qcloud.tuikit.tuibarrage.presenter;

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageDisplayView;

public interface ITUIBarragePresenter {

    void initDisplayView(ITUIBarrageDisplayView view);

    void sendBarrage(TUIBarrageModel model, TUIBarrageCallBack.BarrageSendCallBack callback);

    void destroyPresenter();
}
