package com.tencent.liteav.showlive.ui.swipeplayer;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Live-room pager: one room per screen, a swipe settles on exactly one. The listener hears the
 * room that settled (isBottom when it is the last one loaded) and the room that left the screen
 * (isNext when the list moved forward).
 */
public class IndexShowLiveLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    private RecyclerView recyclerView;
    /** Sign of the last scroll step: positive = forward. */
    private int drift;

    public IndexShowLiveLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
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
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Pages that leave later (a new list) leave as if moving forward.
            drift = 0;
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE && onViewPagerListener != null) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null && getChildCount() == 1) {
                selected(getPosition(snapView));
            }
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

    /** The first room of a freshly filled list counts as selected. */
    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (onViewPagerListener != null && getChildCount() == 1
                && (recyclerView == null || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)) {
            selected(getPosition(view));
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (onViewPagerListener != null) {
            onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
        }
    }

    private void selected(int position) {
        onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
    }

    public interface OnViewPagerListener {
        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }
}
