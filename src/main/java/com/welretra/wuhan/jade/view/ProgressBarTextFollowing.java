/*
 * Progress bar that draws a text label which follows the end of the filled part. The label comes
 * from setTextString and has to be set before the first draw. onDraw places it just past the fill
 * end in the red paint, switches to the white paint shifted back left once progress reaches 95,
 * and draws no label at zero progress.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.welretra.wuhan.jade.R;

import java.math.BigDecimal;

public class ProgressBarTextFollowing extends ProgressBar {
    private static final String TAG = "TextFollowingProgressBar";

    private Paint mTextPaint;
    private Paint mTextPaint2;
    private String text;

    public ProgressBarTextFollowing(Context context) {
        super(context);
        initPaint(context);
    }

    public ProgressBarTextFollowing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public ProgressBarTextFollowing(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint(context);
    }

    private void initPaint(Context context) {
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(24);
        mTextPaint.setAntiAlias(true);

        mTextPaint2 = new Paint();
        mTextPaint2.setColor(context.getResources().getColor(R.color.text_red));
        mTextPaint2.setTextSize(24);
        mTextPaint2.setAntiAlias(true);
    }

    public ProgressBarTextFollowing(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect bounds = new Rect();
        // Drawing needs a non-null text from setTextString, and paints that the constructors
        // create.
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        // This call overwrites the bounds from the line above; both paints use text size 24, so
        // the one measurement serves either colour.
        mTextPaint2.getTextBounds(text, 0, text.length(), bounds);

        // Pixels per progress unit, treating progress as a percentage of the width; for example,
        // width 500 and progress 40 give 200 after rounding half up, so the red label starts at x
        // = 210.
        double unit = getWidth() / 100.0;
        // Subtracting the vertical centre of the bounds puts the middle of the text on the middle
        // of the bar.
        int y = getHeight() / 2 - bounds.centerY();
        BigDecimal bigDecimal = new BigDecimal(unit * getProgress());
        String resule = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString();

        if (getProgress() > 0 && getProgress() < 95) {
            int x = Integer.valueOf(resule) + 10;
            canvas.drawText(text, x, y, mTextPaint2);
        } else if (getProgress() >= 95) {
            // From 95 on, the label moves left by three times the horizontal centre of its bounds
            // and is drawn in white.
            int x = Integer.valueOf(resule) - bounds.centerX() * 3;
            canvas.drawText(text, x, y, mTextPaint);
        }
    }

    private void setText(int progress) {
        text = String.valueOf(progress) + "%";
    }

    public void setTextString(String progress) {
        text = progress;
    }
}
