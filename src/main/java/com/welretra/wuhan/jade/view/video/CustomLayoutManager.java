package com.welretra.wuhan.jade.view.video;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One page per screen, short-video style: a fling or drag settles on exactly one item. The
 * listener hears which page settled and which page left the screen; isNext is true when the
 * list moved forward (the user swiped up).
 */
public class CustomLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPageSlideListener onPageSlideListener;
    private RecyclerView recyclerView;
    /** Sign of the last scroll step: positive = forward. */
    private int drift;

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnPageSlideListener(OnPageSlideListener onPageSlideListener) {
        this.onPageSlideListener = onPageSlideListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (recyclerView != view) {
            if (recyclerView != null) {
                recyclerView.removeOnChildAttachStateChangeListener(this);
            }
            recyclerView = view;
            snapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(this);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        boolean isNext = drift >= 0;
        // Pages that leave later (a new list) leave as if moving forward.
        drift = 0;
        View snapView = snapHelper.findSnapView(this);
        if (onPageSlideListener != null && snapView != null && getChildCount() == 1) {
            onPageSlideListener.onPageSelected(getPosition(snapView), isNext);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /** The first page of a freshly filled list counts as selected. */
    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (onPageSlideListener != null && getChildCount() == 1 && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            onPageSlideListener.onPageSelected(getPosition(view), false);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (onPageSlideListener != null) {
            onPageSlideListener.onPageRelease(drift >= 0, getPosition(view));
        }
    }

    private int getScrollState() {
        return recyclerView == null ? RecyclerView.SCROLL_STATE_IDLE : recyclerView.getScrollState();
    }
}
