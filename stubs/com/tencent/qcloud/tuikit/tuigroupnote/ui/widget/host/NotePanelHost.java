/* Stand-in for Tencent TUIKit TUIGroupNote (ui.widget.host): holds the container that panels are added to. */
package com.tencent.qcloud.tuikit.tuigroupnote.ui.widget.host;

import android.view.ViewGroup;

public class NotePanelHost {

    public ViewGroup container;

    public NotePanelHost(ViewGroup container) {
        this.container = container;
    }
}
