/* Stand-in for Tencent TUIKit TUIGroupNote (popup): removes a dismissed DialogPanel from its host. */
package com.tencent.qcloud.tuikit.tuigroupnote.popup;

public class DismissRunnable implements Runnable {

    private final DialogPanel panel;

    public DismissRunnable(DialogPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.host.container.removeView(panel.rootView);
        DialogPanel.setShowing(panel, false);
        DialogPanel.setHiding(panel, false);
    }
}
