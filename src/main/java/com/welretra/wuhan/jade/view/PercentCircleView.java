/*
 * Ring progress indicator that turns into an animated check mark. setProgress converts a
 * percentage into sweep degrees and requests a redraw, and onLayout computes the ring and
 * check-mark geometry from the view width. Below a full sweep, onDraw paints the grey ring, the
 * coloured arc and the centred label. At a full sweep it extends the check mark a few pixels per
 * frame by invalidating itself, then calls the listener once, one second after the mark ends.
 * reset rewinds both the mark and the progress.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.utils.Utils;

public class PercentCircleView extends View {
    /**
     * Full-circle sweep in degrees; progress is stored in this unit.
     */
    private static final int COMPLETE = 360;

    private OnProgressListener onProgressListener;
    public interface OnProgressListener {
        void complete();
    }

    private Paint paint;
    private Paint textpaint;
    private float progressW;// 环绕外围的进度条宽度
    private int circleOutsideColor;
    private int circleProgressColor;
    private int circleProgressTxtColor;

    /**
     * Arc sweep in degrees, from 0 up to COMPLETE.
     */
    private float progress;
    private String progressText;

    private float circleProgressR;// 设置内切圆的半径
    private RectF progressRect;

    private Path okPath;
    /**
     * Pixels the check-mark tip moves along each axis per frame.
     */
    private int okSpeed = 2;
    private int sX;// 起点
    private int sY;
    private int eX;// 终点
    private int mX;// 中点
    /**
     * Current tip of the mark; sX and sY are its start, mX is where the stroke turns upward, and
     * eX is where it stops.
     */
    private int cX;// 动画点
    private int cY;
    /**
     * Stops the completion callback from being scheduled more than once per run; reset clears it.
     */
    private boolean completeNotified;

    private Context mContext;

    public PercentCircleView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public PercentCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public PercentCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        circleOutsideColor = 0xffe5e5e5;
        circleProgressColor = mContext.getResources().getColor(R.color.main_color);
        circleProgressTxtColor = 0xff7f7f7f;

        paint = new Paint();
        textpaint = new Paint();
        paint.setAntiAlias(true);
        textpaint.setAntiAlias(true);
        paint.setDither(true);
        textpaint.setDither(true);
    }

    public void setProgress(int progress) {
        // Example: 50 becomes 180 degrees, and 150 becomes 540, clamped to 360 below while the
        // label still reads "150%"; values under zero are not clamped.
        float temp = progress / 100f * COMPLETE;
        this.progress = temp;
        if (this.progress >= COMPLETE) {
            this.progress = COMPLETE;
        }
        this.progressText = progress + "%";
        postInvalidate();
    }

    public void reset() {
        cX = sX;
        cY = sY;
        completeNotified = false;
        if (okPath != null) {
            okPath.reset();
            okPath.moveTo(sX, sY);
        }
        setProgress(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Geometry is computed only while the radius is zero or okPath is null, so later size
        // changes keep the first values.
        if (circleProgressR == 0 || okPath == null) {
            // The radius leaves room for the 2 dp stroke, which is centred on the circle; the arc
            // rectangle is inset by half the stroke and uses the width for both sides, so the ring
            // fits a square view.
            circleProgressR = (getWidth() - (progressW = Utils.dp2px(mContext, 2f))) / 2f;

            progressRect = new RectF(progressW / 2 + 0, progressW / 2 + 0, getWidth() - progressW / 2, getWidth() - progressW / 2);

            int tempw = (int) ((getWidth() - progressW) * .45);
            int temph = (int) ((getHeight() - progressW) * .32);
            // Example for a 200 px wide view with a 4 px stroke: tempw = 88, start x = 56, turning
            // x = 90, end x = 144, with the start y at half the height.
            cX = sX = (getWidth() - tempw) / 2;
            cY = sY = getHeight() / 2;
            mX = (int) (sX + tempw * .39);
            eX = getWidth() - sX ;
            int tempY = (getHeight() - temph) / 2;

            okPath = new Path();
            okPath.moveTo(sX, sY);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(circleOutsideColor);
        paint.setStrokeWidth(progressW);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circleProgressR, paint);

        paint.setColor(circleProgressColor);
        canvas.drawArc(progressRect, -90, progress, false, paint);//跟随进度变化

        if (progress < COMPLETE) {
            if (!TextUtils.isEmpty(progressText)) {
                canvas.translate(getWidth() / 2, getHeight() / 2);
                float progressTextWidth = paint.measureText(progressText);
                float progressTextHeight = Math.abs(paint.ascent() + paint.descent());

                textpaint.setColor(circleProgressTxtColor);
                textpaint.setStyle(Paint.Style.FILL);
                textpaint.setTextAlign(Paint.Align.CENTER);
                textpaint.setTextSize(Utils.dp2px(mContext, 13f));
                Rect circleTextRect = new Rect();
                // Vertical centring uses the bounds of the glyph '8', so the label does not shift
                // as digits change; half its height moves the baseline below the centre.
                textpaint.getTextBounds('8' + "", 0, String.valueOf('8').length(), circleTextRect);
                int circleTextWidth = circleTextRect.width();
                int circleTextHeight = circleTextRect.height();
                canvas.drawText(progressText, 0, circleTextHeight/2, textpaint);
            }
        } else { // 进度条完成 中间显示勾动画的逻辑

            // Each frame moves the tip right by okSpeed, down until mX and up after it, and
            // invalidate schedules the next frame until the tip reaches eX.
            if (cX < eX) {
                cX += okSpeed;
                if (cX < mX) {
                    cY += okSpeed;
                } else {
                    cY -= okSpeed;
                }

                invalidate();
            } else if (!completeNotified) {
                completeNotified = true;
                postDelayed(() -> {
                    if (onProgressListener != null) {
                        onProgressListener.complete();
                    }
                },1000);
            }
            // The tip point is appended to the path on every frame, and the path is stroked with
            // the progress paint.
            okPath.lineTo(cX, cY);
            canvas.drawPath(okPath, paint);
        }

    }

    public float getProgress(){
        // Returns the sweep as a fraction: 180 degrees gives 0.5.
        return progress/COMPLETE;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }
}
