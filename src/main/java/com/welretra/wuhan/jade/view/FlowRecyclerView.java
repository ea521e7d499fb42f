/*
 * Measures a RecyclerView so its height wraps all rows laid out by its FlowLayoutManager. A width
 * that is not EXACTLY falls back to the full screen width.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.library.flowlayout.FlowLayoutManager;

public class FlowRecyclerView extends RecyclerView {

    public FlowRecyclerView(Context context) {
        super(context);
    }

    public FlowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // super runs first so the layout manager has measured its rows; its result is then
        // replaced by setMeasuredDimension.
        super.onMeasure(widthSpec, heightSpec);
        // The layout manager must be a FlowLayoutManager or the cast fails. When the height is not
        // EXACTLY, it must also be non-null, because it is read below.
        FlowLayoutManager layoutManager = (FlowLayoutManager) getLayoutManager();
        int widthMode = MeasureSpec.getMode(widthSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);

        int width;
        int height;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = getContext().getResources().getDisplayMetrics().widthPixels;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Total content height plus vertical padding, e.g. rows totalling 300 with 10 top and
            // bottom padding give 320.
            height = layoutManager.getTotalHeight() + getPaddingTop()
                    + getPaddingBottom();
        }

        setMeasuredDimension(width, height);
    }


}
