/* Stand-in for Tencent LiteAV (com.tencent.live2): the live player interface, only what the app calls. */
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {

    int setRenderView(TXCloudVideoView view);

    int setObserver(V2TXLivePlayerObserver observer);

    int startLivePlay(String url);

    /** Asks for one frame; it arrives in {@link V2TXLivePlayerObserver#onSnapshotComplete}. */
    int snapshot();

    int pauseAudio();

    int stopPlay();
}
