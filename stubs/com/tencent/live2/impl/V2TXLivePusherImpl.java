/* Stand-in for Tencent LiteAV (com.tencent.live2.impl): a pusher without camera, microphone or
   network. It keeps the push address and whether it is pushing; every call answers 0. */
package com.tencent.live2.impl;

import android.content.Context;
import android.util.Log;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {

    private static final String TAG = "V2TXLivePusherImpl";

    private TXCloudVideoView mRenderView;
    private String           mUrl;

    /**
     * The context and the mode are ignored here, whereas the real pusher uses the mode to choose
     * between RTMP and RTC pushing.
     */
    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        mRenderView = view;
        return 0;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        Log.i(TAG, "startCamera (no camera in this stand-in)");
        return 0;
    }

    @Override
    public int stopCamera() {
        return 0;
    }

    @Override
    public int startMicrophone() {
        return 0;
    }

    @Override
    public int stopMicrophone() {
        return 0;
    }

    @Override
    public int startPush(String url) {
        mUrl = url;
        Log.i(TAG, "startPush " + url + " (nothing is sent in this stand-in)");
        return 0;
    }

    @Override
    public int stopPush() {
        Log.i(TAG, "stopPush " + mUrl);
        mUrl = null;
        return 0;
    }

    @Override
    public int isPushing() {
        return mUrl == null ? 0 : 1;
    }
}
