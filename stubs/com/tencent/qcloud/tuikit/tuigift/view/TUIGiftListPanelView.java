/* Stand-in for Tencent TUIKit TUIGift (view): the gift panel; sendLike() plays the local like
   animation (a heart that rises and fades, then is removed). */
package com.tencent.qcloud.tuikit.tuigift.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TUIGiftListPanelView extends FrameLayout {

    public TUIGiftListPanelView(Context context) {
        super(context);
    }

    public TUIGiftListPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void sendLike() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2764");
        heart.setTextColor(Color.RED);
        heart.setTextSize(24);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        heart.animate().translationY(-getHeight() / 2f).alpha(0f).setDuration(1000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                }).start();
    }
}
