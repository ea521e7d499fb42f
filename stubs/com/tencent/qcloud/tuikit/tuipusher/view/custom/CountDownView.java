/* Stand-in for Tencent TUIKit TUIPusher (view.custom): a full-size 3-2-1 countdown. Each number
   shows for one second; then OnTimeEndListener.onTimeEnd() runs on the main thread. */
package com.tencent.qcloud.tuikit.tuipusher.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class CountDownView extends TextView {

    public interface OnTimeEndListener {
        void onTimeEnd();
    }

    private static final int COUNT_FROM = 3;

    private final Handler     mHandler = new Handler(Looper.getMainLooper());
    private OnTimeEndListener mListener;
    private int               mCount;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCount == 0) {
                if (mListener != null) {
                    mListener.onTimeEnd();
                }
                return;
            }
            setText(String.valueOf(mCount));
            mCount--;
            mHandler.postDelayed(this, 1000);
        }
    };

    public CountDownView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(80);
    }

    /** The listener is read when time ends, so it may be set after start(). */
    public void setListener(OnTimeEndListener listener) {
        mListener = listener;
    }

    public void start() {
        mHandler.removeCallbacks(mTick);
        mCount = COUNT_FROM;
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
