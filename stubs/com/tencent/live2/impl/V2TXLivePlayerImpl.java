/* Stand-in for Tencent LiteAV (com.tencent.live2.impl): a renderer without video. Every call
   answers 0; snapshot() hands the observer a blank frame the size of the render view. */
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {

    private static final String TAG = "V2TXLivePlayerImpl";

    private TXCloudVideoView       mRenderView;
    private V2TXLivePlayerObserver mObserver;
    private String                 mUrl;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        mRenderView = view;
        return 0;
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        mObserver = observer;
        return 0;
    }

    @Override
    public int startLivePlay(String url) {
        mUrl = url;
        Log.i(TAG, "startLivePlay " + url + " (no video in this stand-in)");
        return 0;
    }

    /** The frame is delivered later on the main thread, to the observer set at that moment. */
    @Override
    public int snapshot() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mObserver == null) {
                    return;
                }
                int width = mRenderView == null ? 0 : mRenderView.getWidth();
                int height = mRenderView == null ? 0 : mRenderView.getHeight();
                Bitmap blank = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
                mObserver.onSnapshotComplete(V2TXLivePlayerImpl.this, blank);
            }
        });
        return 0;
    }

    @Override
    public int pauseAudio() {
        return 0;
    }

    @Override
    public int stopPlay() {
        Log.i(TAG, "stopPlay " + mUrl);
        mUrl = null;
        return 0;
    }
}
