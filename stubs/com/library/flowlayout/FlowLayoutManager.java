/* Stand-in for FlowLayoutManager (com.library.flowlayout): only what the app calls. */
package com.library.flowlayout;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Lays the items left to right, wrapping to a new row when the width is used up; scrolls vertically. */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int totalHeight;
    private int scrollOffset;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /** Height of all rows, without padding. */
    public int getTotalHeight() {
        return totalHeight;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x + width > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            int top = getPaddingTop() + y - scrollOffset;
            layoutDecoratedWithMargins(child, x, top, x + width, top + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        totalHeight = y + rowHeight;
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
    }

    private int maxScroll() {
        return Math.max(0, totalHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = Math.max(-scrollOffset, Math.min(dy, maxScroll() - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
