/*
 * Radar chart: a filled circle with an inner white disc, one spoke per data item, and a closed
 * polygon whose corners sit on the spokes at each item's number times the radius, with a coloured
 * dot at each corner. The radius comes from a layout attribute. onSizeChanged builds the circle
 * rectangles and the line, fill and dot paints, setType picks the outline colour and creates the
 * path, and setData stores the list and redraws. Because linePaint is made in onSizeChanged and
 * path only in setType, setType has to run after the first size change and before a non-empty list
 * is drawn.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.utils.DisplayUtil;
import com.welretra.wuhan.jade.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {

    /**
     * Zero selects the pink outline, and any other value selects the light-blue colour resource.
     */
    private int type = 0;
    private int width, height, radius;
    private int space;
    private Paint ovalPaint, originPaint, linePaint;
    private Paint contentPaint, ovalSmallPaint;
    private RectF rectF, recF2;

    private List<DataItem> list = new ArrayList<>();
    private Path path;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RaderView);
        // The attribute is read in dp, defaults to 130, and is converted to pixels.
        radius = DisplayUtil.dp2px(typedArray.getInteger(R.styleable.RaderView_raderRadius, 130));
        typedArray.recycle();

        ovalPaint = new Paint();
        ovalPaint.setColor(Color.rgb(247, 246, 251));
        ovalPaint.setStrokeWidth(DisplayUtil.dp2px(1f));
        ovalPaint.setAntiAlias(true);

        ovalSmallPaint = new Paint();
        ovalSmallPaint.setColor(getResources().getColor(R.color.white));
        ovalSmallPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(getResources().getColor(R.color.Cr_A269E2));
        textPaint.setTextSize(DisplayUtil.dp2px(11f));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    private TextPaint textPaint;

    // 尺寸改变后调用的方法
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        rectF = new RectF();
        // Square centred in the view with sides of twice the radius, so the oval drawn into it is
        // a circle.
        rectF.left = width / 2 - radius;
        rectF.top = height / 2 - radius;
        rectF.bottom = height / 2 + radius;
        rectF.right = width / 2 + radius;

        // 内圆与外圆的间距
        space = DisplayUtil.dp2px(16f);
        // Rectangle for the inner disc, inset 16 dp on every side.
        recF2 = new RectF();
        recF2.left = rectF.left + space;
        recF2.top = rectF.top + space;
        recF2.right = rectF.right - space;
        recF2.bottom= rectF.bottom - space;

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setColor(type == 0 ? Color.parseColor("#F378A1") : ContextCompat.getColor(getContext(), R.color.light_blue));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtil.dp2px(2f));

        contentPaint = new Paint();
        contentPaint.setAntiAlias(true);
        contentPaint.setDither(true);
        contentPaint.setColor(Color.parseColor("#FFF0FE"));
        contentPaint.setStyle(Paint.Style.FILL);
        // This must follow setColor, which would otherwise replace the alpha with the colour's
        // own; the fill is drawn after the outline at half alpha.
        contentPaint.setAlpha(128);

        originPaint = new Paint();
        originPaint.setStyle(Paint.Style.FILL);
        originPaint.setStrokeWidth(DisplayUtil.dp2px(1f));

    }


    public void setType(int type){
        this.type = type;
        if (type == 0){

            linePaint.setColor(Color.parseColor("#F378A1"));
        }else{
            linePaint.setColor(ContextCompat.getColor(getContext(),R.color.light_blue));
        }
        path = new Path();
    }

    public void setData(List<DataItem> list) {
        // The list is stored as passed; a number of 1 puts that corner on the outer circle, and
        // 0.5 puts it halfway along the spoke.
        this.list = list;
        //重绘会自动调用 onDraw()方法
        invalidate();
    }

    protected float getMax(List<Float> input) {
        // Needs a non-empty list, because get(0) throws on an empty one; each pass compares the
        // next element with the running maximum, so [0.2, 0.9, 0.5] returns 0.9.
        float max = input.get(0);
        for (int i = 0; i < input.size(); i++) {
            float currentNum = max;
            if (i + 1 < input.size()) {
                float compeareNum = input.get(i + 1);
                if (compeareNum > currentNum) {
                    max = compeareNum;
                }
            }
        }
        return max;
    }

    // 绘制本身
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(rectF, ovalPaint);

        canvas.drawOval(recF2, ovalSmallPaint);

        // With no data, only the two discs are drawn.
        if (list.isEmpty()) {
            return;
        }
        path.reset();

        // Spokes start straight up at -π/2 and step clockwise on screen because y grows downward;
        // with four items they point up, right, down and left.
        double angle = 2 * Math.PI / list.size();
        for (int i = 0; i < list.size(); i++) {
            // 绘制放射状的线
            double x = (-Math.PI / 2) + angle * i;
            double cosX = Math.cos(x);
            double sinX = Math.sin(x);

            canvas.drawLine(width / 2, height / 2, width / 2 + (float) (radius * cosX), height / 2 + (float) (radius * sinX), ovalPaint);

            double number = list.get(i).number;

            if (i == 0) {
                // The first corner keeps x at the centre, since cos(-π/2) is effectively zero.
                path.moveTo(width / 2, (float) (height / 2 + (float) (radius * sinX) * number));
            } else {
                path.lineTo((float) (width / 2 + (float) (radius * cosX) * number), (float) (height / 2 + (float) number * (radius * sinX)));
            }
        }
        // The path is stroked first and then filled with the half-transparent paint on top.
        path.close();
        canvas.drawPath(path, linePaint);
        canvas.drawPath(path, contentPaint);

        drawDot(canvas);

    }

    private void drawDot(Canvas canvas) {
        double angle = 2 * Math.PI / list.size();
        for (int i = 0; i < list.size(); i++) {
            double x = (-Math.PI / 2) + angle * i;
            double cosX = Math.cos(x);
            double sinX = Math.sin(x);

            double number = list.get(i).number;

            // Utils.color is indexed by item position, so it needs at least as many entries as the
            // list has.
            originPaint.setColor(ContextCompat.getColor(getContext(), Utils.color[i]));
            if (i == 0) {
                canvas.drawCircle(width / 2, (float) (height / 2 + (float) (radius * sinX) * number), DisplayUtil.dp2px(3f), originPaint);
            } else {
                canvas.drawCircle((float) (width / 2 + (float) (radius * cosX) * number), (float) (height / 2 + (float) number * (radius * sinX)), DisplayUtil.dp2px(3f), originPaint);
            }
        }
    }

    private void drawText(Canvas canvas) {
        double angle = 2 * Math.PI / list.size();
        for (int i = 0; i < list.size(); i++) {
            double x = (-Math.PI / 2) + angle * i;
            double cosX = Math.cos(x);
            double sinX = Math.sin(x);

            // The local width and height shadow the view fields, which is why the view size is
            // read through this.width and this.height below.
            float width = textPaint.measureText(list.get(i).name);
            float beiginX, beiginY;
            String[] splits = list.get(i).name.split(" ");

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float height = fontMetrics.descent - fontMetrics.ascent;
            beiginX = this.width / 2 + (float) (radius * cosX);
            beiginY = this.height / 2;

            double num = list.get(i).number;
            // A label at the top angle sits 10 dp above its corner and one at the bottom sits 15
            // dp below it; on the right half a label sits 15 dp right and 5 dp down, and on the
            // left half 15 dp left and 5 dp down.
            if (x == (-Math.PI / 2)) {
                beiginY = (float) (this.height / 2 + (float) (radius * sinX) * num) - DisplayUtil.dp2px(10f);
            } else if (x == (Math.PI / 2)) {
                beiginY = (float) (this.height / 2 + (float) num * (radius * sinX)) + DisplayUtil.dp2px(15f);
            } else if (x > (-Math.PI / 2) && x < (Math.PI / 2)) {
                beiginX = (float) (this.width / 2 + (float) (radius * cosX) * num) + DisplayUtil.dp2px(15f);
                beiginY = DisplayUtil.dp2px(5f) + (float) (this.height / 2 + (float) num * (radius * sinX));
            } else {
                beiginX = (float) (this.width / 2 + (float) (radius * cosX) * num) - DisplayUtil.dp2px(15f);
                beiginY = DisplayUtil.dp2px(5f) + (float) (this.height / 2 + (float) num * (radius * sinX));
            }

            // The label is the number as a truncated percentage, so 0.756 prints "75%".
            canvas.drawText((int)(list.get(i).number*100)+"%", beiginX, beiginY, textPaint);

        }
    }


}
