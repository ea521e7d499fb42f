/*
 * A RecyclerView preset with fixed size, nested scrolling off and a cache of 20 item views. It
 * stops Glide loading while the list moves and resumes it when the list goes idle.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrilio.helper.glide.GlideLoader;

public class MyRecyclerview extends RecyclerView {


    public MyRecyclerview(Context context) {
        super(context);
        // The constructors do not chain, so each one repeats the same three settings.
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(20);
    }

    public MyRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(20);
    }

    public MyRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(20);
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Both dragging and settling count as not idle, so loading stays stopped until scrolling
        // ends completely.
        if (state == RecyclerView.SCROLL_STATE_IDLE){
            GlideLoader.getInstance().resume(getContext());
        }else {
            GlideLoader.getInstance().stop(getContext());
        }
    }
}
