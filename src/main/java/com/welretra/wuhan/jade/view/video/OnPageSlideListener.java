package com.welretra.wuhan.jade.view.video;

/**
 * Implementers receive the page index and slide direction; isNext true means the slide moved down.
 */
public interface OnPageSlideListener {
    /**
     * 页面选择回调
     *
     * @param selectedPosition 当前选择的页面索引
     * @param isNext 当前是否向下滑动
     */
    void onPageSelected(int selectedPosition, boolean isNext);

    /**
     * 当前页面释放回调
     *
     * @param isNext 当前是否向下滑动
     * @param currentPosition 当前页面索引
     */
    void onPageRelease(boolean isNext, int currentPosition);
}
