/* Stand-in for Tencent TUIKit TUIBarrage (view): the barrage input bar; the app only names the type. */
package com.tencent.qcloud.tuikit.tuibarrage.view;

import android.content.Context;
import android.widget.FrameLayout;

public class TUIBarrageSendView extends FrameLayout {

    public TUIBarrageSendView(Context context) {
        super(context);
    }
}
