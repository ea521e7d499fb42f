/*
 * Wraps a page in a frame and strokes a white rectangle after the children have been drawn, so the
 * outline lies on top of the page content rather than under it.
 */
package com.welretra.wuhan.jade.view.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around one pager page: holds the page as its first child and draws a thin outline around
 * it.
 */
public class OutlineContainer extends FrameLayout {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OutlineContainer(Context context) {
        this(context, null);
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(Util.dpToPx(getResources(), 2));
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Insetting by half the stroke keeps the whole line inside the bounds: with a 4 px stroke
        // the rectangle runs 2 px in from each edge, so the outer half of the stroke is not
        // clipped.
        float inset = outlinePaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, outlinePaint);
    }
}
