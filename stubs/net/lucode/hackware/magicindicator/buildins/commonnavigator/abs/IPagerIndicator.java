/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only what the app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** Bounds of each title view, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> positions);

    void onPageSelected(int position);
}
