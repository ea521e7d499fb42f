/*
 * Draws a square ring progress indicator: a full circle in firstColor, then a gradient arc from
 * twelve o'clock sweeping currentValue/maxValue of 360 degrees, with a name label and a
 * one-decimal percentage centred inside. The constructor reads the colours and ring width from XML
 * once. The setters change the fields and call invalidate, so onDraw rebuilds the whole picture
 * from them. The animated setProgress steps currentValue through a ValueAnimator and redraws on
 * each frame. Both ring passes share circlePaint, so drawCircle resets it before the background
 * pass.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.welretra.wuhan.jade.R;

public class CircleProgressBar extends View {
    /**
     * 最大进度
     */
    private int maxValue = 100;
    /**
     * 当前进度
     */
    private int currentValue = 0;
    /**
     * 名称
     */
    private String name = "";


    /**
     * 进度条背景颜色
     */
    private int firstColor;
    /**
     * 进度条当前颜色
     */
    private int secondColor;
    /**
     * 渐变背景不为null，优先使用
     */
    private int[] colorArray = {Color.parseColor("#27B197"), Color.parseColor("#00A6D5")};
    /**
     * 文字颜色
     */
    private int threeColor;

    /**
     * 画圆的宽度
     */
    private int circleWidth;

    /**
     * 画笔
     */
    private Paint circlePaint;
    /**
     * Paint for the name label, drawn at 20px.
     */
    private Paint textPaint;
    /**
     * Paint for the percentage text, drawn at 34px.
     */
    private Paint textPaint2;

    /**
     * Set as a side effect of drawArc to the sweep of the last drawn arc, e.g. 270 for a
     * currentValue of 75 out of 100.
     */
    private float alphaAngle;

    /**
     * Passes null attrs down, so every attribute case in the three-argument constructor takes its
     * fallback value.
     */
    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every index is visited, so an attribute missing from the XML still reaches its case and
        // takes the getColor/getDimension fallback.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.circleProgressBar, defStyleAttr, 0);
        int n = a.length();
        for (int j = 0; j < n; j++) {
            int attr = j;
            // 属性下标：1 圆环宽度，2 背景颜色，3 进度颜色，4 文字颜色
            switch (attr) {
                case R.styleable.circleProgressBar_circleFirstColor:
                    firstColor = a.getColor(attr, Color.LTGRAY);
                    break;
                case R.styleable.circleProgressBar_circleSecondColor:
                    secondColor = a.getColor(attr, Color.BLUE);
                    break;
                case R.styleable.circleProgressBar_circleTextColor:
                    threeColor = a.getColor(attr, getResources().getColor(R.color.main_color));
                    break;
                case R.styleable.circleProgressBar_circleBorderWidth:
                    circleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                    break;
            }
        }
        // Returns the TypedArray to the framework, so it must come after the last read from it.
        a.recycle();

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        // The stroke width is fixed here from the value read above; only setCircleWidth changes it
        // later.
        circlePaint.setStrokeWidth(circleWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        textPaint2 = new Paint();
        textPaint2.setAntiAlias(true);
        textPaint2.setDither(true);

    }

    /**
     * Uses the smaller spec size on both sides, so the view is always square (300x200 becomes
     * 200x200). wrap_content gets the full size on offer; an unspecified side follows the other.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }

        int min = Math.min(width, height);

        setMeasuredDimension(min, min);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Half the width works as both centre coordinates because onMeasure makes the view square.
        // The radius is pulled in by half the stroke so the ring stays inside the bounds: width
        // 200 and circleWidth 10 give centre 100, radius 95, and an outer edge at 100.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        int radius = centre - circleWidth / 2;// 半径

        drawCircle(canvas, centre, radius);

        drawText(canvas, centre, radius);

    }

    private void drawCircle(Canvas canvas, int centre, int radius) {
        // The previous draw left the gradient shader on the shared paint; without clearing it, the
        // background circle would be painted with the gradient instead of firstColor.
        circlePaint.setShader(null);
        circlePaint.setColor(firstColor); // 设置圆环的颜色
        circlePaint.setStyle(Paint.Style.STROKE); // 设置空心
        canvas.drawCircle(centre, centre, radius, circlePaint); // 画出圆环

        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        // The gradient runs diagonally from the top-left inset by circleWidth to the bottom-right
        // inset. While a shader is set, it supplies the stroke colour, so the secondColor set
        // below does not show its RGB on the arc.
        Shader mShader = new LinearGradient(circleWidth,
                circleWidth,
                getMeasuredWidth() - circleWidth,
                getMeasuredHeight() - circleWidth,
                colorArray, null, Shader.TileMode.MIRROR);
        circlePaint.setShader(mShader);
        //阴影
        circlePaint.setShadowLayer(0, 0, 0, -1);
        circlePaint.setColor(secondColor); // 设置圆环的颜色
        circlePaint.setStrokeCap(Paint.Cap.ROUND); // 把每段圆弧改成圆角的
        // Starting at -90 degrees puts the arc's start at the top, and it sweeps clockwise: 25 of
        // 100 gives 90 degrees, ending at three o'clock.
        canvas.drawArc(oval, -90, alphaAngle = currentValue * 360.0f / maxValue
                * 1.0f, false, circlePaint); // 根据进度画圆弧
    }

    private void drawText(Canvas canvas, int centre, int radius) {
        // For example, 37 of 100 gives 37.0, which the format below turns into "37.0%".
        float percent = 100.0f * currentValue / maxValue * 1.0f;

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.black));
        textPaint.setTextSize(20.0f);
        textPaint.setStrokeWidth(0f);
        Rect bounds = new Rect();
        textPaint.getTextBounds(name, 0, name.length(), bounds);
        Paint.FontMetricsInt fontMetrics2 = textPaint.getFontMetricsInt();
        // Puts the name's baseline a tenth of the line height below centre, less the descent, so
        // the label sits just about on the centre line.
        int baseline = centre + (fontMetrics2.bottom - fontMetrics2.top) / 10
                - fontMetrics2.bottom;
        canvas.drawText(name, centre, baseline, textPaint);


        String tempString = String.format("%.1f", percent) + "%";

        textPaint2.setTextAlign(Paint.Align.CENTER);
        textPaint2.setColor(getResources().getColor(R.color.black));
        textPaint2.setTextSize(34.0f);
        textPaint2.setStrokeWidth(0f);
        Rect bounds2 = new Rect();
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Moves the baseline one full line height below centre, less the descent, which places the
        // percentage under the name. The height comes from the 20px name paint's metrics, not the
        // 34px paint.
        baseline = centre + (fontMetrics.bottom - fontMetrics.top) / 1
                - fontMetrics.bottom;
        textPaint2.getTextBounds(tempString, 0, tempString.length(), bounds2);
        canvas.drawText(tempString, centre, baseline, textPaint2);
    }

    /**
     * 设置圆圈的宽度
     *
     * @param circleWidth
     */
    public void setCircleWidth(int circleWidth) {
        // The argument is in dp and is stored as pixels, e.g. 4dp at density 2 becomes 8px.
        this.circleWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources()
                        .getDisplayMetrics());
        circlePaint.setStrokeWidth(this.circleWidth);
        invalidate();
    }

    /**
     * 设置第一颜色
     *
     * @param firstColor
     */
    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        // drawCircle sets the paint colour itself on every draw, so the stored field is what
        // decides the ring colour.
        circlePaint.setColor(firstColor);
        invalidate();
    }

    /**
     * 设置第二颜色
     *
     * @param secondColor
     */
    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        circlePaint.setColor(secondColor);
        invalidate();
    }

    /**
     * 设置渐变背景
     *
     * @param colorArray
     */
    public void setColorArray(int[] colorArray) {
        // Used by the LinearGradient built on the next draw, which needs at least two colours.
        this.colorArray = colorArray;
        invalidate();
    }

    /**
     * 设置进度
     *
     * @param progress
     * @param name
     */
    public void setProgress(int progress, String name) {
        // progress is a percentage scaled onto maxValue with integer division, e.g. 50 with
        // maxValue 100 gives 50, then clamped to 0..100. drawText calls name.length(), so name
        // must not be null.
        progress = progress * maxValue;
        progress = progress / 100;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        this.currentValue = progress;
        this.name = name;
        invalidate();
    }


    /**
     * 设置进度，可选动画
     *
     * @param progress
     */
    public void setProgress(int progress, String name, boolean isAnimation) {

        // Same scaling and clamping as the two-argument overload.
        int value = progress * maxValue;
        value = value / 100;
        if (value < 0) {
            value = 0;
        }
        if (value > 100) {
            value = 100;
        }

        if (isAnimation) {

            // Always animates up from 0, not from the current value. The name is set at once.
            this.name = name;
            // The OvershootInterpolator carries the animated value past the target before it
            // settles, so currentValue and the arc briefly exceed the target during the animation.
            ValueAnimator animator = ValueAnimator.ofInt(0, value);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentValue = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.setInterpolator(new OvershootInterpolator());
            // The animation lasts 1000 ms.
            animator.setDuration(1000);
            animator.start();

        } else {
            // Passes the raw progress, so the other overload applies the same scaling to it again.
            setProgress(progress, name);
        }

    }
}
