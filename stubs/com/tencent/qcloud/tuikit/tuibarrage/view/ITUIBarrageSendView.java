/* Stand-in for Tencent TUIKit TUIBarrage (view): a view that sends barrages. */
package com.tencent.qcloud.tuikit.tuibarrage.view;

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;

public interface ITUIBarrageSendView {

    void sendBarrage(TUIBarrageModel model);
}
