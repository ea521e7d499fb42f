/*
 * Builds its three cells in code, with no layout file. Each button click reads the shown number
 * through current() and hands the next value to OnCalculateCallBack. The shown number only changes
 * when someone calls setNumber.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: [-] number [+]. The buttons only report the wanted number through
 * OnCalculateCallBack (current - 1 or current + 1); the callback decides and calls setNumber.
 */
public class CalculateView extends LinearLayout {

    private final TextView numberTv;
    private OnCalculateCallBack onCalculateCallBack;

    public CalculateView(Context context) {
        this(context, null);
    }

    public CalculateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 28dp converted to pixels and truncated, for example 84 px at density 3. The number cell
        // is 1.5 times as wide, so 126 px there.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                getResources().getDisplayMetrics());
        TextView delTv = button(context, "-");
        // Starts at "1", which current() also falls back to.
        numberTv = button(context, "1");
        TextView addTv = button(context, "+");
        addView(delTv, new LayoutParams(size, size));
        addView(numberTv, new LayoutParams(size * 3 / 2, size));
        addView(addTv, new LayoutParams(size, size));
        // No lower bound is applied: at 1 the minus button reports 0, and at 0 it reports -1.
        // Limits must therefore be enforced by the callback. Clicks are dropped while no callback
        // is set.
        delTv.setOnClickListener(v -> {
            if (onCalculateCallBack != null) {
                onCalculateCallBack.delNum(current() - 1);
            }
        });
        addTv.setOnClickListener(v -> {
            if (onCalculateCallBack != null) {
                onCalculateCallBack.addNum(current() + 1);
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setText(text);
        return tv;
    }

    /**
     * Returns 1 when the shown text is not an int (for example empty, or above the int range), so
     * the buttons then report 0 and 2.
     */
    private int current() {
        try {
            return Integer.parseInt(getNubmer());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public void setNumber(String number) {
        numberTv.setText(number);
    }

    /**
     * Trims the text, so a number set as " 3 " still parses as 3.
     */
    public String getNubmer() {
        return numberTv.getText().toString().trim();
    }

    public void setOnCalculateCallBack(OnCalculateCallBack onCalculateCallBack) {
        this.onCalculateCallBack = onCalculateCallBack;
    }

    public interface OnCalculateCallBack {
        void addNum(int num);

        void delNum(int num);
    }
}
