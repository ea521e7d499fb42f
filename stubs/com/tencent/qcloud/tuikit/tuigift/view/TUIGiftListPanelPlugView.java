/* Stand-in for Tencent TUIKit TUIGift (view): the gift button of a room's bottom bar. */
package com.tencent.qcloud.tuikit.tuigift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TUIGiftListPanelPlugView extends FrameLayout {

    public TUIGiftListPanelPlugView(Context context) {
        super(context);
    }

    public TUIGiftListPanelPlugView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to bind: the gift panel this button opens is not part of the stand-in. */
    public void setListener() {
    }
}
