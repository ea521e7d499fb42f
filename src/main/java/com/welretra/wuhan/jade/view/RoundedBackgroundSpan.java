/*
 * Measures and draws its text over a rounded background. getSize reserves the text width plus
 * padding on both sides, and draw fills the rectangle before drawing the text at the same offset.
 * Both methods derive the padding from the paint's text size, so the two widths always agree.
 */
package com.welretra.wuhan.jade.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in textColor on a rounded rectangle of bgColor, with a little padding each side.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;

    public RoundedBackgroundSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    /**
     * The padding is a quarter of the text size, for example 10 px on each side at a text size of
     * 40 px.
     */
    private static float padding(Paint paint) {
        return paint.getTextSize() / 4;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Fills fm with the paint's font metrics, so the line keeps the font's normal height.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // For example, text measuring 100 px at size 40 reserves round(100 + 20) = 120 px.
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * padding(paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Spans from the ascent to the descent around the baseline y, so the background hugs the
        // glyphs rather than the full line.
        RectF rect = new RectF(x, y + metrics.ascent, x + width, y + metrics.descent);
        // The corner radius is a quarter of the rectangle's height.
        float radius = rect.height() / 4;
        // The paint is shared with the surrounding text, so its color is restored after drawing.
        // Without that step, later text would be drawn in textColor.
        int oldColor = paint.getColor();
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding(paint), y, paint);
        paint.setColor(oldColor);
    }
}
