/*
 * Draws a password-visibility eye that toggles on tap. The click listener set in the constructor
 * flips checked, redraws and then calls the registered listener. onDraw reads checked to decide
 * whether to add the slash. The eye is sized and centred inside the padded content box.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Eye toggle beside a password field. A tap flips the state and reports it; checked means the
 * password is shown (open eye), unchecked draws the eye struck through.
 */
public class VisibleView extends View {

    private boolean checked;
    private OnCheckChangeListener onCheckChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF eye = new RectF();

    public VisibleView(Context context) {
        this(context, null);
    }

    public VisibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#999999"));
        // Stroke width is 2 dp turned into pixels, so the line keeps the same look across screen
        // densities.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // The state flips before the callback, so the listener gets the new value; with no
        // listener the view still toggles and redraws.
        setOnClickListener(v -> {
            checked = !checked;
            invalidate();
            if (onCheckChangeListener != null) {
                onCheckChangeListener.onCheckChange(this, checked);
            }
        });
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 50×40 content box gives size 32, an oval 32 wide and 16 tall, a pupil of
        // radius 4, and a slash from 12.8 below centre on the left to 12.8 above on the right.
        float size = Math.min(w, h) * 0.8f;
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        eye.set(cx - size / 2, cy - size / 4, cx + size / 2, cy + size / 4);
        canvas.drawOval(eye, paint);
        canvas.drawCircle(cx, cy, size / 8, paint);
        if (!checked) {
            canvas.drawLine(cx - size / 2, cy + size / 2.5f, cx + size / 2, cy - size / 2.5f, paint);
        }
    }

    public interface OnCheckChangeListener {
        void onCheckChange(View view, boolean isChecked);
    }
}
