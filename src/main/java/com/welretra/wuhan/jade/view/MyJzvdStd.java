/*
 * A JzvdStd player that reports state changes to a single listener as int codes. Each code is sent
 * after super has run: 0 from changeUiToPlayingClear, 1 from onStatePause, 2 from
 * changeUiToComplete and 4 from onStatePreparing. clearFloatScreen restores the status bar and
 * orientation, removes the player from the activity's decor view, releases the media, and clears
 * CURRENT_JZVD.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

public class MyJzvdStd extends JzvdStd {
    /**
     * Public, so it can be set directly as well as through setOnVideoPlayingListener; null means
     * no reports.
     */
    public OnVideoPlayingListener onVideoPlayingListener;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void clearFloatScreen() {
        JZUtils.showStatusBar(getContext());
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);

        // scanForActivity must find an Activity from this context, or getWindow fails.
        ViewGroup decorView = (ViewGroup) JZUtils.scanForActivity(getContext()).getWindow().getDecorView();
        decorView.removeView(this);

        if (mediaInterface != null) {
            mediaInterface.release();
        }
        // Cleared last, after the media is released, so the static holder no longer refers to this
        // removed player.
        CURRENT_JZVD = null;
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (onVideoPlayingListener != null) {
            onVideoPlayingListener.onPlaying(0);
        }
    }


    @Override
    public void onStatePause() {
        super.onStatePause();
        if (onVideoPlayingListener != null) {
            onVideoPlayingListener.onPlaying(1);

        }
    }


    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        if (onVideoPlayingListener != null) {
            onVideoPlayingListener.onPlaying(2);

        }
    }


    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (onVideoPlayingListener != null) {
            onVideoPlayingListener.onPlaying(4);

        }
    }


    public void setOnVideoPlayingListener(OnVideoPlayingListener onVideoPlayingListener) {
        this.onVideoPlayingListener = onVideoPlayingListener;
    }


    public interface OnVideoPlayingListener {
        void onPlaying(int state);
    }


}
