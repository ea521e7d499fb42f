/* Stand-in for SplitEditTextView (com.al.open): only what the app calls. */
package com.al.open;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A code input drawn as a row of cells (6 by default), one character per cell. Each change is
 * reported; when every cell is filled the code is reported as finished.
 */
public class SplitEditTextView extends EditText {
    private final int cellCount = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputListener listener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        // The attrs go only to EditText. The library reads its cell count and border colours from
        // XML attributes, but here there are always six cells with light-grey borders.
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(cellCount)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (listener == null) return;
                listener.onInputChanged(s.toString());
                if (s.length() == cellCount) listener.onInputFinished(s.toString());
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float cell = Math.min((getWidth() - gap * (cellCount - 1)) / cellCount, getHeight() - 2 * density);
        float top = (getHeight() - cell) / 2;
        CharSequence text = getText();
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < cellCount; i++) {
            float left = i * (cell + gap);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(i == text.length() ? getCurrentTextColor() : Color.LTGRAY);
            canvas.drawRect(left, top, left + cell, top + cell, paint);
            if (i < text.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getCurrentTextColor());
                canvas.drawText(text, i, i + 1, left + cell / 2, top + cell / 2 - (metrics.ascent + metrics.descent) / 2, paint);
            }
        }
    }
}
