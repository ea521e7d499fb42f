/* Stand-in for HotHeart (com.yqw.hotheart): only what the app calls. */
package com.yqw.hotheart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A FrameLayout that shows a rising, fading heart where it is double-tapped; touches still reach the children. */
public class HeartFrameLayout extends FrameLayout {
    private final GestureDetector detector;

    public HeartFrameLayout(Context context) {
        this(context, null);
    }

    public HeartFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void showHeart(float x, float y) {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2764");
        heart.setTextColor(Color.RED);
        heart.setTextSize(48);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        heart.measure(0, 0);
        heart.setX(x - heart.getMeasuredWidth() / 2f);
        heart.setY(y - heart.getMeasuredHeight() / 2f);
        heart.animate().translationYBy(-heart.getMeasuredHeight()).alpha(0f).scaleX(1.5f).scaleY(1.5f)
                .setDuration(800).withEndAction(() -> removeView(heart)).start();
    }
}
