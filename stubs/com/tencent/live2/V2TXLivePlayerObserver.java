/* Stand-in for Tencent LiteAV (com.tencent.live2): player callbacks, only what the app overrides. */
package com.tencent.live2;

import android.graphics.Bitmap;

public abstract class V2TXLivePlayerObserver {

    public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
    }
}
