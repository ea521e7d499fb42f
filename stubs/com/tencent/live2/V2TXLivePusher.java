/* Stand-in for Tencent LiteAV (com.tencent.live2): the live pusher interface, only what the app calls. */
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePusher {

    /** The view that shows the local camera preview. */
    int setRenderView(TXCloudVideoView view);

    int startCamera(boolean frontCamera);

    int stopCamera();

    int startMicrophone();

    int stopMicrophone();

    int startPush(String url);

    int stopPush();

    /** 1 while pushing, 0 otherwise. */
    int isPushing();
}
