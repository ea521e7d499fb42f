/*
 * Shows the image and video items passed in the Intent as a full-screen horizontal pager, starting
 * at the chosen index. A PagerSnapHelper snaps one item per page, and a scroll listener updates
 * the "n/total" label when scrolling settles. Jzvd players are released on every page change and
 * on pause. Back first gives Jzvd a chance to consume the press before the screen closes.
 */
package com.welretra.wuhan.jade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.basequick.VideoPhotoAdapter;
import com.welretra.wuhan.jade.base.BaseActivity;
import com.welretra.wuhan.jade.entity.VideoBannerItem;

import java.util.ArrayList;

import cn.jzvd.Jzvd;

/**
 * 大图/视频浏览：全屏左右滑动查看传入的图片和视频，从点击的那一张开始，底部显示"当前/总数"。
 */
public class MedioVideoPicActivity extends BaseActivity {

    private static final String EXTRA_ITEMS = "items";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<VideoBannerItem> items = new ArrayList<>();
    private TextView indicatorTv;

    /**
     * items travels as a Serializable extra, so every VideoBannerItem must be Serializable. A
     * non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which startActivity needs outside an
     * activity.
     */
    public static void launchActivity(Context context, ArrayList<VideoBannerItem> items, int position) {
        Intent intent = new Intent(context, MedioVideoPicActivity.class);
        intent.putExtra(EXTRA_ITEMS, items);
        intent.putExtra(EXTRA_POSITION, position);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medio_video_pic_activity);
        // A missing or non-list extra leaves the empty list from the field, so the screen opens
        // with no pages.
        Object extra = getIntent().getSerializableExtra(EXTRA_ITEMS);
        if (extra instanceof ArrayList) {
            items = (ArrayList<VideoBannerItem>) extra;
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Any index outside the list falls back to 0. For example, with 5 items both 5 and -1
        // become 0.
        if (position < 0 || position >= items.size()) {
            position = 0;
        }

        indicatorTv = findViewById(R.id.medio_video_pic_activity_indicator);
        findViewById(R.id.medio_video_pic_activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RecyclerView listView = findViewById(R.id.medio_video_pic_activity_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(new VideoPhotoAdapter(this, items));
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(listView);
        // The jump to the start page is made directly, so the label is set right after it rather
        // than waiting for the listener.
        listView.scrollToPosition(position);
        showIndicator(position);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the settled state is handled, so the video release and label update run
                // once per swipe and not on every drag step.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View page = snapHelper.findSnapView(layoutManager);
                if (page != null) {
                    // A video left behind stops when the page changes.
                    Jzvd.releaseAllVideos();
                    showIndicator(layoutManager.getPosition(page));
                }
            }
        });
    }

    private void showIndicator(int position) {
        // The label is 1-based, so position 0 of 4 items reads "1/4". An empty list shows an empty
        // label.
        indicatorTv.setText(items.isEmpty() ? "" : (position + 1) + "/" + items.size());
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress consumes the press, for example to leave full-screen video, the
        // screen stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases any playing video when the screen goes to the background.
        Jzvd.releaseAllVideos();
    }
}
