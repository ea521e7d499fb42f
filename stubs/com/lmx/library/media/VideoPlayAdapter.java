/* Stand-in for VideoPlayAdapter (com.lmx.library.media): only what the app calls. */
package com.lmx.library.media;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A page-by-page video list: attached to a RecyclerView it snaps one item per page and calls
 * onPageSelected with the page that settles (the first one once laid out).
 */
public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private int selected = RecyclerView.NO_POSITION;

    public abstract void onPageSelected(int itemPosition, View itemView);

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        if (recyclerView.getOnFlingListener() == null) snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) select(rv, snapHelper);
            }
        });
        recyclerView.post(() -> select(recyclerView, snapHelper));
    }

    private void select(RecyclerView recyclerView, PagerSnapHelper snapHelper) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View view = manager == null ? null : snapHelper.findSnapView(manager);
        if (view == null) return;
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == selected) return;
        selected = position;
        onPageSelected(position, view);
    }
}
