/*
 * Overrides only smoothScrollToPosition. Each call creates a fresh LinearSmoothScroller that
 * aligns the target with the list's start and moves it at a fixed time per pixel.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list whose smoothScrollToPosition glides the target to the top of the list at an even,
 * slower pace.
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    /**
     * LinearLayoutManager(context) gives a vertical, non-reversed list.
     */
    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // Snaps the target's top edge to the list's top, whichever direction the scroll
                // takes.
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 150 divided by densityDpi milliseconds per pixel, six times the library's 25f
                // default. At 480 dpi that is 0.3125 ms per pixel, so 1000 px takes about 313 ms.
                return 150f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
