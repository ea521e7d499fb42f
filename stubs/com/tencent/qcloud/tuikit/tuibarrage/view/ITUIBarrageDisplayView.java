/* Stand-in for Tencent TUIKit TUIBarrage (view): a view that shows received barrages. */
package com.tencent.qcloud.tuikit.tuibarrage.view;

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;

public interface ITUIBarrageDisplayView {

    void receiveBarrage(TUIBarrageModel model);
}
