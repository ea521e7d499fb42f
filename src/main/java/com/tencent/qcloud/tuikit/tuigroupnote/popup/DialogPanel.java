/*
 * Holds the state of a panel drawn inside a host container. show attaches rootView to
 * host.container and plays enterAnimation on contentView. dismiss plays exitAnimation and, once it
 * ends, posts a DismissRunnable to the container. The showing and hiding flags keep a second show
 * or dismiss from running twice, and static setters let other code change these flags. The public
 * view, host and animation fields are used directly by show and dismiss, so they have to be
 * assigned first.
 */
package com.tencent.qcloud.tuikit.tuigroupnote.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.tencent.qcloud.tuikit.tuigroupnote.ui.widget.host.NotePanelHost;

public class DialogPanel {
    public ViewGroup  rootView;
    public ViewGroup  contentView;
    public Dialog    dialog;
    public Context context;
    public NotePanelHost host;

    public boolean showing = false;
    public boolean hiding = false;

    public Animation enterAnimation;
    public Animation exitAnimation;


    public boolean ensureInit() {
        throw null;
    }



    public DialogPanel(Context context) {
        this.context = context;
    }

    /**
     * Assigns the flag and returns the same value, so a caller can set it inside an expression.
     */
    public static boolean setShowing(DialogPanel panel, boolean showing) {
        panel.showing = showing;
        return showing;
    }

    public static boolean setHiding(DialogPanel panel, boolean hiding) {
        panel.hiding = hiding;
        return hiding;
    }


    /**
     * Counts the panel as shown while rootView has a parent or while the showing flag is set.
     */
    public boolean isShowing() {
        ensureInit();
        return rootView.getParent() != null || showing;
    }

    public void show() {
        ensureInit();
        // A second show while visible does nothing, so rootView is never added to the container
        // twice.
        if (isShowing()) {
            return;
        }
        showing = true;
        host.container.addView(rootView);
        // The enter animation starts only after rootView is attached to the container.
        contentView.startAnimation(enterAnimation);
        rootView.requestFocus();
    }

    public void dismiss() {
        ensureInit();
        // Once the exit animation has started, later calls are ignored until the flag is cleared
        // elsewhere.
        if (hiding) return;
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers teardown to a later pass of the container's message queue,
                // instead of running it inside the animation callback.
                host.container.post(new DismissRunnable(DialogPanel.this));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(exitAnimation);
        hiding = true;
    }

    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Back is consumed, and only while shown; other keys return
            // false and pass on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (isShowing()) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch-down starts a dismiss. Returning false lets the same event still reach
            // other handlers.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

}
